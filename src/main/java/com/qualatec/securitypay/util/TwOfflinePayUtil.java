/*
 * Shows a list dialog of the pay methods a PayHelper offers and hands the player's choice back to
 * it. setContext must be called before doPayDialog, because both the labels and the dialog use
 * that context. Picking an item calls payHelper.pay. The cancel button or back cancels the dialog,
 * and the cancel listener then reports a cancel result for the order as event 3.
 */
package com.qualatec.securitypay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.qualatec.securitypay.MobilePayerImpl.PayMethodType;
import com.qualatec.securitypay.PayHelper;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.ReturnCode;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

/**
 * 有多种支付方式时由玩家选择
 */
public class TwOfflinePayUtil {

	private static TwOfflinePayUtil twPayUtil;

	private Context context;

	public static TwOfflinePayUtil getTwPayUtil() {
		if (twPayUtil == null) {
			twPayUtil = new TwOfflinePayUtil();
		}
		return twPayUtil;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 列出支付方式，选中即支付；取消时回调 2000
	 */
	public void doPayDialog(String payCode, final String orderNumber, final TwOfflineCallback callback,
			final PayHelper payHelper) {
		final PayMethodType[] types = payHelper.getPayMethodTypeList();
		String[] names = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			names[i] = types[i].toString(context);
		}
		new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which is the list index, and names was built in the same order as types, so the
				// chosen label selects its matching method.
				payHelper.pay(types[which]);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// cancel() is used rather than dismiss() so that the OnCancelListener fires and
				// the caller gets a result.
				dialog.cancel();
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				PayResultBean payResultBean = new PayResultBean();
				payResultBean.code = ReturnCode.PAY_MSG_CANCEL;
				payResultBean.msg = "cancel";
				payResultBean.orderId = orderNumber;
				// Event 3 is the pay event of TwOfflineCallback, so the cancel arrives as a pay
				// answer for this order.
				callback.onResponse(3, Tools.ToJson(payResultBean));
			}
		}).show();
	}
}
