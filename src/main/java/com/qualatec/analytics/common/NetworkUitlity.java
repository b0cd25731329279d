/*
 * Posts one JSON string over HTTP with 10-second connect and read timeouts and turns every outcome
 * into a MyMessage. No path returns null, so callers can test isFlag directly.
 */
package com.qualatec.analytics.common;

import android.content.Context;

import com.qualatec.analytics.objects.MyMessage;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUitlity {

	/**
	 * Posts one record as JSON. The collector answers {"flag":1,"msg":...} when it keeps the
	 * record; anything else, or no answer, gives a message with flag false.
	 */
	public static MyMessage post(Context context, String url, String data) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream os = conn.getOutputStream();
			os.write(data.getBytes("UTF-8"));
			os.close();
			int status = conn.getResponseCode();
			// A non-200 answer is not read; its message reads, for example, "http 500".
			if (status != HttpURLConnection.HTTP_OK) {
				return new MyMessage(false, "http " + status);
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			is.close();
			JSONObject result = new JSONObject(bos.toString("UTF-8"));
			// optInt yields 0 for a missing or non-numeric flag, so only a positive flag counts as
			// accepted.
			return new MyMessage(result.optInt("flag") > 0, result.optString("msg"));
		} catch (Exception e) {
			return new MyMessage(false, e.toString());
		} finally {
			if (conn != null) {
				// Runs on every path, including the early returns.
				conn.disconnect();
			}
		}
	}
}
