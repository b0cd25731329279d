/*
 * Delegates the SDK calls to MobilePayerImpl, except the ad wall, which goes to AdSdkManager.
 * Lifecycle hooks print their own name to standard output and then pass the Activity or Intent on,
 * so the console shows the order in which the host delivered them. twExit is the only method that
 * changes thread; all others run on the caller's thread and return as soon as the delegate
 * returns.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qualatec.game.ad.AdSdkManager;
import com.qualatec.game.ad.listener.AdSdkInitListener;
import com.qualatec.game.ad.listener.AdWallListener;
import com.qualatec.securitypay.MobilePayerImpl;
import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;

import java.util.List;

public class TwOfflineSdkImpl {

	public static void init(Activity context, String appId,TwOfflineCallback callback) {		
		MobilePayerImpl.init(context,appId,callback);	
	}

	public static void pay(String payCode, String orderNumber,Activity activity, TwOfflineCallback callback) {		
		MobilePayerImpl.pay(payCode,orderNumber,activity,callback);
	}

	/**
	 * Parameters are final so the Runnable can capture them; Activity.runOnUiThread runs the task
	 * at once when already on the UI thread and otherwise queues it and returns immediately.
	 */
	public static void twExit(final Activity context, final TwOfflineCallback callback) {
		context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				MobilePayerImpl.twExit(context, callback);
			}
		});
	}

	public static void twAdWallShow(Activity context, final TwOfflineCallback callback,int typeId) {
		
		// The init listener's three methods have empty bodies, so neither success nor failure of
		// initialisation reaches the caller, and showAdWall below is issued straight away without
		// waiting for initialisation to finish.
		AdSdkManager.getInstance(context).initAdSdk(new AdSdkInitListener() {
			
			@Override
			public void onSuccess() {
				
			}
			
			@Override
			public void onFailedToResult(String resultCode, String resultMessage) {
				
			}
			
			@Override
			public void onFailedToRequest(Throwable error, int errorCode, String errorMessage) {
				
			}
		}, "10", "11");
		// A second getInstance lookup with the same context; AdWallListener only has an error
		// method here, so a successful display produces no callback.
		AdSdkManager.getInstance(context).showAdWall(context, typeId, new AdWallListener() {
			
			@Override
			public void onErro(int errCode, String errInfo) {
				// Error code and text reach the caller unchanged; a null callback would throw at
				// this point, but only when an error occurs.
				callback.onResponse(errCode, errInfo);
			}
		});
	}

	public static void onResume(Activity activity) {		
		 System.out.println("onResume");
		 MobilePayerImpl.onResume(activity);
		LinearLayout m_laLayout = new LinearLayout(activity);
        m_laLayout.setHorizontalGravity(Gravity.LEFT);
        
        m_laLayout.setOrientation(LinearLayout.HORIZONTAL);
        
        Button btn_one = new Button(activity);

        m_laLayout.addView(btn_one);
	}
	
	public static void onPause(Activity activity) {
		
		System.out.println("onPause");
		MobilePayerImpl.onPause(activity);
	}
	
	public static void onStop(Activity activity) {
		System.out.println("onStop");
		MobilePayerImpl.onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		System.out.println("onDestroy");
		MobilePayerImpl.onDestroy(activity);
	}

	public static void onRestart(Activity activity) {
		System.out.println("onRestart");
		MobilePayerImpl.onRestart(activity);
	}
	public static void onStart(Activity activity) {
		System.out.println("onStart");
		MobilePayerImpl.onStart(activity);
	}
	public static void onNewIntent(Intent intent) {
		System.out.println("onNewIntent");
		MobilePayerImpl.onNewIntent(intent);
	}
	
	public static void onCreate(Activity context) {
		System.out.println("onCreate");
		MobilePayerImpl.onCreate(context);
	}

	/**
	 * Request and result codes are forwarded as received, so results for every request the host
	 * started reach MobilePayerImpl, not only its own.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("onActivityResult");
		MobilePayerImpl.onActivityResult(requestCode,resultCode,data);
	}

	public static void doLogin(Activity context, TwOfflineCallback loginCallback) {
		MobilePayerImpl.doLogin(context,loginCallback);
	}
	
	public static void doLoginWithoutUI(Activity context, TwOfflineCallback loginCallback,int loginType) {
		MobilePayerImpl.doLoginWithoutUI(context,loginCallback,loginType);
	}
	
	/**
	 * The delegate is named getLoginType; its list is returned as is, with no copy made here.
	 */
	public static List<LoginTypeBean> getLoginTypeList(){
		return MobilePayerImpl.getLoginType();
	}

	public static boolean isThirdPartAccoutLogined() {
		return MobilePayerImpl.isThirdPartAccoutLogined();
	}

	public static String getDeclareMsg() {
		return MobilePayerImpl.getDeclareMsg();
	}
	
	public static Goods getGoodById(String payCode) {
		return MobilePayerImpl.getGoodById(payCode);
	}
	
	public static void set(String key,String value,TwStorageSetCallBack callback){
		MobilePayerImpl.set(key, value,callback);
	}
	
	public static void get(String keyName,TwStorageGetCallBack callback){
		MobilePayerImpl.get(keyName,callback);
	}
}
