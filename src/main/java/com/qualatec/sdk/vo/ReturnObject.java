package com.qualatec.sdk.vo;

// PLACEHOLDER (backend helper replaces)
public class ReturnObject {
	public String resultCode;
	public ReturnObject decode(String s) { return this; }
	public String getContent() { return null; }
}
