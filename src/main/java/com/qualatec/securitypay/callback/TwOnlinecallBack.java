/*
 * Forwards each onResponse event unchanged to the TwOfflineCallback stored by setCallBack, and
 * drops events while none is set.
 */
package com.qualatec.securitypay.callback;

import android.app.Activity;

import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

/**
 * 网游SDK的回调，将网游SDK的应答转给单机SDK的回调
 */
public class TwOnlinecallBack {

	private TwOfflineCallback callback;

	/**
	 * The activity argument is accepted but not kept.
	 */
	public void setCallBack(TwOfflineCallback callback, Activity activity) {
		this.callback = callback;
	}

	public void onResponse(int eventId, String result) {
		if (callback != null) {
			callback.onResponse(eventId, result);
		}
	}
}
