/*
 * Encrypts and decrypts UTF-8 text with DESede and exchanges the ciphertext as uppercase
 * hexadecimal.
 */
package com.qualatec.securitypay.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES(DESede/ECB/PKCS5Padding)，密钥为24个字符，密文为十六进制字符串
 */
public class DesUtil {

	private static final String algorithm = "DESede/ECB/PKCS5Padding";
	private static final String encoding = "utf-8";

	public static String encrypt3des(String content, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(algorithm);
		// The key's UTF-8 bytes serve directly as key material, with no hashing or derivation.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(encoding), "DESede"));
		byte[] bytes = cipher.doFinal(content.getBytes(encoding));
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Each byte becomes two uppercase hex digits (byte -1 becomes FF), so the output is
			// twice the ciphertext length.
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	public static String decrypt3des(String content, String key) throws Exception {
		// Digits are read in pairs; an odd trailing digit is dropped by the integer division.
		byte[] bytes = new byte[content.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(content.substring(i * 2, i * 2 + 2), 16);
		}
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(encoding), "DESede"));
		return new String(cipher.doFinal(bytes), encoding);
	}
}
