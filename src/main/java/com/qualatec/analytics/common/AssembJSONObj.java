/*
 * Builds the error record that the crash handler posts or stores: the stack trace, a timestamp,
 * the app version, the context class name, the app key and the OS release. A JSONException keeps
 * the fields already put and still returns the object.
 */
package com.qualatec.analytics.common;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class AssembJSONObj {

	/**
	 * 错误信息
	 */
	public static JSONObject getErrorInfoJSONObj(String error, Context context) {
		JSONObject errorInfo = new JSONObject();
		try {
			errorInfo.put("stacktrace", error);
			errorInfo.put("time", CommonUtil.getTime());
			errorInfo.put("version", CommonUtil.getVersion(context));
			errorInfo.put("activity", CommonUtil.getActivityName(context));
			errorInfo.put("appkey", CommonUtil.getAppKey(context));
			errorInfo.put("os_version", Build.VERSION.RELEASE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return errorInfo;
	}
}
