package com.qualatec.securitypay.util;

// PLACEHOLDER (backend helper replaces)
public class MD5 {
	public static String getMD5(String s) { return s; }
}
