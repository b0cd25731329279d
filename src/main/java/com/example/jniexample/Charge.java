/*
 * Maps gift identifiers "1" to "5" onto pay codes and prices at index identifier−1; any other text
 * makes parseInt or the array lookup throw.
 */
package com.example.jniexample;

/**
 * 计费点：Main 的礼包 "1".."5"（10/50/100/200/300 金币，1/5/10/20/30 元）对应 twpay.xml 的商品 1001..1005
 */
public class Charge {

	private static final String[] PAY_CODES = { "1001", "1002", "1003", "1004", "1005" };
	private static final String[] PAY_MONEYS = { "1", "5", "10", "20", "30" };

	public static String getPayCode(String identifier) {
		return PAY_CODES[Integer.parseInt(identifier) - 1];
	}

	public static String getPayMoney(String identifier) {
		return PAY_MONEYS[Integer.parseInt(identifier) - 1];
	}
}
