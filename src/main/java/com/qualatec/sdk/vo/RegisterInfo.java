package com.qualatec.sdk.vo;

// PLACEHOLDER (backend helper replaces)
public class RegisterInfo {
	public void setPassword(String s) {}
	public void setRegisterImei(String s) {}
	public void setRegisterIdfa(String s) {}
	public String toJson() { return "{}"; }
}
