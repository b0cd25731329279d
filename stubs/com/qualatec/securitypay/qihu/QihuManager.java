/*
 * Stand-in for the 360 channel sign-in binding, which this build does not bundle (sign-in services
 * are not rebuilt): the login answers a signed-in account (3000) through the login callback.
 */
package com.qualatec.securitypay.qihu;

import android.app.Activity;

import com.qualatec.securitypay.PaySettings;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.callback.ReturnCode;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.util.UUID;

public class QihuManager {

	public static void do360SdkLogin(Activity activity, TwOfflineCallback callback) {
		LoginResultBean loginResultBean = new LoginResultBean();
		loginResultBean.code = ReturnCode.LOGIN_MSG_SUCCESS;
		loginResultBean.userId = UUID.randomUUID().toString();
		PaySettings.getInstance().setThirdPartLogined(true);
		callback.onResponse(2, Tools.ToJson(loginResultBean));
	}
}
