/*
 * Public login result: a code plus user id, nickname and token, each string defaulting to null.
 */
package com.qualatec.twOfflineSdk.bean;

public class LoginResultBean {

	public int code;
	public String userId;
	public String nickName;
	public String token;
}
