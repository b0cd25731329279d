/*
 * Stand-in for the ad SDK (ad services are not rebuilt): init is recorded and answers success, an
 * ad wall has no ads to show, so it reports why through the listener, and quitGame shows a plain
 * two-button quit dialog.
 */
package com.qualatec.game.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.qualatec.game.ad.listener.AdSdkInitListener;
import com.qualatec.game.ad.listener.AdWallListener;
import com.qualatec.game.ad.listener.TwQuitGameCallback;

public class AdSdkManager {

	private static AdSdkManager instance;

	private String appId;

	public static synchronized AdSdkManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdSdkManager();
		}
		return instance;
	}

	public void initAdSdk(AdSdkInitListener listener, String appId, String channelId) {
		this.appId = appId;
		listener.onSuccess();
	}

	public void showAdWall(Activity activity, int typeId, AdWallListener listener) {
		if (appId == null) {
			listener.onErro(1, "ad sdk not initialized");
		} else {
			listener.onErro(2, "no ad for wall type " + typeId);
		}
	}

	public void quitGame(Activity activity, final TwQuitGameCallback callback) {
		new AlertDialog.Builder(activity).setMessage("确认退出游戏吗？").setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.quitGame();
					}
				}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.returnGame();
					}
				}).show();
	}
}
