/*
 * Stand-in for the UC channel SDK binding, which this build does not bundle (sign-in and billing
 * services are not rebuilt): exit answers "quit" (5000), the lifecycle calls are only logged.
 */
package com.qualatec.securitypay.uc;

import android.app.Activity;
import android.util.Log;

import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.callback.ReturnCode;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

public class UcManager {

	private static final String TAG = "UcManager";

	public static void init(Activity activity, String appId, String appKey) {
		Log.i(TAG, "init " + appId);
	}

	public static void ucExit(Activity activity, ExitResultBean exitResultBean, TwOfflineCallback callback) {
		exitResultBean.code = ReturnCode.DESTORY_MSG_SUCCESS;
		callback.onResponse(4, Tools.ToJson(exitResultBean));
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onNewIntent(Activity activity) {
		Log.i(TAG, "onNewIntent");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}
}
