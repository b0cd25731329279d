/*
 * Reads network availability, the SIM operator and device identifiers from Android system
 * services, and carries on when a service or permission is missing.
 */
package com.qualatec.securitypay.common;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.qualatec.analytics.common.CommonUtil;

public class DeviceUtil {

	// 是否有可用网络
	public static boolean haveInternet(Context context) {
		return CommonUtil.isNetworkAvailable(context);
	}

	/**
	 * SIM卡运营商代码，每个运营商一个代码（见 ICCID.OPERATOR），未知时为 SIM 卡的 MCC+MNC
	 */
	public static String getOperatorCode(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service gives a null operator, which owns rejects, so null comes
		// back.
		String operator = tm == null ? null : tm.getSimOperator();
		// Example: SIM operator 46002 matches the constant that lists MNC 02 and maps to that
		// constant's code 46000, while an unlisted 31026 is returned as read.
		for (ICCID.OPERATOR o : ICCID.OPERATOR.values()) {
			if (o.owns(operator)) {
				return o.getCode();
			}
		}
		return operator;
	}

	// {imei, imsi, mac}，取不到的为空串
	public static String[] getDeviceInfo(Context context) {
		String[] info = { "", "", "" };
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// If getSubscriberId throws, the IMEI already read is kept; a null from either getter
			// replaces the empty-string default.
			info[0] = tm.getDeviceId();
			info[1] = tm.getSubscriberId();
		} catch (Exception e) {
			// 没有读取手机状态的权限
		}
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// This has its own try so that a Wi-Fi failure does not discard the telephony values.
			info[2] = wm.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
		}
		return info;
	}
}
