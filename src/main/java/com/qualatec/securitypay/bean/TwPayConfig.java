/*
 * Root of the pay config: merchant, application and channel ids, version info, the goods list and
 * the pay types. Each list starts empty and is returned as is, so entries are added through its
 * getter.
 */
package com.qualatec.securitypay.bean;

import com.qualatec.twOfflineSdk.bean.Goods;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 支付配置，由 twpay.xml 解析而来
 */
public class TwPayConfig {

	private String merchantId;
	private String merchantName;
	private String applicationId;
	private String applicationName;
	/**
	 * This is the value that PaySettings.getDistributionChannels returns.
	 */
	private String channelsId;
	private String portal;
	private String url;
	private Date versionTime;
	private String versionCode;
	private String telephone;
	/**
	 * PayHelper.getGood scans this list in order, so when ids repeat, the first entry wins.
	 */
	private List<Goods> goodses = new ArrayList<Goods>();
	/**
	 * Order matters here: getCurPayType returns the first fitting type, and init offers methods in
	 * this order.
	 */
	private List<Paytype> paytypes = new ArrayList<Paytype>();

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getChannelsId() {
		return channelsId;
	}

	public void setChannelsId(String channelsId) {
		this.channelsId = channelsId;
	}

	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Date getVersionTime() {
		return versionTime;
	}

	public void setVersionTime(Date versionTime) {
		this.versionTime = versionTime;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public List<Goods> getGoodses() {
		return goodses;
	}

	public List<Paytype> getPaytypes() {
		return paytypes;
	}
}
