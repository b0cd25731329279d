/*
 * Small helpers shared by the agent: config values read from the tw-analytics.xml asset into
 * QualaTecConstants, the saved report policy, network state, debug logging, timestamps and the app
 * version.
 */
package com.qualatec.analytics.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

	/**
	 * Server url from tw-analytics.xml, "" when the asset can not be read.
	 */
	public static String getServerUrl(Context context) {
		// Re-reads the asset on every call, then returns whatever the reader left in the static
		// field.
		new AssetsUitlity().readAssetsXML(context);
		return QualaTecConstants.preUrl;
	}

	/**
	 * 设备标识 (imei)
	 */
	public static String getUserIdentifier(Context context) {
		return DeviceUtil.getDeviceInfo(context)[1];
	}

	/**
	 * The policy QualaTecAgent.setDefaultReportPolicy saved, 0 (store) when none was saved.
	 */
	public static int getReportPolicyMode(Context context) {
		// The preferences file name includes the package, so each app keeps its own policy.
		return context.getSharedPreferences(
				"qualatec_agent_online_setting_" + context.getPackageName(),
				Context.MODE_PRIVATE).getInt("qualatec_local_report_policy", 0);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void printLog(String tag, String log) {
		if (QualaTecConstants.DebugMode) {
			// Concatenating "" turns a null log into the text "null".
			Log.d(tag, log + "");
		}
	}

	public static String getActivityName(Context context) {
		return context.getClass().getName();
	}

	public static String getTime() {
		return getTime(System.currentTimeMillis());
	}

	public static String getTime(long millis) {
		// Builds a new formatter on each call, using the device's default time zone; for example,
		// 0 millis in a UTC zone gives 1970-01-01 00:00:00.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
				.format(new Date(millis));
	}

	/**
	 * The applicationId of tw-analytics.xml.
	 */
	public static String getAppKey(Context context) {
		new AssetsUitlity().readAssetsXML(context);
		return QualaTecConstants.appid;
	}

	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Any lookup failure, including a missing package, yields an empty string instead of
			// an exception.
			return "";
		}
	}
}
