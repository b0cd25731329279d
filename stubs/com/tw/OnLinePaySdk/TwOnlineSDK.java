/*
 * Stand-in for the online (360 channel) SDK, which this build does not bundle: init is recorded,
 * and exit answers "quit" (5000) through the online callback.
 */
package com.tw.OnLinePaySdk;

import android.app.Activity;
import android.util.Log;

import com.qualatec.securitypay.callback.TwOnlinecallBack;
import com.tw.OnLinePaySdk.callback.ChannelSpecialCallback;

public class TwOnlineSDK {

	public static void initSDK(Activity activity, String appId, boolean isLandScape, TwOnlinecallBack callback,
			ChannelSpecialCallback specialCallback) {
		Log.i("TwOnlineSDK", "init " + appId + " landscape " + isLandScape);
	}

	public static void destroySDK(Activity activity, TwOnlinecallBack callback) {
		callback.onResponse(4, "{\"code\":5000}");
	}

	public static void onDestroy(Activity activity) {
		Log.i("TwOnlineSDK", "onDestroy");
	}
}
