package com.qualatec.twOfflineSdk.callback;

/**
 * SDK 回调：eventId 1 初始化、2 登录、3 支付、4 退出，result 为对应结果的 json
 */
public interface TwOfflineCallback {
	/**
	 * adWallShow also answers with event 2, carrying plain text rather than json.
	 */
	public void onResponse(int eventId, String result);
}
