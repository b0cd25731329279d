/*
 * Keeps the app, channel and SDK version in static fields and builds the request header from them.
 */
package com.qualatec.securitypay.common;

import com.qualatec.analytics.common.Des;

import org.json.JSONObject;

/**
 * 基础传输通道的参数，由InitPayService.initConfig设置
 */
public class TwPaySetting {

	public static long appId;
	public static String appKey;
	public static long channelId;
	public static String sdkVersion;

	private static Head head;

	/**
	 * Copies the current static values into a new Head; later changes to the fields take effect
	 * only after setHead is called again.
	 */
	public static void setHead() {
		head = new Head(appId, channelId, sdkVersion);
	}

	public static Head getHead() {
		return head;
	}

	/**
	 * 请求头：应用、渠道和SDK版本，DES加密后随请求发送（appKey不发送，只用于签名）
	 */
	public static class Head {
		private long appId;
		private long channelId;
		private String sdkVersion;

		Head(long appId, long channelId, String sdkVersion) {
			this.appId = appId;
			this.channelId = channelId;
			this.sdkVersion = sdkVersion;
		}

		/**
		 * Serialises the three values to JSON and encrypts the text with Des.encryption; JSON and
		 * encryption errors propagate to the caller.
		 */
		public String encode() throws Exception {
			JSONObject json = new JSONObject();
			json.put("appId", appId);
			json.put("channelId", channelId);
			json.put("sdkVersion", sdkVersion);
			return Des.encryption(json.toString());
		}
	}
}
