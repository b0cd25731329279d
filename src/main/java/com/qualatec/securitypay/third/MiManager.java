/*
 * Connects this payment layer to the Xiaomi game center SDK for account login and single-item
 * purchase. doMiPay checks its inputs and the network, then either pays at once if a third-party
 * account is already logged in, or calls doMiLogin with a callback that continues into doPayImpl
 * only when login succeeds. Login and pay both initialise MiCommplatform lazily through doMiInit,
 * guarded by the isMiGameInit flag in PaySettings. Login takes the app id and key from
 * InitPayService, while pay takes them from the order JSON. Login results go back as
 * LoginResultBean JSON with event 2, and pay results go back as Handler messages through
 * RequestHelper.
 */
package com.qualatec.securitypay.third;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.MobilePayerImpl;
import com.qualatec.securitypay.PaySettings;
import com.qualatec.securitypay.common.DeviceUtil;
import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.securitypay.common.Resource;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.callback.ReturnCode;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MiManager {
	/**
	 * Reports every login outcome to callback with event 2. Only a zero code marks the third-party
	 * account as logged in and fills userId; for example, uid 12345 becomes "12345".
	 */
	public static void doMiLogin(Activity context, final TwOfflineCallback callback) {

		// The SDK must be initialised before miLogin; doMiInit sets the flag, so later calls skip
		// this block.
		if (!PaySettings.getInstance().isMiGameInit()) {
			Log.i("XiaoMi", "begin to init MiGame...");
			InitPayService pays = InitPayService.getInstance();
			final String appId = pays.getXMAppId();
			final String appKey = pays.getXMAppKey();
			doMiInit(context, appId, appKey);
		}

		MiCommplatform.getInstance().miLogin(context, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {

				System.out.println("finishLoginProcess " + code);
				final LoginResultBean loginResultBean = new LoginResultBean();
				// Codes map as follows: 0 is success, -102 is failure, -18006 is waiting, -12 is
				// cancel, and any other code is failure.
				switch (code) {
				case 0:
					// accountInfo is read only in the success case.
					long uid = accountInfo.getUid();
					PaySettings.getInstance().setThirdPartLogined(true);

					loginResultBean.code = ReturnCode.LOGIN_MSG_SUCCESS;
					loginResultBean.userId = uid + "";
					callback.onResponse(2, Tools.ToJson(loginResultBean));
					break;
				case -102:
					loginResultBean.code = ReturnCode.LOGIN_MSG_FAILURE;
					callback.onResponse(2, Tools.ToJson(loginResultBean));
					break;
				case -18006:
					loginResultBean.code = ReturnCode.LOGIN_MSG_WAITING;
					callback.onResponse(2, Tools.ToJson(loginResultBean));
					break;

				case -12:
					loginResultBean.code = ReturnCode.LOGIN_MSG_CANCEL;
					callback.onResponse(2, Tools.ToJson(loginResultBean));
					break;
				default:
					loginResultBean.code = ReturnCode.LOGIN_MSG_FAILURE;
					callback.onResponse(2, Tools.ToJson(loginResultBean));
					break;
				}
			}
		});
	}

	/**
	 * Sets the init flag only after MiCommplatform.Init returns, and does no check on appId or
	 * appKey.
	 */
	public static void doMiInit(Context context, String appId, String appKey) {
		System.out.println("appId" + appId);
		System.out.println("appKey" + appKey);
		MiAppInfo appInfo = new MiAppInfo();

		appInfo.setAppId(appId);
		appInfo.setAppKey(appKey);

		MiCommplatform.Init(context, appInfo);
		PaySettings.getInstance().setMiGameInit(true);
		System.out.println("MiGame init success");
	}

	public static void doMiPay(final Activity activity, final String orderNumber, final String order,
			final Handler mCallback) {
		// Requires order, activity and mCallback; orderNumber is not checked and is passed on as
		// it is.
		if (!(order != null && activity != null && mCallback != null)) {
			RequestHelper.sendMessage(mCallback, ReturnCode.PAY_MSG_PARAM_ERROR, "invalid input params, can not be null.");
			return;
		}

		// With no network, the failure goes to the handler and is also shown as a toast, and
		// nothing is sent to the SDK.
		if (!DeviceUtil.haveInternet(activity)) {
			RequestHelper.sendMessage(mCallback, ReturnCode.PAY_MSG_FAILURE, Resource.getString(activity, "tw_err_network"));
			Toast.makeText(activity, Resource.getString(activity, "tw_err_network"), Toast.LENGTH_SHORT).show();
			return;
		}

		// When no account is logged in, payment waits for doMiLogin. The payment runs only on
		// LOGIN_MSG_SUCCESS; cancel, waiting and failure all end as PAY_MSG_FAILURE with the login
		// error text.
		if (!MobilePayerImpl.isThirdPartAccoutLogined()) {
			TwOfflineCallback callback = new TwOfflineCallback() {
				@Override
				public void onResponse(int payEvent, String message) {
					// Ignores callback events other than 2.
					if (payEvent == 2) {
						LoginResultBean loginResultBean = (LoginResultBean) Tools.ToObject(message, LoginResultBean.class);

						if (loginResultBean.code == ReturnCode.LOGIN_MSG_SUCCESS) {
							doPayImpl(order, orderNumber, activity, mCallback);
						} else {
							RequestHelper.sendMessage(mCallback, ReturnCode.PAY_MSG_FAILURE,
									Resource.getString(activity, "tw_err_login_error"));
						}
					}
				}
			};
			doMiLogin(activity, callback);
		} else {
			doPayImpl(order, orderNumber, activity, mCallback);
		}
	}

	// 小米支付的实现
	private static void doPayImpl(final String order, final String orderNumber, final Activity activity,
			final Handler mCallback) {
		// The order must be JSON with string fields appId, appKey and productCode. If any is
		// missing, or the JSON is malformed, the handler gets PAY_MSG_JSON_ERROR and nothing is
		// bought.
		String appId;
		String appKey;
		String productCode;
		try {
			JSONObject jOrder = new JSONObject(order);
			appId = jOrder.getString("appId");
			appKey = jOrder.getString("appKey");
			productCode = jOrder.getString("productCode");
		} catch (JSONException e) {
			RequestHelper.sendMessage(mCallback, ReturnCode.PAY_MSG_JSON_ERROR, Resource.getString(activity, "tw_err_pay_invalidpayinfo"));
			return;
		}
		// The order's appId and appKey are used only if the SDK is not yet initialised; after a
		// login through doMiLogin, they are ignored.
		if (!PaySettings.getInstance().isMiGameInit()) {
			Log.i("XiaoMi", "begin to init MiGame...");
			doMiInit(activity, appId, appKey);
		}

		// Each call buys exactly one unit of productCode, tagged with the caller's orderNumber as
		// the CP order id.
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(orderNumber);
		miBuyInfo.setProductCode(productCode);
		miBuyInfo.setCount(1);

		MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {

			@Override
			public void finishPayProcess(int code) {
				// 0 maps to success and -18004 to cancel; every other code, including the two
				// listed below, is reported as failure.
				switch (code) {
				case 0:
					RequestHelper.sendMessage(mCallback, ReturnCode.PAY_MSG_SUCCESS, "payment MiGame success");
					break;
				case -18004:
					RequestHelper.sendMessage(mCallback, ReturnCode.PAY_MSG_CANCEL, "payment MiGame failed");
					break;
				case -18003:
					RequestHelper.sendMessage(mCallback, ReturnCode.PAY_MSG_FAILURE, "payment MiGame failed");
					break;
				case -18006:
					RequestHelper.sendMessage(mCallback, ReturnCode.PAY_MSG_FAILURE, "payment MiGame failed");
					break;
				default:
					RequestHelper.sendMessage(mCallback, ReturnCode.PAY_MSG_FAILURE, "payment MiGame failed");
					break;
				}

			}
		});

	}

}
