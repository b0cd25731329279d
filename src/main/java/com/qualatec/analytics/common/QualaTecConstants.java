package com.qualatec.analytics.common;

/**
 * Settings of the agent. appid, preUrl and channelid are filled from tw-analytics.xml by
 * AssetsUitlity.
 */
public class QualaTecConstants {
	/**
	 * All three stay "" until tw-analytics.xml is read. Posting to "" throws
	 * MalformedURLException, so the record is treated as not sent and stored.
	 */
	public static String appid = "";
	// url the records are posted to
	public static String preUrl = "";
	public static String channelid = "";

	// locked by every write of the agent's saved settings and stored records
	public static final Object saveOnlineConfigMutex = new Object();

	/**
	 * Turns CommonUtil.printLog output on or off.
	 */
	public static boolean DebugMode = false;
}
