/*
 * Stand-in for the ad SDK's ad wall listener; the ad SDK is not bundled (ad services are not rebuilt).
 */
package com.qualatec.game.ad.listener;

public interface AdWallListener {
	public void onErro(int errCode, String errInfo);
}
