package com.example.jniexample;

import android.content.Context;
import android.widget.Button;

import com.qualatec.twOfflineSdk.tools.Tools;

// PLACEHOLDER (redeem helper replaces)
public class HttpUtil {
	public static String getUserId(Context c) { return Tools.genarateUUID(); }
	public static void connURL(Context c, Button b, String url) {}
}
