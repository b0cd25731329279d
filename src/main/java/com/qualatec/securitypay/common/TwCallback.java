package com.qualatec.securitypay.common;

/**
 * HttpAsyncTask calls this on the UI thread after each request.
 */
public interface TwCallback {
	// returnObject 为服务器的应答，失败时为 null
	public void responseData(String returnObject);
}
