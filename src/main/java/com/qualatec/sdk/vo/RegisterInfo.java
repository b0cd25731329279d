/*
 * Gson serializes the three private fields under their own names and by default omits fields left
 * null.
 */
package com.qualatec.sdk.vo;

import com.google.gson.Gson;

/**
 * 一键注册时提交的用户信息
 */
public class RegisterInfo {

	private String password;
	private String registerImei;
	private String registerIdfa;

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRegisterImei(String registerImei) {
		this.registerImei = registerImei;
	}

	public void setRegisterIdfa(String registerIdfa) {
		this.registerIdfa = registerIdfa;
	}

	public String toJson() {
		return new Gson().toJson(this);
	}
}
