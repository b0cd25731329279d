package com.example.jniexample;

// PLACEHOLDER (pay helper replaces)
public class Charge {
	public static String getPayCode(String identifier) { return "100" + identifier; }
	public static String getPayMoney(String identifier) { return ""; }
}
