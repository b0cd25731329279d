/*
 * Stand-in for the Xiaomi game center SDK (sign-in and billing services are not rebuilt). Before
 * Init every call fails. Login answers a signed-in account (0); a payment answers unpaid (-18003).
 * Only a test's own call to setLoginAnswer/setPayAnswer changes what they answer.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {

	private static MiCommplatform instance;
	private static int loginAnswer = 0;
	private static int payAnswer = -18003;

	private final MiAppInfo appInfo;

	private MiCommplatform(MiAppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public static void Init(Context context, MiAppInfo appInfo) {
		instance = new MiCommplatform(appInfo);
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public static void setLoginAnswer(int code) {
		loginAnswer = code;
	}

	public static void setPayAnswer(int code) {
		payAnswer = code;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (appInfo.getAppId() == null || loginAnswer != 0) {
			listener.finishLoginProcess(appInfo.getAppId() == null ? -102 : loginAnswer, null);
			return;
		}
		long uid = 1 + new Random().nextInt(Integer.MAX_VALUE);
		listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString()));
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		listener.finishPayProcess(appInfo.getAppId() == null || buyInfo.getProductCode() == null ? -18003 : payAnswer);
	}
}
