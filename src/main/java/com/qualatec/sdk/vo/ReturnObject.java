/*
 * decode ignores the receiver and returns a new instance that Gson parses from the given JSON.
 */
package com.qualatec.sdk.vo;

import com.google.gson.Gson;

/**
 * 服务器应答：{"resultCode":"0000","content":"..."}，0000为成功
 */
public class ReturnObject {

	public String resultCode;
	private String content;

	public ReturnObject decode(String json) {
		return new Gson().fromJson(json, ReturnObject.class);
	}

	public String getContent() {
		return content;
	}
}
