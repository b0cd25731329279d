/*
 * Encrypts and decrypts strings with DES in CBC mode and PKCS5 padding, using one fixed key and IV
 * for both directions. Ciphertext travels as hex text: encryption turns the cipher bytes into
 * uppercase hex, and decrypt parses hex back to bytes before deciphering and reads the result as
 * UTF-8.
 */
package com.qualatec.analytics.common;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Des {

	// 密钥是8字节，算法的向量也需要设置，这两者加密和解密一致
	private static final String desKey = "twSdkKey";
	private static final String algorithm = "DES/CBC/PKCS5Padding";
	private static final String baseAlgorithm = "DES";
	private static final byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };
	private static final String encoding = "utf-8";

	/***
	 * DES加密
	 * 
	 * @param content
	 * @return
	 * @throws Exception
	 */
	public static String encryption(String content) 
			throws Exception {
		byte[] contentBytes = content.getBytes(encoding);
		IvParameterSpec ivParas = new IvParameterSpec(iv);
		SecretKeySpec keySpec = new SecretKeySpec(desKey.getBytes(),
				baseAlgorithm);
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParas);
		// PKCS5 padding rounds up to whole 8-byte blocks. A 5-byte input gives 8 cipher bytes,
		// hence 16 hex characters, and an 8-byte input gives 16 bytes and 32 characters.
		byte[] cipherText = cipher.doFinal(contentBytes);
		return bytesToString(cipherText);
	}

	/**
	 * DES解密
	 * 
	 * @param content
	 *            密文
	 * @return str 解密后的字符串
	 * @throws Exception
	 */
	public static String decrypt(String content) 
			throws Exception {
		byte[] cipherByte = StringToBytes(content);
		IvParameterSpec ivPara = new IvParameterSpec(iv);
		SecretKeySpec keySpec = new SecretKeySpec(desKey.getBytes(),
				baseAlgorithm);
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.DECRYPT_MODE, keySpec, ivPara);
		byte[] clearByte = cipher.doFinal(cipherByte);
		return new String(clearByte, encoding);
	}

	/**
	 * Returns the low eight bits of number, so 0x00A5 becomes the byte 0xA5 (-91 signed).
	 */
	private static byte shortToByte(short number) {
		byte[] byteNum = new byte[2];
		int byteType = 0;
		byteNum[0] = (byte) (number & 0xff);
		if (byteNum[0] <= 127) {
			byteType = byteNum[0];
		} else {
			byte num = (byte) (byteNum[0] - 128);
			num = (byte) (num | 0x80);
			byteType = num;
		}
		return (byte) byteType;
	}

	private static String bytesToString(byte byteType[]) {
		short temp;// 存放低四位
		short temp2;// 存放高四位
		char str0;// 存放转化后的低四位对应的十六进制
		char str1;// 存放转化后的高四位对应的十六进制
		String str = "";
		// Each byte becomes two uppercase hex characters, high four bits first. For example, 0x3C
		// gives "3C" and 0xA5 gives "A5".
		for (int i = 0; i < byteType.length; i++) {
			temp = UByte.byteToShort(byteType[i]);
			temp = (short) (temp & 0x0f);
			temp2 = UByte.byteToShort(byteType[i]);
			temp2 = (short) (temp2 & 0xf0);
			temp2 = (short) (temp2 >> 4);
			if (temp2 >= 0 && temp2 <= 9) {
				str1 = (char) (temp2 + 0x30);
			} else {
				str1 = (char) (temp2 + 0x41 - 10);
			}
			if (temp >= 0 && temp <= 9) {
				str0 = (char) (temp + 0x30);
			} else {
				str0 = (char) (temp + 0x41 - 10);
			}
					
			str = str + str1;
			str = str + str0;
		}
		return str;
	}

	private static byte[] StringToBytes(String str) {
		// Two characters make one byte, so a trailing character in an odd-length string is
		// ignored.
		byte[] ss = new byte[str.length() / 2];
		char low = 0;
		char high = 0;
		short num = 0;
		for (int i = 0; i < str.length() / 2; i++) {
			high = str.charAt(i * 2);
			low = str.charAt(i * 2 + 1);
			if (high >= '0' && high <= '9') {
				num = (short) (high - '0');
			} else {
				if (high >= 'A' && high <= 'F') {
					num = (short) (high - 'A' + 10);
				} else {
					if (high >= 'a' && high <= 'f') {
						num = (short) (high - 'a' + 10);
					} else {
						num = 0;
					}
				}
			}
			num = (short) (num << 4);
			if (low >= '0' && low <= '9') {
				num = (short) (num | (short) (low - '0'));
			} else {
				if (low >= 'A' && low <= 'F') {
					num = (short) (num | (short) (low - 'A' + 10));
				} else {
					if (low >= 'a' && low <= 'f') {
						num = (short) (num | (short) (low - 'a' + 10));
					} else {
						num = 0;
					}
				}
			}
			ss[i] = shortToByte(num);
		}
		return ss;
	}
}
