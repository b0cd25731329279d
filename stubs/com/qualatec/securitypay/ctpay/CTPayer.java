/*
 * Stand-in for the China Telecom billing binding, which this build does not bundle (billing
 * services are not rebuilt): init succeeds, exit answers "quit" (5000) through the exit callback.
 */
package com.qualatec.securitypay.ctpay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.callback.ReturnCode;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

public class CTPayer {

	public static boolean init(Activity activity) {
		return true;
	}

	public static void ctccExit(Activity activity, TwOfflineCallback callback) {
		ExitResultBean exitResultBean = new ExitResultBean();
		exitResultBean.code = ReturnCode.DESTORY_MSG_SUCCESS;
		callback.onResponse(4, Tools.ToJson(exitResultBean));
	}

	public static void onResume(Activity activity) {
		Log.i("CTPayer", "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i("CTPayer", "onPause");
	}

	public static void ctccViewMoreGames(Context context) {
		Log.i("CTPayer", "more games are not available");
	}
}
