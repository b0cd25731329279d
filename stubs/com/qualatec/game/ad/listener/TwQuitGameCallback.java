/*
 * Stand-in for the ad SDK's quit dialog callback; the ad SDK is not bundled (ad services are not rebuilt).
 */
package com.qualatec.game.ad.listener;

public interface TwQuitGameCallback {
	public void quitGame();

	public void returnGame();
}
