/*
 * One pay type from the pay config. Its id selects the payment method, and appId and appKey feed
 * the MIGAME order in PayHelper. operators and province limit where the type applies, and paygoods
 * holds its per-goods settings.
 */
package com.qualatec.securitypay.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式，paygoods 以 goodsId 为键
 */
public class Paytype {

	/**
	 * Passed to PayMethod.getEnum, and also written as payTypeId into each pay record.
	 */
	private String id;
	private String name;
	private String currencyUnit;
	private String appId;
	private String appKey;
	private String cpid;
	/**
	 * Blank or null means any operator; otherwise PayHelper accepts a value only when it is a
	 * substring of this text.
	 */
	private String operators;
	/**
	 * Follows the same rule as operators, applied to the province.
	 */
	private String province;
	private String cpCode;
	private String softcode;
	private String softkey;
	private String sdkversion;
	private String goodversion;
	private String onlinePayAppId;
	private String sellOff;
	private String channelid;
	private Map<String, Paygoods> paygoods = new HashMap<String, Paygoods>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCurrencyUnit(String currencyUnit) {
		this.currencyUnit = currencyUnit;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCpCode(String cpCode) {
		this.cpCode = cpCode;
	}

	public void setSoftcode(String softcode) {
		this.softcode = softcode;
	}

	public void setSoftkey(String softkey) {
		this.softkey = softkey;
	}

	public void setSdkversion(String sdkversion) {
		this.sdkversion = sdkversion;
	}

	public void setGoodversion(String goodversion) {
		this.goodversion = goodversion;
	}

	public String getOnlinePayAppId() {
		return onlinePayAppId;
	}

	public void setOnlinePayAppId(String onlinePayAppId) {
		this.onlinePayAppId = onlinePayAppId;
	}

	public void setSellOff(String sellOff) {
		this.sellOff = sellOff;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	/**
	 * Returns the map itself, so entries are added by putting them into the returned map.
	 */
	public Map<String, Paygoods> getPaygoods() {
		return paygoods;
	}
}
