/*
 * Plain data holder for SDK configuration: per-channel identifiers, payment options, version and
 * display settings, plus contact fields. Each field has a getter and a setter that read or write
 * it directly with no validation, conversion or defaults, so unset strings are null and unset
 * flags are false. Values that look numeric, such as the price and the splash time, are kept as
 * String and must be parsed by whoever reads them.
 */
package com.qualatec.twOfflineSdk.bean;

public class TwOfflineSettingBean {
	
	private String channelCS;
	
	private String channelWDJ;
	
	private String payWayId; //支付编号
	
	/**
	 * Defaults to false until set; read through isDisplayPayView rather than a get method.
	 */
	private boolean displayPayView;
	
	private String channelId;
	
	/**
	 * Kept as free text; nothing here checks its format.
	 */
	private String configFileVersion;
	
	private String updateTime;
	
	private String declareMsg; //申明信息
	
	/**
	 * Fields starting with is get accessors isUcSDKUsed and setUcSDKUsed, so bean introspection
	 * sees a property named ucSDKUsed while field-based mappers use isUcSDKUsed; config keys have
	 * to match whichever tool fills this object.
	 */
	private boolean isUcSDKUsed; //是否调用UC SDK
	
	private String channelBD; //百度渠道
	
	private String channel360;//360渠道
	
	private String channelUC;//UC渠道
	
	private String channelXM;//小米渠道
	
	private String channelTX;//腾讯渠道
	
	private String channelCTCC;//电信渠道
	
	private String channelCUCC;//联通渠道
	
	private String channelMM;//移动MM渠道
	
	private String channelCMCC;//移动渠道
	
	private boolean isXmSDKUsed; //小米是否调用小米SDK
	
	/**
	 * The amount is text, not a number; a reader has to parse it and handle null or a malformed
	 * value itself.
	 */
	private String xmOpenedPrice; //开启小米计费的金额
	
	private String appKey;
	
	private String sdkVersion; //SDK版本号
	
	/**
	 * Display time as text with no unit enforced here; parse it before use.
	 */
	private String splashTime; //启动界面显示时间
	
	private String verifyCode; //验证码

	private String spName;

	private String telephone;

	public String getChannelWDJ() {
		return channelWDJ;
	}

	public void setChannelWDJ(String channelWDJ) {
		this.channelWDJ = channelWDJ;
	}

	public String getChannelCS() {
		return channelCS;
	}

	public void setChannelCS(String channelCS) {
		this.channelCS = channelCS;
	}

	public String getPayWayId() {
		return payWayId;
	}
	
	public void setPayWayId(String payWayId) {
		this.payWayId = payWayId;
	}

	public boolean isDisplayPayView() {
		return displayPayView;
	}

	public void setDisplayPayView(boolean displayPayView) {
		this.displayPayView = displayPayView;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getConfigFileVersion() {
		return configFileVersion;
	}

	public void setConfigFileVersion(String configFileVersion) {
		this.configFileVersion = configFileVersion;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getDeclareMsg() {
		return declareMsg;
	}

	public void setDeclareMsg(String declareMsg) {
		this.declareMsg = declareMsg;
	}

	public boolean isUcSDKUsed() {
		return isUcSDKUsed;
	}

	/**
	 * The parameter keeps the field's name, so this.isUcSDKUsed is needed to reach the field
	 * instead of the argument.
	 */
	public void setUcSDKUsed(boolean isUcSDKUsed) {
		this.isUcSDKUsed = isUcSDKUsed;
	}

	public String getChannelBD() {
		return channelBD;
	}

	public void setChannelBD(String channelBD) {
		this.channelBD = channelBD;
	}

	public String getChannel360() {
		return channel360;
	}

	public void setChannel360(String channel360) {
		this.channel360 = channel360;
	}

	public String getChannelUC() {
		return channelUC;
	}

	public void setChannelUC(String channelUC) {
		this.channelUC = channelUC;
	}

	public String getChannelXM() {
		return channelXM;
	}

	public void setChannelXM(String channelXM) {
		this.channelXM = channelXM;
	}
	
	public String getChannelTX() {
		return channelTX;
	}

	public void setChannelTX(String channelTX) {
		this.channelTX = channelTX;
	}

	public String getChannelCTCC() {
		return channelCTCC;
	}

	public void setChannelCTCC(String channelCTCC) {
		this.channelCTCC = channelCTCC;
	}

	public String getChannelCUCC() {
		return channelCUCC;
	}

	public void setChannelCUCC(String channelCUCC) {
		this.channelCUCC = channelCUCC;
	}

	public String getChannelMM() {
		return channelMM;
	}

	public void setChannelMM(String channelMM) {
		this.channelMM = channelMM;
	}

	public String getChannelCMCC() {
		return channelCMCC;
	}

	public void setChannelCMCC(String channelCMCC) {
		this.channelCMCC = channelCMCC;
	}

	public boolean isXmSDKUsed() {
		return isXmSDKUsed;
	}

	/**
	 * Same pattern as setUcSDKUsed: the setter drops the is prefix while the field keeps it.
	 */
	public void setXmSDKUsed(boolean isXmSDKUsed) {
		this.isXmSDKUsed = isXmSDKUsed;
	}

	public String getXmOpenedPrice() {
		return xmOpenedPrice;
	}

	/**
	 * No range or format check; an empty or negative string is stored as given.
	 */
	public void setXmOpenedPrice(String xmOpenedPrice) {
		this.xmOpenedPrice = xmOpenedPrice;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getSplashTime() {
		return splashTime;
	}

	public void setSplashTime(String splashTime) {
		this.splashTime = splashTime;
	}
	
	public String getVerifyCode() {
		return verifyCode;
	}

	/**
	 * verifyCode is stored and returned verbatim, like every other field.
	 */
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getSpName() {
		return spName;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}

	public String getTelephone() {
		return telephone;
	}

	/**
	 * telephone is kept as a string so leading zeros or symbols survive; no format check is done.
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

}
