/*
 * Process-wide holder of the pay component's config and status, created lazily by a synchronized
 * getInstance. PayHelper reads the config, province and operators from here, so the config must be
 * set before any goods or pay-type lookup.
 */
package com.qualatec.securitypay;

import android.content.Context;

import com.qualatec.securitypay.bean.TwPayConfig;

/**
 * 支付组件的运行状态
 */
public class PaySettings {

	private static PaySettings instance;

	private Context context;
	/**
	 * Null until setTwPayConfig is called. PayHelper uses it without a null check, while
	 * getDistributionChannels returns null when it is unset.
	 */
	private TwPayConfig twPayConfig;
	private boolean init = false; // SDK初始化完成
	private boolean endInit = false; // 配置加载完成
	private boolean login = false;
	private boolean miGameInit = false;
	private boolean thirdPartLogined = false;
	private boolean endSync = false;
	private boolean endPaySync = false;
	private String iccid;
	/**
	 * province and operators are matched by substring against each Paytype's limits in PayHelper.
	 */
	private String province;
	private String operators;

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized PaySettings getInstance() {
		if (instance == null) {
			instance = new PaySettings();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public TwPayConfig getTwPayConfig() {
		return twPayConfig;
	}

	public void setTwPayConfig(TwPayConfig twPayConfig) {
		this.twPayConfig = twPayConfig;
	}

	public boolean isInit() {
		return init;
	}

	public void setInit(boolean init) {
		this.init = init;
	}

	public boolean isEndInit() {
		return endInit;
	}

	public void setEndInit(boolean endInit) {
		this.endInit = endInit;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public boolean isMiGameInit() {
		return miGameInit;
	}

	public void setMiGameInit(boolean miGameInit) {
		this.miGameInit = miGameInit;
	}

	public boolean isThirdPartLogined() {
		return thirdPartLogined;
	}

	public void setThirdPartLogined(boolean thirdPartLogined) {
		this.thirdPartLogined = thirdPartLogined;
	}

	public void setEndSync(boolean endSync) {
		this.endSync = endSync;
	}

	public void setEndPaySync(boolean endPaySync) {
		this.endPaySync = endPaySync;
	}

	public String getIccid() {
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}

	/**
	 * 分发渠道，即配置中的渠道号
	 */
	public String getDistributionChannels() {
		return twPayConfig == null ? null : twPayConfig.getChannelsId();
	}
}
