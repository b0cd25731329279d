/*
 * Supplies the game's user id and redeems a gift over HTTP. connURL fetches the URL on a new
 * thread and hands the body to the main looper; the body is null on any failure. The main looper
 * then either writes the rewards into Main's static fields and dismisses the dialog, or re-enables
 * the button and shows a toast.
 */
package com.example.jniexample;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import com.qualatec.twOfflineSdk.tools.Tools;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	/**
	 * 用户ID：已保存用户的ID，没有则用设备UUID
	 */
	public static String getUserId(Context context) {
		String userId = Tools.getUserId(context);
		if (userId == null) {
			userId = Tools.genarateUUID();
		}
		return userId;
	}

	/**
	 * 联网兑换礼包：成功则保存奖励并关闭对话框，失败则恢复按钮并提示原因
	 */
	public static void connURL(final Context context, final Button btn,
			final String url) {
		new Thread(new Runnable() {
			public void run() {
				// Stays null on any exception, and the main-thread step turns that into the
				// generic network-failure toast.
				String body = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url)
							.openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					in.close();
					body = out.toString("UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String result = body;
				// This work runs on the main thread because the button, the dialog and Toast are
				// all touched here.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						String msg = "网络连接失败，请稍后重试";
						try {
							if (result != null) {
								JSONObject json = new JSONObject(result);
								// Only code 0 counts as success. A bad body or a missing key falls
								// through to the reset path with the default message. Any other
								// code shows the server's msg, or a fallback when msg is absent.
								if (json.getInt("code") == 0) {
									Main.jingbi = json.getInt("jingbi");
									Main.caihong = json.getInt("caihong");
									Main.hongqiu = json.getInt("hongqiu");
									Main.bianshe = json.getInt("bianshe");
									Main.islibaoResult = true;
									Main.g_dialog.dismiss();
									return;
								}
								msg = json.optString("msg", "兑换失败");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						btn.setText("兑换");
						btn.setEnabled(true);
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}
}
