/*
 * Stand-in for the MM billing binding, which this build does not bundle (billing services are not
 * rebuilt): init answers success ("0000") through the callback.
 */
package com.qualatec.securitypay.mmpay;

import android.app.Activity;

import com.qualatec.securitypay.common.TwCallback;

public class MMPayer {

	public static void init(Activity activity, String appId, String appKey, TwCallback callback) {
		callback.responseData("0000");
	}
}
