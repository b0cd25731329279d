/*
 * Looks up resource ids at runtime, by name and type, in the application's own package.
 */
package com.qualatec.securitypay.common;

import android.content.Context;

/**
 * 按名称取资源id，SDK以名称引用宿主应用中的资源
 */
public class Resource {

	private static int getIdentifier(Context context, String name, String type) {
		// Returns 0 when no such resource exists; only getString checks for this, and the other
		// getters hand the 0 to the caller.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayout(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getDrawable(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getStyle(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	// 没有该字符串时返回null
	public static String getString(Context context, String name) {
		int id = getIdentifier(context, name, "string");
		// Example: a name missing from the string resources gives id 0, and the method returns
		// null instead of calling getString, which would throw.
		return id == 0 ? null : context.getString(id);
	}
}
