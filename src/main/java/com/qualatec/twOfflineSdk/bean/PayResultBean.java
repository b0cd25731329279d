/*
 * Public pay-result fields; TwOfflinePayUtil fills code, msg and orderId.
 */
package com.qualatec.twOfflineSdk.bean;

public class PayResultBean {

	public int code;
	public String msg;
	public String orderId;
	public String tradeId;
}
