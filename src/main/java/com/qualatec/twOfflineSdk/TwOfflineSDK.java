/*
 * Static entry point for the host game: every method forwards its arguments unchanged to a static
 * method of TwOfflineSdkImpl and returns that result, holding no state of its own. The onX
 * lifecycle methods take the same Activity or Intent as the Activity callbacks they are named
 * after, so a host passes them through from those callbacks. Results of login, pay, exit, ad wall
 * and storage calls arrive through the callback objects rather than as return values.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.content.Intent;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;

import java.util.List;

public class TwOfflineSDK {
	
	public static void init(Activity context,String appId,TwOfflineCallback callback){
		TwOfflineSdkImpl.init(context, appId, callback);
	}
	
	public static void login(Activity context,TwOfflineCallback loginCallback){
		TwOfflineSdkImpl.doLogin(context, loginCallback);
	}
	
	public static void loginWithoutUI(Activity context,TwOfflineCallback loginCallback,int loginType){
		TwOfflineSdkImpl.doLoginWithoutUI(context, loginCallback,loginType);
	}
	
	public static List<LoginTypeBean> getLoginTypeList(){
		return TwOfflineSdkImpl.getLoginTypeList();
	}
	
	public static void pay(String payCode,String orderNumber,Activity activity,TwOfflineCallback callback){		
		TwOfflineSdkImpl.pay(payCode, orderNumber, activity, callback);
	}

	/**
	 * Goes to TwOfflineSdkImpl.twExit, which posts the exit work to the Activity's UI thread, so
	 * this can return before the callback is invoked.
	 */
	public static void destory(Activity context, TwOfflineCallback callback) {		
		TwOfflineSdkImpl.twExit(context, callback);
	}
	
	/**
	 * Each call initialises the ad SDK again before showing the wall, and the callback is invoked
	 * only when the ad wall reports an error.
	 */
	public static void adWallShow(Activity context, TwOfflineCallback callback,int typeId) {		
		TwOfflineSdkImpl.twAdWallShow(context, callback,typeId);
	}
	
	public static void onResume(Activity activity) {
		TwOfflineSdkImpl.onResume(activity);
	}

	/**
	 * 暂停游戏
	 */
	public static void onPause(Activity activity) {
		TwOfflineSdkImpl.onPause(activity);
	}

	/**
	 * 停止游戏
	 */
	public static void onStop(Activity activity) {
		TwOfflineSdkImpl.onStop(activity);
	}

	/**
	 * 销毁游戏
	 */
	public static void onDestroy(Activity activity) {
		TwOfflineSdkImpl.onDestroy(activity);
	}

	public static void onRestart(Activity activity) {
		TwOfflineSdkImpl.onRestart(activity);
	}

	public static void onStart(Activity activity) {
		TwOfflineSdkImpl.onStart(activity);
	}

	public static void onCreate(Activity activity) {
		TwOfflineSdkImpl.onCreate(activity);
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent intent) {		
		TwOfflineSdkImpl.onActivityResult(requestCode, resultCode, intent);
	}

	public static void onNewIntent(Intent intent) {
		TwOfflineSdkImpl.onNewIntent(intent);
	}
	
	/**
	 * Answers from the third-party account state held by MobilePayerImpl, reached through
	 * isThirdPartAccoutLogined.
	 */
	public static boolean isLogined(){
		return TwOfflineSdkImpl.isThirdPartAccoutLogined();
	}
	
	public static String getDeclareMsg(){
		return TwOfflineSdkImpl.getDeclareMsg();
	}
	
	public static Goods getGoodsById(String payCode) {
		return TwOfflineSdkImpl.getGoodById(payCode);
	}
	
	/**
	 * Storage calls report their outcome through the callback; key and value are passed on with no
	 * null or empty check here.
	 */
	public static void set(String key,String value,TwStorageSetCallBack callback){
		TwOfflineSdkImpl.set(key, value,callback);
	}
	
	public static void get(String keyName,TwStorageGetCallBack callback){
		TwOfflineSdkImpl.get(keyName,callback);
	}
}
