/*
 * Pairs a numeric login type with a name; only the type can be read back, because the name has a
 * setter but no getter.
 */
package com.qualatec.twOfflineSdk.bean;

public class LoginTypeBean {

	private int loginType;
	private String loginTypeName;

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public void setLoginTypeName(String loginTypeName) {
		this.loginTypeName = loginTypeName;
	}
}
