/*
 * Pairs a key with a data string; both are write-only here.
 */
package com.qualatec.twOfflineSdk.bean;

public class CacheModel {

	private String key;
	private String data;

	public void setKey(String key) {
		this.key = key;
	}

	public void setData(String data) {
		this.data = data;
	}
}
