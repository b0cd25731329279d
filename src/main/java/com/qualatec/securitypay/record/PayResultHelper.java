package com.qualatec.securitypay.record;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

// PLACEHOLDER (backend helper replaces)
public class PayResultHelper {
	public static void addRecord(Context c, JSONObject r, String type, boolean b) {}
	public static HashMap<String, JSONObject> getAllRecords(Context c, String[] types) { return new HashMap<String, JSONObject>(); }
	public static void updateSyncRecords(Context c, HashMap<String, JSONObject> r, String[] types) {}
}
