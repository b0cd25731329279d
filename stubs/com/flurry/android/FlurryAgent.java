/*
 * Stand-in for the Flurry analytics agent (no registry serves it): records each call in the log
 * under the tag "FlurryAgent"; nothing is sent anywhere.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void setVersionName(String versionName) {
		Log.i(TAG, "versionName " + versionName);
	}

	public static void init(Context context, String apiKey) {
		Log.i(TAG, "init " + apiKey);
		// the agent starts a session as soon as it is initialised
		onStartSession(context);
	}

	public static void onStartSession(Context context) {
		Log.i(TAG, "session start");
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end");
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, "event " + eventId + " " + parameters);
	}
}
