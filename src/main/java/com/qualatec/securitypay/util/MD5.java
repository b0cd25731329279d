/*
 * Hashes text to a lowercase hexadecimal MD5 digest.
 */
package com.qualatec.securitypay.util;

import java.security.MessageDigest;

public class MD5 {

	/**
	 * 返回字符串(UTF-8)的MD5，32位小写十六进制；失败时返回null
	 */
	public static String getMD5(String content) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// %02x keeps leading zeros, so the 16 digest bytes always give 32 characters; a
				// null input throws into the catch and returns null.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
