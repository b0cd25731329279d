/*
 * Returns six device strings in the order imsi, imei, iccid, mac, model, screen, and caches the
 * identifiers in HeaderInfo's static fields. Any exception is caught: entries already filled keep
 * their values, and the rest stay "".
 */
package com.qualatec.analytics.common;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.qualatec.analytics.objects.HeaderInfo;

/**
 * 设备相关信息
 * 
 */
public class DeviceUtil {

	public static String[] getDeviceInfo(Context context){
		String[] deviceinfo = {"", "", "", "", "", ""};
		try {
			// The cache is used only when imei, iccid, mac, model and screen are all non-empty.
			// imsi is not checked.
			if (HeaderInfo.imei != null && !"".equals(HeaderInfo.imei)
					&& HeaderInfo.iccid != null
					&& !"".equals(HeaderInfo.iccid) && HeaderInfo.mac != null
					&& !"".equals(HeaderInfo.mac) && HeaderInfo.model != null
					&& !TextUtils.isEmpty(HeaderInfo.model)
					&& HeaderInfo.screen != null
					&& !TextUtils.isEmpty(HeaderInfo.screen)) {
				deviceinfo[0] = HeaderInfo.imsi;
				deviceinfo[1] = HeaderInfo.imei;
				deviceinfo[2] = HeaderInfo.iccid;
				deviceinfo[3] = HeaderInfo.mac;
				deviceinfo[4] = HeaderInfo.model;
				deviceinfo[5] = HeaderInfo.screen;
			} else {
				TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				String imsi = "";
				// Either telephony call may return null, which is stored as is. A
				// SecurityException from a missing permission is caught below.
				String imei = mTelephonyMgr.getDeviceId();
				String iccid = mTelephonyMgr.getSimSerialNumber();
				deviceinfo[0] = imsi;
				HeaderInfo.imsi = imsi;
				deviceinfo[1] = imei;
				HeaderInfo.imei = imei;
				deviceinfo[2] = iccid;
				HeaderInfo.iccid = iccid;
				WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo  info = wm.getConnectionInfo();
				String mac = info.getMacAddress();
				deviceinfo[3] = mac;
				HeaderInfo.mac = mac;
				deviceinfo[4] = Build.MODEL;
				DisplayMetrics dm = new DisplayMetrics();
				((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
				String screen = String.valueOf(dm.widthPixels) + "x" + String.valueOf(dm.heightPixels);
				deviceinfo[5] = screen;
			}
		}catch (Exception e) {
			// Errors are logged only in DebugMode. Otherwise they are silently swallowed.
			if (QualaTecConstants.DebugMode) {
				Log.e("qualatec", "Exception", e);
				CommonUtil.printLog("qualatec", "获取设备属性的时候报错，请确认相关权限是否添加了");
			}
		}
		return deviceinfo;
	}
}
