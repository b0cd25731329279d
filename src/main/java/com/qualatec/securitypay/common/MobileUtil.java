/*
 * Reports whether the current resource configuration is landscape; any other orientation,
 * including undefined, gives false.
 */
package com.qualatec.securitypay.common;

import android.content.Context;
import android.content.res.Configuration;

public class MobileUtil {

	// 是否横屏
	public static boolean isLandScape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
