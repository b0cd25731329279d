/*
 * Keeps analytics records in one JSON file in the app's files directory. run merges a batch into
 * that file. read and write are the raw file access that GetInfoFromFile also uses, and each
 * caller shown holds saveOnlineConfigMutex around them.
 */
package com.qualatec.analytics.dao;

import android.content.Context;

import com.qualatec.analytics.common.QualaTecConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

/**
 * Appends records to the stored ones. Both hold arrays of records by key, e.g.
 * {"errorInfo":[{...}],"eventInfo":[{...},{...}]}.
 */
public class SaveInfo implements Runnable {

	private static final String FILE_NAME = "qualatec_agent_info";

	private Context context;
	private JSONObject newdata;

	public SaveInfo(Context context, JSONObject newdata) {
		this.context = context;
		this.newdata = newdata;
	}

	public void run() {
		synchronized (QualaTecConstants.saveOnlineConfigMutex) {
			try {
				JSONObject stored = read(context);
				Iterator<String> keys = newdata.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					// Appends to the existing array, so duplicate records are kept. For example,
					// stored {"eventInfo":[a]} plus {"eventInfo":[b],"errorInfo":[c]} gives
					// {"eventInfo":[a,b],"errorInfo":[c]}.
					JSONArray records = stored.optJSONArray(key);
					if (records == null) {
						records = new JSONArray();
						stored.put(key, records);
					}
					JSONArray added = newdata.getJSONArray(key);
					for (int i = 0; i < added.length(); i++) {
						records.put(added.get(i));
					}
				}
				write(context, stored);
			} catch (Exception e) {
				// On failure, the new batch is not stored.
				e.printStackTrace();
			}
		}
	}

	/**
	 * The stored records, {} when there are none.
	 */
	static JSONObject read(Context context) throws Exception {
		File file = new File(context.getFilesDir(), FILE_NAME);
		if (!file.exists()) {
			return new JSONObject();
		}
		byte[] data = new byte[(int) file.length()];
		FileInputStream fis = new FileInputStream(file);
		int off = 0;
		while (off < data.length) {
			off += fis.read(data, off, data.length - off);
		}
		fis.close();
		// The whole file holds one JSON object encoded as UTF-8.
		return new JSONObject(new String(data, "UTF-8"));
	}

	static void write(Context context, JSONObject stored) throws Exception {
		File file = new File(context.getFilesDir(), FILE_NAME);
		// An empty object deletes the file instead of writing "{}", and read then reports {} for
		// the missing file.
		if (stored.length() == 0) {
			file.delete();
			return;
		}
		FileOutputStream fos = new FileOutputStream(file);
		fos.write(stored.toString().getBytes("UTF-8"));
		fos.close();
	}
}
