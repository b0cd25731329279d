/*
 * Stand-in for the China Unicom billing binding, which this build does not bundle (billing
 * services are not rebuilt): the lifecycle calls are only logged.
 */
package com.qualatec.securitypay.cupay;

import android.app.Activity;
import android.util.Log;

public class CUPayer {

	public static void onResume(Activity activity) {
		Log.i("CUPayer", "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i("CUPayer", "onPause");
	}
}
