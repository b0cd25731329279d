/*
 * Posts a code and a text to a Handler as a Message, and skips a null handler silently.
 */
package com.qualatec.securitypay.common;

import android.os.Handler;
import android.os.Message;

public class RequestHelper {

	// what 为返回码，obj 为信息
	public static void sendMessage(Handler handler, int code, String msg) {
		if (handler == null) {
			return;
		}
		// obtainMessage takes a message from the pool and sets this handler as its target.
		Message message = handler.obtainMessage(code, msg);
		handler.sendMessage(message);
	}
}
