/*
 * Stand-in for the China Mobile billing binding, which this build does not bundle (billing
 * services are not rebuilt): init succeeds, exit answers "quit" (5000) through the exit callback.
 */
package com.qualatec.securitypay.cmpay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.callback.ReturnCode;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

public class CMPayer {

	public static boolean init(Activity activity) {
		return true;
	}

	public static void cmccExit(Activity activity, TwOfflineCallback callback) {
		ExitResultBean exitResultBean = new ExitResultBean();
		exitResultBean.code = ReturnCode.DESTORY_MSG_SUCCESS;
		callback.onResponse(4, Tools.ToJson(exitResultBean));
	}

	public static boolean isCmccMusicEnabled() {
		return false;
	}

	public static void cmccViewMoreGames(Context context) {
		Log.i("CMPayer", "more games are not available");
	}
}
