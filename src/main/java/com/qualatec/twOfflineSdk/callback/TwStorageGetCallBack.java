/*
 * Callback pair for a keyed read: the value on success, or a message and code on error.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwStorageGetCallBack {
	public void onSuccess(String key, String value);

	public void onError(String msg, int code);
}
