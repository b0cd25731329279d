package com.qualatec.securitypay;

import android.app.Activity;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

// PLACEHOLDER (pay helper replaces)
public class PayHelper {
	public PayHelper() {}
	public PayHelper(String payCode, String orderNumber, Activity activity, TwOfflineCallback callback) {}
	public PayHelper(String payCode, String orderNumber, Activity activity, boolean b, TwOfflineCallback callback) {}
	public boolean init() { return false; }
	public MobilePayerImpl.PayMethodType[] getPayMethodTypeList() { return new MobilePayerImpl.PayMethodType[0]; }
	public void pay(MobilePayerImpl.PayMethodType type) {}
	public static Goods getGood(String payCode) {
		for (Goods g : PaySettings.getInstance().getTwPayConfig().getGoodses()) if (g.getGoodsId().equals(payCode)) return g;
		return null;
	}
	public MobilePayerImpl.PayMethod getCurPayType(String province, String operator) { return null; }
}
