/*
 * Lazily created singleton whose update check only logs the requested show type; it never contacts
 * a server and never calls the callback.
 */
package com.qualatec.securitypay.update;

import android.app.Activity;
import android.util.Log;

import com.qualatec.securitypay.callback.IUpdateCallback;

/**
 * 版本更新检测；本版本没有更新服务器，检测只记录日志
 */
public class UpdateManager {

	private static UpdateManager updateManager;

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized UpdateManager getUpdateManager() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		return updateManager;
	}

	public void checkAppUpdate(Activity activity, IUpdateCallback callBack, int showType) {
		Log.i("UpdateManager", "no update server configured, showType " + showType);
	}
}
