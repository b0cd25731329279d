package com.qualatec.securitypay.util;

// PLACEHOLDER (backend helper replaces)
public class DesUtil {
	public static String encrypt3des(String s, String key) throws Exception { return s; }
	public static String decrypt3des(String s, String key) throws Exception { return s; }
}
