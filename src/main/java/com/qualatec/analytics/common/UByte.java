/*
 * Widens a byte to its unsigned value, from 0 to 255.
 */
package com.qualatec.analytics.common;

public class UByte {

	/**
	 * 无符号字节转short，例如 -85 (0xAB) 得到 171
	 */
	public static short byteToShort(byte b) {
		return (short) (b & 0xff);
	}
}
