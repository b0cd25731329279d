/*
 * Sends one form-encoded POST on a background thread and hands the reply to a TwCallback on the UI
 * thread. The first execute argument becomes op, the constructor map supplies the other fields,
 * and an encrypted head from TwPaySetting is added when the map has none. A non-200 status or any
 * exception delivers null, so every callback must handle a null reply.
 */
package com.qualatec.securitypay.common;

import android.os.AsyncTask;

import com.qualatec.securitypay.PaySettings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 向支付配置中的同步地址POST一个操作(op)及其参数，在UI线程把应答交给TwCallback，失败时为null
 */
public class HttpAsyncTask extends AsyncTask<Integer, Void, String> {

	private TwCallback callback;
	private HashMap<String, String> params;

	/**
	 * The map is used as given, not copied, and it gains a head entry once the task executes.
	 */
	public HttpAsyncTask(TwCallback callback, HashMap<String, String> params) {
		this.callback = callback;
		this.params = params;
	}

	public HttpAsyncTask(TwCallback callback, String data) {
		this.callback = callback;
		this.params = new HashMap<String, String>();
		this.params.put("data", data);
	}

	@Override
	protected String doInBackground(Integer... ops) {
		HttpURLConnection conn = null;
		try {
			// The header is sent only after TwPaySetting.setHead has run; before that the request
			// goes without one.
			if (!params.containsKey("head") && TwPaySetting.getHead() != null) {
				params.put("head", TwPaySetting.getHead().encode());
			}
			// op comes first and is not encoded. Example: execute(5) with data "a b" gives op=5
			// followed by data=a+b and head, in map order.
			StringBuilder body = new StringBuilder("op=" + ops[0]);
			for (Map.Entry<String, String> param : params.entrySet()) {
				// Null values are left out entirely rather than sent as empty fields.
				if (param.getValue() != null) {
					body.append('&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
							.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
				}
			}
			// The URL is read from the pay config on each request, so that config must be set
			// before any task executes.
			URL url = new URL(PaySettings.getInstance().getTwPayConfig().getUrl());
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// No body is read on an error status.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				answer.write(buf, 0, n);
			}
			in.close();
			return answer.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		callback.responseData(result);
	}
}
