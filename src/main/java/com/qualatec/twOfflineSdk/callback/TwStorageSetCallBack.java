/*
 * Callback for a keyed write: success, an error, or both the local and server values on a
 * conflict.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwStorageSetCallBack {
	public void onSuccess(String key);

	// 服务器上已存有不同的值
	public void onConflict(String key, String value, String serverValue);

	public void onError(String msg, int code);
}
