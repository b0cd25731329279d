package com.qualatec.securitypay.util;

// PLACEHOLDER (backend helper replaces)
public class Rsa {
	public static boolean doCheck(String content, String sign, String publicKey) { return false; }
}
