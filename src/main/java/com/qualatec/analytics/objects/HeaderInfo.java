package com.qualatec.analytics.objects;

import android.content.Context;

import com.qualatec.analytics.common.DeviceUtil;

public class HeaderInfo {
	// 设备标识：imei imsi iccid mac
	public static String imei = "";
	public static String imsi = "";
	public static String iccid = "";
	public static String mac = "";

	// 手机型号
	public static String model = "";
	// 屏幕分辩率
	public static String screen = "";
	// 渠道ID
	public static String channelid = "";

	/**
	 * Fills the static fields from one device lookup; until this runs they stay empty strings.
	 * Order is imsi first, then imei, not the order declared.
	 */
	public static void Init(Context context) {
		String[] devs = DeviceUtil.getDeviceInfo(context);
		imsi = devs[0];
		imei = devs[1];
		iccid = devs[2];
		mac = devs[3];
		model = devs[4];
		screen = devs[5];
	}

}
