/*
 * Stores pay records in a private SharedPreferences file and tracks which ones still need
 * uploading. addRecord writes each record under a fresh key with a synced flag, getAllRecords
 * returns the unsynced records of the given types, and updateSyncRecords rewrites those keys as
 * synced after an upload. The type prefix on each key lets several types share one file.
 */
package com.qualatec.securitypay.record;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地保存的支付记录，键为"类型:编号"，值为{record, synced}；未同步的记录在初始化时发往服务器
 */
public class PayResultHelper {

	private static final String PREFS_NAME = "tw_pay_records";

	/**
	 * @param needSync 为false时记录保存为已同步，不再上传
	 */
	public static void addRecord(Context context, JSONObject record, String type, boolean needSync) {
		// The random UUID makes every key unique, so adding the same record twice stores two
		// entries; commit writes synchronously.
		save(prefs(context).edit(), type + ":" + UUID.randomUUID(), record, !needSync).commit();
	}

	/**
	 * 返回这些类型中尚未同步的记录
	 */
	public static HashMap<String, JSONObject> getAllRecords(Context context, String[] types) {
		HashMap<String, JSONObject> records = new HashMap<String, JSONObject>();
		for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
			// The colon is part of the prefix, so type pay matches pay:… but not payx:….
			if (!isOfTypes(entry.getKey(), types)) {
				continue;
			}
			try {
				// Entries whose JSON is malformed, or that lack record or synced, are logged and
				// skipped.
				JSONObject item = new JSONObject((String) entry.getValue());
				if (!item.getBoolean("synced")) {
					records.put(entry.getKey(), item.getJSONObject("record"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return records;
	}

	/**
	 * 把已上传的记录标为已同步
	 */
	public static void updateSyncRecords(Context context, HashMap<String, JSONObject> records, String[] types) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for (Map.Entry<String, JSONObject> entry : records.entrySet()) {
			if (isOfTypes(entry.getKey(), types)) {
				// Keys of other types are ignored, and each remaining key is rewritten whether or
				// not it was stored before, so pass the keys that getAllRecords returned.
				save(editor, entry.getKey(), entry.getValue(), true);
			}
		}
		editor.commit();
	}

	private static SharedPreferences.Editor save(SharedPreferences.Editor editor, String key, JSONObject record,
			boolean synced) {
		JSONObject item = new JSONObject();
		try {
			item.put("record", record);
			// If a put fails, the item is still saved with whatever fields were already set.
			item.put("synced", synced);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return editor.putString(key, item.toString());
	}

	private static boolean isOfTypes(String key, String[] types) {
		for (String type : types) {
			if (key.startsWith(type + ":")) {
				return true;
			}
		}
		return false;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
