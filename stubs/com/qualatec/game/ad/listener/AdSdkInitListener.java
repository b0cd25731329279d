/*
 * Stand-in for the ad SDK's init listener; the ad SDK is not bundled (ad services are not rebuilt).
 */
package com.qualatec.game.ad.listener;

public interface AdSdkInitListener {
	public void onSuccess();

	public void onFailedToResult(String resultCode, String resultMessage);

	public void onFailedToRequest(Throwable error, int errorCode, String errorMessage);
}
