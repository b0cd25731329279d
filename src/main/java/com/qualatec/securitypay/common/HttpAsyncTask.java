package com.qualatec.securitypay.common;

import android.os.AsyncTask;

import java.util.HashMap;

// PLACEHOLDER (backend helper replaces)
public class HttpAsyncTask extends AsyncTask<Integer, Void, String> {
	private final TwCallback callback;
	public HttpAsyncTask(TwCallback callback, HashMap<String, String> params) { this.callback = callback; }
	public HttpAsyncTask(TwCallback callback, String data) { this.callback = callback; }
	@Override protected String doInBackground(Integer... ops) { return null; }
	@Override protected void onPostExecute(String result) { callback.responseData(result); }
}
