/*
 * Connects a native game loop to an offline payment and login SDK, analytics agents and a few
 * dialogs, all from one activity. Native code starts actions through methods such as HelloJava,
 * UserLogin and libao. The Java side finishes them later, in SDK callbacks or dialog clicks, by
 * writing a static result value and then setting a matching flag. Native code polls payJava,
 * getLoginResult and getlibaoJava, which pass the value across JNI only when the flag is set and
 * then reset both, so each result is delivered once. Lifecycle events are forwarded to the SDK,
 * and onCreate also works out the channel code that getChannelType reports.
 */
package com.example.jniexample;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.qualatec.angrybirdspop.cm.R;

import com.flurry.android.FlurryAgent;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.qualatec.analytics.QualaTecAgent;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.ReturnCode;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.lang.Thread.UncaughtExceptionHandler;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Main extends LoaderActivity{


	// Activity结果回调
	public interface ActivityResult {
		/**
		 * Callback signature for results that onActivityResult routes through activityResults,
		 * keyed by the request code given to registerActivity.
		 */
		public void onActivityResult(int requestCode, int resultCode,
				Intent data);
	}

	class MyUncaughtHandler implements UncaughtExceptionHandler {
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			// 将异常记录到日志
			Log.e("MyUncaughtHandler", ex.getMessage(), ex);
		}
	}

	/**
	 * Receives the payment outcome: -1 for failure or cancel, or the number of coins granted on
	 * success.
	 */
	public native void native_payNative(int info);

	/**
	 * Receives 1 for a successful or guest login and -1 for every other result code.
	 */
	public native void native_LoginResult(int info);

	/**
	 * Receives the four redeem amounts in this order, or -1 in each slot when the redeem dialog is
	 * closed.
	 */
	public native void native_libaoNative(int jingbi, int caihong, int hongqiu,
			int bianshe);

	/**
	 * Receives the channel code computed in onCreate.
	 */
	public native void native_getChannelType(int channel);

	/**
	 * Written by the payment callback or the confirm dialog before isPayResult is set; volatile so
	 * those writes are seen by whichever thread calls payJava.
	 */
	public static volatile int payinfo = 0;
	public static volatile boolean isPayResult = false;
	/**
	 * Set in onCreate from the SDK's login type list; keeps 1 unless that logic changes it.
	 */
	public static int channel = 1;// 0表示 多款默认登陆  1表示360游戏   2表示游戏联合当乐渠道
	
	/**
	 * Polled by native code. The value is delivered first, then payinfo and the flag are cleared,
	 * so a result is handed over once and later calls do nothing until a new result arrives.
	 */
	public void payJava() {
		if (isPayResult) {
			Log.i("marmalade", "payJava1===========>payinfo=" + payinfo);
			native_payNative(payinfo);
			payinfo = 0;
			isPayResult = false;
		}
	}

	public static String g_identifier = "";
	public static String packageName = "";

	/**
	 * Clears any stale value before the purchase starts; the rest runs on the UI thread because it
	 * may build a dialog.
	 */
	public void HelloJava(String identifier, String payType) {
		Log.i("marmalade1", "HelloNative---java===txh====>identifier="
				+ identifier);
		payinfo = 0;
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					//赋值给全局变量
					g_identifier = identifier;

					// 判读是否展示二次确认

					boolean isDisplay =   isDisplayConfirmDialog();
					if (isDisplay) {
						// Identifiers 1 to 5 each get a confirm dialog with their coin and price
						// labels; any other identifier skips confirmation and pays directly.
						if ("1".equals(g_identifier))
						{
							showConfirmDialog("10个金币", "1元");
						} else if ("2".equals(g_identifier))
						{
							showConfirmDialog("50个金币（赠送2个）", "5元");
						} else if ("3".equals(g_identifier))	
						{
							showConfirmDialog("100个金币（赠送10个）", "10元");
						} else if ("4".equals(g_identifier))
						{
							showConfirmDialog("200个金币（赠送12个）", "20元");
						} else if ("5".equals(g_identifier))
						{
							showConfirmDialog("300个金币（赠送35个）", "30元");
						} else
						{
							payInfo();
						}} else {
						payInfo();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

	}

	/**
	 * Reads g_identifier, so HelloJava must store it first; an empty identifier only logs, and
	 * then no payment starts and no result flag is set.
	 */
	private void payInfo() {
		if ("".equals(g_identifier))
		{
			Log.i("marmalade", "HelloNative---java====>c++没有传递支付的g_identifier");
		} else
		{
			// Takes the first 17 characters of a random UUID string (eight hex digits, a hyphen,
			// four hex digits, a hyphen and three hex digits) as the order number.
			String out_trade_no = UUID.randomUUID().toString()
					.substring(0, 17); // 17位
			String payCode = "";
			try {
				// A failing lookup is swallowed, which leaves payCode empty while the payment
				// request is still sent.
				payCode = Charge.getPayCode(g_identifier);
			} catch (Exception e) {
			}
			// Turns the SDK's result string into a PayResultBean and maps its code to payinfo;
			// isPayResult is set after every switch branch and after a caught exception, so native
			// code gets one outcome per payment.
			TwOfflineCallback callback = new TwOfflineCallback() {
				@Override
				public void onResponse(int eventId, String result) {
					try {
						PayResultBean payResultBean = (PayResultBean) Tools
								.ToObject(result, PayResultBean.class);
						switch (payResultBean.code)
						{
						case ReturnCode.PAY_MSG_FAILURE:
							Log.i("marmalade",
									"FAILURE HelloNative---java===txh====>1!!!");
							payinfo = -1;
							break;
						case ReturnCode.PAY_MSG_SUCCESS:// 支付成功
							// On success payinfo is the coin total including the bonus, e.g.
							// identifier "3" gives 100 + 10 = 110; an unlisted identifier gives 1.
							if ("1".equals(g_identifier))
							{
								payinfo = 10;
							} else if ("2".equals(g_identifier))
							{
								payinfo = 50 + 2;
							} else if ("3".equals(g_identifier))
							{
								payinfo = 100 + 10;
							} else if ("4".equals(g_identifier))
							{
								payinfo = 200 + 12;
							} else if ("5".equals(g_identifier))
							{
								payinfo = 300 + 35;
							} else
							{
								payinfo = 1;
							}
							// flurry支付
							try {
								// Analytics errors are caught here so they cannot reach the outer
								// catch and overwrite the success value with -1.
								String paymoney = Charge
										.getPayMoney(g_identifier);
								String paycode = Charge.getPayCode(g_identifier);
								Map<String, String> paymentCallbacks = new HashMap<String, String>();
								// The event records a single entry that maps the pay code to its
								// price.
								paymentCallbacks.put(paycode, paymoney);
								FlurryAgent.logEvent("payment", paymentCallbacks);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							break;
						case ReturnCode.PAY_MSG_CANCEL:// 支付失败
							payinfo = -1;
							break;
						default:// 支付失败
							payinfo = -1;
							break;
						}
					} catch (Exception e) {// 支付失败
						payinfo = -1;
					}
					isPayResult = true;
				}
			};
			TwOfflineSDK.pay(payCode, out_trade_no, LoaderActivity.m_Activity, callback);
		}

	}

	/**
	 * Returns true only for the three channel packages named below and only on days inside the
	 * fixed ranges checked; any other package, any other day or an exception gives false, and so
	 * does a packageName that onCreate has not yet set.
	 */
	private static boolean isDisplayConfirmDialog() {
		boolean result = true;
		try {
			// 只处理mm bd 和 cn360的其他渠道不需要
			if ("cn.com.qualatec.angrybirdspop.cn360".equals(packageName)
					|| "cn.com.qualatec.angrybirdspop.mm".equals(packageName)
					|| "cn.com.qualatec.angrybirdspop.bd".equals(packageName)) {
				Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based, so 1 is added before comparing with ordinary month
				// numbers.
				int month = c.get(Calendar.MONTH) + 1;
				int day = c.get(Calendar.DAY_OF_MONTH);
				if (year == 2015) {
					if (month == 12 && day >= 18 && day <= 31) {

					} else {
						result = false;
					}
				} else if (year == 2016) {
					if (month == 1 && day >= 1 && day <= 8) {

					} else {
						result = false;
					}
				} else {
					result = false;
				}
			} else {
				result = false;
			}
		} catch (Exception ex) {
			result = false;
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Set to this in onCreate and used as the owner of the dialogs built below.
	 */
	private static Main m_Activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try
		{
			TwOfflineSDK.onCreate(this);
			// The empty callback ignores the result of initialization.
			TwOfflineSDK.init(Main.this, "203", new TwOfflineCallback() {
				@Override
				public void onResponse(int eventId, String result) {

				}
			});
			// Stored statically because the static isDisplayConfirmDialog cannot call the instance
			// method getMyPackageName.
			packageName = getMyPackageName();

			QualaTecAgent.init(this);
			QualaTecAgent.onEventLogin(Main.this, "pop");

			// Combines the package and version names, e.g. the package followed by "_1.0" when the
			// version lookup fails.
			FlurryAgent.setVersionName(getMyPackageName() + "_"
					+ getVersionName());

			String appKey = "YOUR_FLURRY_API_KEY";

			FlurryAgent.init(this, appKey);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Assigned after the SDK block, so a failure there still leaves m_Activity set and the
		// splash posted.
		m_Activity = this;
		m_Activity.runOnUiThread(m_UiThreadStartLogo);

		Log.d("MAIN_ACTIVITY", "onCreate");

		// List size picks the channel: zero, one or more than three entries give 1; two entries
		// give 2 only if one has login type 100 and the package is the cn360 one; three entries
		// keep the current value.
		List<LoginTypeBean> list = TwOfflineSDK.getLoginTypeList();


		if (list.size() == 1)
		{
			channel = 1;// 默认登陆
		} else if (list.size() == 2) {
			for (int i = 0; i < list.size(); i++)
			{
				if (list.get(i).getLoginType() == 100
						&& getMyPackageName().equals(
								"cn.com.qualatec.angrybirdspop.cn360"))
				{
					channel = 2;// 判断是游戏联合当乐渠道
					// The return ends onCreate at the first match; only the rest of the loop is
					// skipped.
					return;
				}
			}
		} else if (list.size() == 3)
		{
			// 保持当前标识
		} else
		{
			channel = 1;// 默认登陆
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK sees every result first; then the callback registered for this request code
		// runs, and codes with no registration are only logged.
		super.onActivityResult(requestCode, resultCode, data);
		try {
			TwOfflineSDK.onActivityResult(requestCode, resultCode, data);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		Log.d("MAIN_ACTIVITY", "onActivityResult");
		ActivityResult activityResult = activityResults.get(requestCode);

		Log.d("MAIN_ACTIVITY", "activityResult: requestCode: " + requestCode
				+ " resultCode: " + resultCode);
		if (activityResult != null) {
			activityResult.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Registering the same request code a second time replaces the earlier callback.
	 */
	public void registerActivity(int requestCode,
			ActivityResult activityResult) {
		activityResults.put(requestCode, activityResult);
	}

	public void unregisterActivity(int requestCode) {
		activityResults.remove(requestCode);
	}

	/**
	 * Posted to the UI thread because removing the splash changes the view tree.
	 */
	public void destroySplashScreen() {
		LoaderActivity.m_Activity.runOnUiThread(m_UiThreadStopLogo);
	}

	/**
	 * Asks the SDK to exit: on success it logs the logout, finishes the activity and ends the
	 * process; on cancel it only shows a toast and the game keeps running.
	 */
	public void s3eShellOutApp() {
		try {
			LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TwOfflineSDK.destory(Main.this,
							new TwOfflineCallback() {
								@Override
								public void onResponse(int eventId,
										String result) {
									// result可以判断是哪种回调操作
									System.out.println("onResponse result is "
											+ result);
									ExitResultBean exitResultBean = (ExitResultBean) Tools
											.ToObject(result,
													ExitResultBean.class);
									switch (exitResultBean.code) {
									case ReturnCode.DESTORY_MSG_SUCCESS:// 退出
										QualaTecAgent.onEventLogout(Main.this,
												"pop");
										Main.this.finish();
										System.exit(1);
										Process.killProcess(Process.myPid());
										break;
									case ReturnCode.DESTORY_MSG_CANCEL://取消
										Toast.makeText(Main.this, "取消...",
												Toast.LENGTH_SHORT).show();
										break;
									default:
										break;
									}
								}
							});
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void onResume() {
		super.onResume();
		TwOfflineSDK.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		TwOfflineSDK.onPause(this);
	}

	/**
	 * Ends the analytics session when the activity stops; onRestart starts a new one.
	 */
	protected void onStop() {
		try {
			TwOfflineSDK.onStop(this);
			FlurryAgent.onEndSession(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onStop();
	}

	protected void onRestart() {
		try {
			TwOfflineSDK.onRestart(this);
			FlurryAgent.onStartSession(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onRestart();
	}

	protected void onNewIntent(Intent intent) {
		TwOfflineSDK.onNewIntent(intent);
		super.onNewIntent(intent);
	}

	protected void onStart() {
		TwOfflineSDK.onStart(this);
		super.onStart();
	}

	/**
	 * Static, so the splash is added at most once per process even if the activity is created
	 * again.
	 */
	private static boolean isSplashDisplayed = false;

	/**
	 * Filled by registerActivity and read by onActivityResult.
	 */
	Map<Integer, ActivityResult> activityResults = new HashMap<Integer, ActivityResult>();

	/**
	 * Adds a full-screen, stretched splash image on top of the current content.
	 */
	private final Runnable m_UiThreadStartLogo = new Runnable() {
		public void run() {
			if (!Main.isSplashDisplayed) {
				Main.isSplashDisplayed = true;

				Log.d("MAIN_ACTIVITY", "m_UiThreadStartLogo: run");

				Main.this.m_ImgView = new ImageView(LoaderActivity.m_Activity);
				Main.this.m_ImgView.setImageResource(R.drawable.splash);
				Main.this.m_ImgView.setVisibility(View.VISIBLE);

				Main.this.m_ImgView.setScaleType(ImageView.ScaleType.FIT_XY);
				LoaderActivity.m_Activity.addContentView(Main.this.m_ImgView,
						new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			}
		}
	};

	/**
	 * Removes the splash from its parent and clears the reference, so a second call does nothing.
	 */
	private final Runnable m_UiThreadStopLogo = new Runnable() {
		public void run() {
			Log.d("MAIN_ACTIVITY", "Runnable m_UiThreadStopLogo: run");
			if (Main.this.m_ImgView != null) {
				Log.d("MAIN_ACTIVITY",
						"Runnable m_UiThreadStopLogo: run: m_ImgView != null");
				((ViewGroup) Main.this.m_ImgView.getParent())
						.removeView(Main.this.m_ImgView);
				Main.this.m_ImgView = null;
			}
		}
	};

	private ImageView m_ImgView;
	private ImageView splashImageView;
	boolean splashloading = false;

	/**
	 * Dialogs must be built on the UI thread; exceptions from building one are only logged.
	 */
	public void showAboutDialog() {
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					showMyDialog();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Builds the about dialog; touches outside it do not close it, so its close image or the back
	 * key dismisses it.
	 */
	public void showMyDialog(){
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.pop_about, null);
		final Dialog dialog = new Dialog(m_Activity,
				R.style.AsyncTaskDialog);
		dialog.addContentView(layout, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		Window w = dialog.getWindow();

		
		w.setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		TextView versionView = (TextView) layout.findViewById(R.id.pop_version_textview);
		String versionName = getVersionName();
		// Shows e.g. "1.0" when the package lookup fails.
		versionView.setText("版本：" + versionName);
		
		
		ImageView sureButton = (ImageView) layout
				.findViewById(R.id.pop_close_button);
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		   // 非egame渠道不显示关于里的底部文字
		   if( !("cn.com.qualatec.angrybirdspop.egame".equals(getMyPackageName())) ){
			   // The disclaimer text stays visible only in the egame package.
			   TextView disclaimer = (TextView) layout.findViewById(R.id.pop_disclaimer_textview);
			   disclaimer.setVisibility(View.GONE);	
		   }
	}


	/**
	 * 
	 * @Title: showConfirmDialog
	 * @Description: 二次确认框
	 * 
	 * @param strGold 金币描述
	 * @param strMoney 金额描述
	 */
	public void showConfirmDialog(String strGold, String strMoney) {
		// Must run on the UI thread, as HelloJava ensures. Declining or pressing back posts -1
		// with isPayResult; confirming calls payInfo, whose callback posts the result later.
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.pop_confirm, null);
		final Dialog dialog = new Dialog(m_Activity,
				R.style.AsyncTaskDialog);
		dialog.addContentView(layout, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		Window w = dialog.getWindow();

		
		w.setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		
		TextView gold = (TextView) layout.findViewById(R.id.pop_gold);
		gold.setText(strGold);
		TextView moneyView = (TextView) layout.findViewById(R.id.pop_money);
		moneyView.setText(strMoney);

		// 返回 按钮
		Button noButton = (Button) layout.findViewById(R.id.pop_cancel_btn);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A declined purchase is reported as a failure so payJava still has an answer to
				// deliver.
				payinfo = -1;
				isPayResult = true;
				dialog.dismiss();
			}
		});
		// 返回键同返回按钮
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				// The back key goes through the decline button, so both paths post the same
				// result.
				noButton.performClick();
			}
		});
		// 确认支付 按钮
		Button yesButton = (Button) layout.findViewById(R.id.pop_pay_btn);
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The payment starts before the dialog closes; its result arrives through the SDK
				// callback.
				payInfo();
				dialog.dismiss();
			}
		});
	}

	/**
	 * 
	 * @Title: getVersionName
	 * @Description: 获取APK版本号
	 * 
	 * @return String
	 */
	private String getVersionName() {
		// Returned unchanged when the package lookup throws.
		String versionName = "1.0";

		try {
			// 获取packagemanager的实例
			PackageManager packageManager = getPackageManager();
			// getPackageName()是当前应用的包名
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			versionName = packInfo.versionName;

		} catch (Exception e) {

		}
		return versionName;
	}

	/**
	 * Returns an empty string when the lookup throws, so every package comparison in this class
	 * then fails.
	 */
	private String getMyPackageName() {
		String packageName = "";

		try {
			// 获取packagemanager的实例
			PackageManager packageManager = getPackageManager();
			// getPackageName()是当前应用的包名
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			packageName = packInfo.packageName;

		} catch (Exception e) {

		}
		return packageName;
	}

	// 登陆
	public static int logininfo = 0;
	/**
	 * Uses the same one-time handoff as payinfo and is read by getLoginResult.
	 */
	public static boolean isLoginResult = false;

	/**
	 * 用户登陆使用的 jni入口 根据不同的参数 请求不同的登陆入口
	 * 
	 * @param loginType
	 */
	public void UserLogin(final String loginType) {
		// Clears an earlier flag so a stale result is not delivered for this login.
		isLoginResult = false;
		// Maps the success and guest codes to 1 and everything else to -1, then raises the flag.
		TwOfflineCallback LoginCallBack = new TwOfflineCallback() {
			@Override
			public void onResponse(int eventId, String result) {
				System.out.println("onResponse result is " + result);
				LoginResultBean loginResultBean = (LoginResultBean) Tools
						.ToObject(result, LoginResultBean.class);
				switch (loginResultBean.code) {
				case ReturnCode.LOGIN_MSG_SUCCESS:// 登录成功
					logininfo = 1;
					break;

				case ReturnCode.LOGIN_MSG_FAILURE:// 登陆失败
					logininfo = -1;
					break;
				case ReturnCode.LOGIN_MSG_CANCEL:// 取消微信登陆
					logininfo = -1;
					break;
				case ReturnCode.LOGIN_MSG_GUEST:// 来往登录成功
					logininfo = 1;
					break;
				default:
					logininfo = -1;
					break;
				}
				isLoginResult = true;
			}
		};
		// "0" selects login type 101; any other value, null included, selects 100.
		if("0".equals(loginType)){
		TwOfflineSDK.loginWithoutUI(m_Activity, LoginCallBack,
				101);
		}else{
			TwOfflineSDK.loginWithoutUI(m_Activity, LoginCallBack,
					100);

		}

	}

	/**
	 * Same handoff as payJava: deliver, then reset the value and the flag.
	 */
	public void getLoginResult() {
		if (isLoginResult) {
			native_LoginResult(logininfo);
			logininfo = 0;
			isLoginResult = false;
		}
	}

	/**
	 * Reports channel without resetting it, so repeated calls return the same code.
	 */
	public void getChannelType() {
		native_getChannelType(channel);
	}

	/**
	 * Must run on the UI thread, as libao ensures. The close button or the back key posts -1 for
	 * all four amounts and sets islibaoResult.
	 */
	public void showRedeemCodeDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.pop_redeemcode, null);
		final Dialog dialog = new Dialog(m_Activity,
				R.style.AsyncTaskDialog);
		dialog.addContentView(layout, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		Window w = dialog.getWindow();

		w.setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Main.g_dialog = dialog;
		//获取兑换码失败的
		ImageView sureButton = (ImageView) layout
				.findViewById(R.id.pop_close_button);
		
	
		
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jingbi = -1;
				caihong = -1;
				hongqiu = -1;
				bianshe = -1;
				islibaoResult = true;
				dialog.dismiss();
			}
		});
		// 返回键同关闭按钮
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				sureButton.performClick();
			}
		});
		// 确认兑换
		Button sureButton1 = (Button) layout
				.findViewById(R.id.pop_redeemcode_btn);
		final EditText txt_code = (EditText) layout.findViewById(R.id.pop_code);
		sureButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String code = txt_code.getText().toString().trim();
					// Empty or whitespace-only input is rejected with a toast, and no request is
					// sent.
					if (code.equals(""))
					{
						Toast.makeText(Main.this, "请输入正确的兑换码",
								Toast.LENGTH_SHORT).show();
					} else
					{
						Button btn = (Button) v;
						btn.setText("获取中...");
						// The button is relabelled and disabled while the request runs, which
						// blocks repeat submissions; in this method only the exception path turns
						// it back on.
						v.setEnabled(false);
						// The user id and the code are URL-encoded as UTF-8 before going into the
						// query string, so spaces or ampersands in a code cannot split the
						// parameters.
						String uid = URLEncoder.encode(
								HttpUtil.getUserId(Main.this), "UTF-8");
						code = URLEncoder.encode(code, "UTF-8");
						// 联网
						String url = "https://redeem.example/PayMobilePbs/servlet/JoinActivity?appId=203&userId="
								+ uid + "&activityCode=" + code;
						HttpUtil.connURL(Main.this, btn, url);
					}
				} catch (Exception e) {
					e.printStackTrace();
					v.setEnabled(true);
				}
			}
		});
	}
	
	/**
	 * Holds the redeem dialog most recently shown by showRedeemCodeDialog.
	 */
	static Dialog g_dialog;

	/**
	 * Clears islibaoResult before the dialog appears so an earlier outcome is not reported.
	 */
	public void libao() {
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					islibaoResult = false;
					showRedeemCodeDialog();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	// 礼包 兑换
	public static boolean islibaoResult = false;
	/**
	 * Amounts passed in this order to native_libaoNative.
	 */
	public static int jingbi = 0;
	public static int caihong = 0;
	public static int hongqiu = 0;
	public static int bianshe = 0;

	/**
	 * Same handoff as payJava; after delivery all four amounts go back to 0.
	 */
	public void getlibaoJava() {
		if (islibaoResult)
		{
			native_libaoNative(jingbi, caihong, hongqiu, bianshe);
			jingbi = 0;
			caihong = 0;
			hongqiu = 0;
			bianshe = 0;
			islibaoResult = false;
		}
	}
	
	/**
	 * 用户行为分析
	 * @Title: jniUserBehavior 
	 * @param moduleId  模块类型：
	 * 										1：关卡
	 * 										2：关卡解锁
	 * @param levelid 关卡ID
	 * @param param1 参数1
	 * @param param2 参数2
	 */
	public void jniUserBehavior(final String moduleId, final String levelid,
			final String param1, final String param2) {
		Log.d("Main", "用户行为分析: moduleId: " + moduleId + "; levelid: " + levelid
				+ "; param1:" + param1 + "; param2=" + param2);
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// levelid is parsed first, so a non-numeric level id drops the event for both
					// modules; a moduleId other than "1" or "2" records nothing.
					int live = Integer.parseInt(levelid);
					if ("1".equals(moduleId)) {
						// （level：关卡id，stat：完成状态）

						int levelstatus = Integer.parseInt(param1);

						// Module 1 sends the level and the completion status parsed from param1;
						// param2 is ignored.
						QualaTecAgent.onEventClearancetype(Main.this, "关卡", live,
								levelstatus);

					} else if ("2".equals(moduleId)) {
						// （level：关卡id，propsid:道具id，propsnumber：道具数量）
						int propsid = Integer.parseInt(param1);
						// Module 2 needs both param1 (prop id) and param2 (count) to be numeric,
						// or the event is dropped.
						int propsnumber = Integer.parseInt(param2);
						QualaTecAgent.onEventUnclock(Main.this, "关卡解锁", live, propsid,
								propsnumber);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}


}
