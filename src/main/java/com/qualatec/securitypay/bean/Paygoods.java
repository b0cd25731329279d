/*
 * Per-goods pay settings for one pay type, stored in Paytype's paygoods map. Every field is a
 * string, and only goodsId and productCode have getters.
 */
package com.qualatec.securitypay.bean;

public class Paygoods {

	/**
	 * PayHelper finds this entry by payCode, and Paytype keys the map by goodsId, so the two share
	 * one id space; for example, payCode "1001" finds the entry keyed "1001".
	 */
	private String goodsId;
	/**
	 * Kept as text; nothing here parses it as a number.
	 */
	private String money;
	private String payCode;
	private String nextCycle;
	private String cmccCode;
	private String cuccCode;
	private String feeCode;
	private String ctccCode;
	private String isRepeat;
	private String tip;
	private String okInfo;
	private String productNum;
	private String contentCode;
	private String productId;
	private String goodsubid;
	/**
	 * Sent as productCode in the order JSON that PayHelper builds for MIGAME payments.
	 */
	private String productCode;
	private String requestId;
	private String appChargeId;
	private String txSaveNum;
	private String txGoodsName;
	private String txGoodsDes;
	private String goodsCode;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public void setNextCycle(String nextCycle) {
		this.nextCycle = nextCycle;
	}

	public void setCmccCode(String cmccCode) {
		this.cmccCode = cmccCode;
	}

	public void setCuccCode(String cuccCode) {
		this.cuccCode = cuccCode;
	}

	public void setFeeCode(String feeCode) {
		this.feeCode = feeCode;
	}

	public void setCtccCode(String ctccCode) {
		this.ctccCode = ctccCode;
	}

	public void setIsRepeat(String isRepeat) {
		this.isRepeat = isRepeat;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setOkInfo(String okInfo) {
		this.okInfo = okInfo;
	}

	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}

	public void setContentCode(String contentCode) {
		this.contentCode = contentCode;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setGoodsubid(String goodsubid) {
		this.goodsubid = goodsubid;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setAppChargeId(String appChargeId) {
		this.appChargeId = appChargeId;
	}

	public void setTxSaveNum(String txSaveNum) {
		this.txSaveNum = txSaveNum;
	}

	public void setTxGoodsName(String txGoodsName) {
		this.txGoodsName = txGoodsName;
	}

	public void setTxGoodsDes(String txGoodsDes) {
		this.txGoodsDes = txGoodsDes;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
}
