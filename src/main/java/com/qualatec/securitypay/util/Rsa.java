/*
 * Verifies a Base64 signature over UTF-8 text using a Base64, X.509-encoded RSA public key.
 */
package com.qualatec.securitypay.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class Rsa {

	/**
	 * 用Base64编码的公钥校验content的SHA1withRSA签名(Base64)，签名不符或格式不对时返回false
	 */
	public static boolean doCheck(String content, String sign, String publicKey) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(key);
			signature.update(content.getBytes("utf-8"));
			return signature.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (Exception e) {
			// Every failure, including bad Base64, a malformed key or a null argument, returns
			// false, so false does not tell a wrong signature apart from bad input.
			return false;
		}
	}
}
