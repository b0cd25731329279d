/*
 * Holds one public int result code, which defaults to 0.
 */
package com.qualatec.twOfflineSdk.bean;

public class InitResultBean {

	public int code;
}
