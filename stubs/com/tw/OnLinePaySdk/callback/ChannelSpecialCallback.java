/*
 * Stand-in for the online (360 channel) SDK's channel callback; the online SDK is not bundled.
 */
package com.tw.OnLinePaySdk.callback;

public interface ChannelSpecialCallback {
	public void switchAccount(int code, String msg);

	public void otherHandler(int code, String msg);

	public void logoutAccount(int code, String msg);
}
