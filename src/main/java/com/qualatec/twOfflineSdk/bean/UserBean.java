/*
 * User data that converts to and from JSON with Gson.
 */
package com.qualatec.twOfflineSdk.bean;

import com.google.gson.Gson;

/**
 * 本地保存的用户信息，toString() 的结果可由 toBean(String) 读回
 */
public class UserBean {

	public String userId;
	public String token;
	public String userPwd;
	public String nickName;
	public String extra;

	public UserBean() {
	}

	public UserBean(String userId, String token, String userPwd, String nickName, String extra) {
		this.userId = userId;
		this.token = token;
		this.userPwd = userPwd;
		this.nickName = nickName;
		this.extra = extra;
	}

	/**
	 * Leaves this instance untouched and returns a new bean parsed from the string, so any
	 * instance can call it, for example new UserBean().toBean(s).
	 */
	public UserBean toBean(String userStr) {
		return new Gson().fromJson(userStr, UserBean.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
