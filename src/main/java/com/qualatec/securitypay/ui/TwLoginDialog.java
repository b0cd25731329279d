/*
 * Shows a bottom-anchored login dialog that the user cannot cancel, with a landscape or portrait
 * layout chosen by orientation. When channelId equals the configured 360 channel, the dialog shows
 * the login and guest buttons; otherwise it shows only the enter-game button. The login button
 * hands off to MobilePayerImpl.doThirdPartLogin. Guest and enter-game close the dialog and report
 * LOGIN_MSG_GUEST with event 2. doOneKeyRegister sends a registration request with a random
 * password, and oneKeyTwCallback stores the returned user locally.
 */
package com.qualatec.securitypay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.qualatec.analytics.common.Des;
import com.qualatec.sdk.vo.RegisterInfo;
import com.qualatec.sdk.vo.ReturnObject;
import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.MobilePayerImpl;
import com.qualatec.securitypay.PaySettings;
import com.qualatec.securitypay.common.DeviceUtil;
import com.qualatec.securitypay.common.HttpAsyncTask;
import com.qualatec.securitypay.common.MobileUtil;
import com.qualatec.securitypay.common.Resource;
import com.qualatec.securitypay.common.TwCallback;
import com.qualatec.securitypay.common.TwPaySetting;
import com.qualatec.securitypay.util.MD5;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.UserBean;
import com.qualatec.twOfflineSdk.callback.ReturnCode;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 穿山甲自己的登录窗体
 */
public class TwLoginDialog extends Dialog {

	/**
	 * callback, channelId and loginResultBean are set only by the four-argument constructor, and
	 * init reads all three.
	 */
	private Button twLoginBtn;
	private Button twGuestBtn;
	private Button twEnterGameBtn;
	private Context context;
	private TwOfflineCallback callback;
	private String channelId;
	/**
	 * Shared by the guest and enter-game buttons; only its code is set before it is serialised.
	 */
	private LoginResultBean loginResultBean;
	
	// 游客登录的相关字段
	private TwCallback oneKeyTwCallback = new TwCallback() {

		@Override
		public void responseData(String returnObject) {

			if (returnObject != null) {
				System.out.println(returnObject);
				ReturnObject obj = new ReturnObject().decode(returnObject);
				System.out.println(obj.resultCode);

				if (obj.resultCode.equals("0000")) {
					try {
					JSONObject jsonObject = new JSONObject(Des.decrypt(obj.getContent()));
					
					LoginResultBean loginResultBean = new LoginResultBean();
					loginResultBean.code = ReturnCode.LOGIN_MSG_SUCCESS;
					loginResultBean.userId = jsonObject.getString("userId");
					loginResultBean.nickName = jsonObject.getString("userNick");
					// The saved UserBean holds the MD5 of pwd, so pwd must still hold the password
					// from the request that produced this response.
					loginResultBean.token = jsonObject.getString("token");
					
					// 保存在本地
					Tools.setLoginUserBean(context, new UserBean(loginResultBean.userId, loginResultBean.token, MD5.getMD5(pwd), loginResultBean.nickName, ""), false);
					
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}		
			}
		}
	};
	/**
	 * Plain six-digit password from the latest doOneKeyRegister call; oneKeyTwCallback reads it
	 * when the reply arrives.
	 */
	private String pwd;

	public TwLoginDialog(Context context) {
		super(context);
		this.context = context;
	}

	public TwLoginDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public TwLoginDialog(Context context, int theme, String chanelId, TwOfflineCallback callback) {
		super(context, theme);
		this.context = context;
		this.channelId = chanelId;
		this.callback = callback;
		this.loginResultBean = new LoginResultBean();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Picks the layout by orientation; both layouts must define the three button ids that init
		// looks up.
		if (MobileUtil.isLandScape(context)){
			setContentView(Resource.getLayout(context, "tw_offline_login_l"));}
		else
			setContentView(Resource.getLayout(context, "tw_offline_login_p"));
		init();
	}

	private void init() {
		twLoginBtn = (Button) findViewById(Resource.getId(context, "tw_offline_login"));
		twGuestBtn = (Button) findViewById(Resource.getId(context, "tw_offline_guest"));
		twEnterGameBtn = (Button) findViewById(Resource.getId(context, "tw_offline_enterGame"));
		twLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("twLoginBtn clicked ");
				// Without a network, only a toast is shown and the dialog stays open.
				if (!DeviceUtil.haveInternet(context)) {
					Toast.makeText(context, Resource.getString(context, "tw_err_network"), Toast.LENGTH_SHORT).show();
					return;
				}
				MobilePayerImpl.doThirdPartLogin((Activity) context, callback);
				// The login flag is set as soon as third-party login starts, before its result is
				// known.
				PaySettings.getInstance().setLogin(true);
				return;
			}
		});
		twGuestBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog first. A saved user with a non-blank userId and token triggers
				// a session check, but the guest result is reported either way.
				cancel();
				// 游客登陆，已保存的用户则校验会话
				UserBean userBean = Tools.getLoginUserBean(context, true);

				if (userBean != null && userBean.userId != null && !userBean.userId.trim().equals("")
						&& userBean.token != null && !userBean.token.trim().equals("")) {
					MobilePayerImpl.doCheckSession(userBean.userId, userBean.token);
				}
				
				loginResultBean.code = ReturnCode.LOGIN_MSG_GUEST;			
				callback.onResponse(2, Tools.ToJson(loginResultBean));
				PaySettings.getInstance().setLogin(true);
				return;
			}
		});
		twEnterGameBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
				
				// Same report as the guest button, without the saved-session check.
				loginResultBean.code = ReturnCode.LOGIN_MSG_GUEST;
				
				callback.onResponse(2, Tools.ToJson(loginResultBean));
				PaySettings.getInstance().setLogin(true);
				Tools.getUserId(context);
			}
		});

		// equals is called on the configured channel, so a null channelId falls into the else
		// branch.
		if (InitPayService.getInstance().twOfflineSetting.getChannel360().equals(this.channelId)) {
			twEnterGameBtn.setVisibility(View.GONE);
			twLoginBtn.setVisibility(View.VISIBLE);
			twGuestBtn.setVisibility(View.VISIBLE);
		} else {
			twEnterGameBtn.setVisibility(View.VISIBLE);
			twLoginBtn.setVisibility(View.GONE);
			twGuestBtn.setVisibility(View.GONE);
		}
	
        // Because the dialog cannot be cancelled, it can be left only through its buttons.
        this.getWindow().setGravity(Gravity.BOTTOM);  
        this.setCancelable(false);
	}
	
	public void doOneKeyRegister() {
		try {
			RegisterInfo userInfo = new RegisterInfo();
			// 六位随机数字密码
			pwd = String.valueOf(100000 + new SecureRandom().nextInt(900000));
			// Only the MD5 of the password goes into the request; the plain value stays in pwd.
			// For example, nextInt returning 23456 gives "123456", and the range is 100000 to
			// 999999.
			userInfo.setPassword(MD5.getMD5(pwd));
			userInfo.setRegisterImei(Tools.getMoblieImei(context));
			userInfo.setRegisterIdfa(Tools.genarateUUID());

			String info = userInfo.toJson();

			// The signature is the MD5 of the plaintext JSON plus the app key, while the JSON
			// itself is sent Des-encrypted.
			String md5 = MD5.getMD5(info + TwPaySetting.appKey);

			HashMap<String, String> param = new HashMap<String, String>();
			param.put("head", TwPaySetting.getHead().encode());
			param.put("registerInfo", Des.encryption(info));
			param.put("md5", md5);

			// The request runs asynchronously and its reply arrives in oneKeyTwCallback;
			// exceptions raised while building it are printed and swallowed.
			HttpAsyncTask httpAsyncTask = new HttpAsyncTask(oneKeyTwCallback, param);
			httpAsyncTask.execute(10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
