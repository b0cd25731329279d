/*
 * Read-only code and content strings; nothing shown here sets them.
 */
package com.qualatec.twOfflineSdk.bean;

public class ReturnModel {

	private String code;
	private String content;

	public String getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}
}
