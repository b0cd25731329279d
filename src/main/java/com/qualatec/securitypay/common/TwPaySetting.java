package com.qualatec.securitypay.common;

// PLACEHOLDER (backend helper replaces)
public class TwPaySetting {
	public static long appId;
	public static String appKey;
	public static long channelId;
	public static String sdkVersion;
	public static class Head { public String encode() { return ""; } }
	public static void setHead() {}
	public static Head getHead() { return new Head(); }
}
