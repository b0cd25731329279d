/*
 * Drives one purchase of the goods named by payCode. init finds the goods in the PaySettings
 * config and keeps each pay type that sells it, maps to a PayMethodType and allows the current
 * province and operator; these are held in parallel lists. pay finds the chosen type's config by
 * index and starts the payment. init must succeed before pay, because the pay record reads the
 * goods price. Results pass through a main-looper Handler that writes a pay record and then
 * forwards to MobilePayerImpl.onPayCallback.
 */
package com.qualatec.securitypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualatec.securitypay.MobilePayerImpl.PayMethod;
import com.qualatec.securitypay.MobilePayerImpl.PayMethodType;
import com.qualatec.securitypay.bean.Paytype;
import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.securitypay.common.Resource;
import com.qualatec.securitypay.record.PayResultHelper;
import com.qualatec.securitypay.third.MiManager;
import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.ReturnCode;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次支付：按配置找出商品可用的支付方式，并按选中的方式发起支付
 */
public class PayHelper {

	private String payCode;
	private String orderNumber;
	private Activity activity;
	private TwOfflineCallback callback;
	private Goods goods;
	// 当前可用的支付方式及其配置，下标一一对应
	private List<Paytype> paytypes = new ArrayList<Paytype>();
	/**
	 * Stays empty until init succeeds, so no methods are offered before then.
	 */
	private PayMethodType[] payMethodTypes = new PayMethodType[0];

	/**
	 * Leaves payCode, activity and callback null, yet init and pay rely on them.
	 */
	public PayHelper() {
	}

	public PayHelper(String payCode, String orderNumber, Activity activity, TwOfflineCallback callback) {
		this.payCode = payCode;
		this.orderNumber = orderNumber;
		this.activity = activity;
		this.callback = callback;
	}

	// 第四个参数本版本中不起作用
	public PayHelper(String payCode, String orderNumber, Activity activity, boolean b, TwOfflineCallback callback) {
		this(payCode, orderNumber, activity, callback);
	}

	/**
	 * 检查商品及其支付方式，不可支付时通过支付回调返回原因
	 */
	public boolean init() {
		goods = getGood(payCode);
		if (goods == null) {
			return answer(ReturnCode.PAY_MSG_FAILURE_INVALIDGOOD, "invalid goods");
		}
		PaySettings settings = PaySettings.getInstance();
		// Separates "no pay type sells this goods" from "some do, but none fits here"; the two
		// cases get different codes.
		boolean hasPayInfo = false;
		List<PayMethodType> types = new ArrayList<PayMethodType>();
		for (Paytype paytype : settings.getTwPayConfig().getPaytypes()) {
			if (paytype.getPaygoods().get(payCode) == null) {
				continue;
			}
			hasPayInfo = true;
			PayMethodType type = toPayMethodType(PayMethod.getEnum(paytype.getId()));
			// A type that sells the goods but has no matching method or region still counts toward
			// hasPayInfo.
			if (type != null && isFor(paytype, settings.getProvince(), settings.getOperators())) {
				paytypes.add(paytype);
				types.add(type);
			}
		}
		if (!hasPayInfo) {
			return answer(ReturnCode.PAY_MSG_FAILURE_NOPAYINFO, "no pay info");
		}
		if (types.isEmpty()) {
			return answer(ReturnCode.PAY_MSG_FAILURE_NOPAYMETHOD, Resource.getString(activity, "tw_err_pay_nopaymethod"));
		}
		payMethodTypes = types.toArray(new PayMethodType[types.size()]);
		return true;
	}

	public PayMethodType[] getPayMethodTypeList() {
		return payMethodTypes;
	}

	/**
	 * 按支付方式支付，结果经 Handler 交给 MobilePayerImpl.onPayCallback
	 */
	public void pay(PayMethodType type) {
		int index = Arrays.asList(payMethodTypes).indexOf(type);
		// Relies on paytypes and payMethodTypes sharing indexes. A type that is not offered gives
		// index -1, a null config and a record with pay type id "0".
		final Paytype paytype = index < 0 ? null : paytypes.get(index);
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				addRecord(paytype == null ? "0" : paytype.getId(), msg.what);
				MobilePayerImpl.onPayCallback(msg.what, (String) msg.obj, orderNumber);
			}
		};
		// A non-null config means the paygoods entry exists, since init kept only types that sell
		// payCode.
		if (type == PayMethodType.MIGAME && paytype != null) {
			JSONObject order = new JSONObject();
			try {
				order.put("appId", paytype.getAppId());
				order.put("appKey", paytype.getAppKey());
				order.put("productCode", paytype.getPaygoods().get(payCode).getProductCode());
			} catch (JSONException e) {
				// The error goes through the same handler, so it is recorded and reported like any
				// other result.
				RequestHelper.sendMessage(handler, ReturnCode.PAY_MSG_JSON_ERROR, e.getMessage());
				return;
			}
			MiManager.doMiPay(activity, orderNumber, order.toString(), handler);
			return;
		}
		// 本版本只带有小米支付，其他支付方式不可用
		RequestHelper.sendMessage(handler, ReturnCode.PAY_MSG_FAILURE, Resource.getString(activity, "tw_err_pay_nopaymethod"));
	}

	public static Goods getGood(String payCode) {
		// Scans in config order: the first match wins, and null, when nothing matches, becomes the
		// invalid-goods answer in init.
		for (Goods goods : PaySettings.getInstance().getTwPayConfig().getGoodses()) {
			if (goods.getGoodsId().equals(payCode)) {
				return goods;
			}
		}
		return null;
	}

	/**
	 * 该省份、运营商当前可用的支付方式（配置中的第一个），没有时为null
	 */
	public PayMethod getCurPayType(String province, String operator) {
		// Ignores the goods and returns the first configured type whose id maps to a PayMethod and
		// whose region fits, so config order decides.
		for (Paytype paytype : PaySettings.getInstance().getTwPayConfig().getPaytypes()) {
			PayMethod method = PayMethod.getEnum(paytype.getId());
			if (method != null && isFor(paytype, province, operator)) {
				return method;
			}
		}
		return null;
	}

	// 支付方式未限定省份/运营商，或包含当前的省份/运营商
	private static boolean isFor(Paytype paytype, String province, String operator) {
		return matches(paytype.getProvince(), province) && matches(paytype.getOperators(), operator);
	}

	private static boolean matches(String allowed, String value) {
		// A blank or null limit means no limit. Otherwise this is a substring test: limit "01,02"
		// matches "01" and also "1", while a null value never matches a set limit.
		return allowed == null || allowed.trim().equals("") || (value != null && allowed.contains(value));
	}

	private static PayMethodType toPayMethodType(PayMethod method) {
		if (method == null) {
			return null;
		}
		switch (method) {
		case MMPAY:
			return PayMethodType.MM;
		case CMPAY:
			return PayMethodType.CMCC;
		case CUPAY:
			return PayMethodType.CUCC;
		case CTPAY:
			return PayMethodType.CTCC;
		case CMCARTOONPAY:
			return PayMethodType.CMCARTOON;
		case CUPHONEPAY:
			return PayMethodType.CUBROADBAND;
		default:
			// Any other method must have a PayMethodType of the same name, or valueOf throws
			// IllegalArgumentException.
			return PayMethodType.valueOf(method.name());
		}
	}

	private boolean answer(int code, String msg) {
		PayResultBean payResultBean = new PayResultBean();
		payResultBean.code = code;
		payResultBean.msg = msg;
		payResultBean.orderId = orderNumber;
		callback.onResponse(3, Tools.ToJson(payResultBean));
		// Always returns false, so init can return the answer directly; the result also carries
		// the order number.
		return false;
	}

	// 支付记录，初始化时与服务器同步
	private void addRecord(String payTypeId, int payStat) {
		JSONObject record = new JSONObject();
		try {
			record.put("payTypeId", payTypeId);
			record.put("goodsId", payCode);
			record.put("goodsNum", "1");
			record.put("money", goods.getPrice());
			record.put("currencyUnit", "CNY");
			record.put("orderNumber", orderNumber);
			// The request time uses the device's default time zone, and payStat is the handler
			// message's what value.
			record.put("payRequestTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			record.put("payStat", String.valueOf(payStat));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PayResultHelper.addRecord(activity.getApplicationContext(), record, "PayRecord", true);
	}
}
