/*
 * Stand-in for the Xiaomi game center SDK's payment listener (billing service, not bundled).
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	public void finishPayProcess(int code);
}
