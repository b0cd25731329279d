package com.qualatec.securitypay.util;

import android.content.Context;

import com.qualatec.securitypay.PayHelper;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

// PLACEHOLDER (pay helper replaces)
public class TwOfflinePayUtil {
	private static TwOfflinePayUtil util = new TwOfflinePayUtil();
	public static TwOfflinePayUtil getTwPayUtil() { return util; }
	public void setContext(Context c) {}
	public void doPayDialog(String payCode, String orderNumber, TwOfflineCallback callback, PayHelper payHelper) {}
}
