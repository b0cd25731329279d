/*
 * Plain holder for a goods id, name and price, all kept as strings, so a price such as 5.00 keeps
 * its text form and is never parsed here.
 */
package com.qualatec.twOfflineSdk.bean;

public class Goods {

	private String goodsId;
	private String goodsName;
	private String price;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
