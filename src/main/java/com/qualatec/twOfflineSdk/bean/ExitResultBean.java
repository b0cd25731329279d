/*
 * Holds a single public int code and has no behaviour.
 */
package com.qualatec.twOfflineSdk.bean;

public class ExitResultBean {

	public int code;
}
