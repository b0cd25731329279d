/*
 * Runs on its own thread and drains the record file. It holds the shared lock for the whole pass,
 * so SaveInfo writes wait until every post has finished.
 */
package com.qualatec.analytics.dao;

import android.content.Context;

import com.qualatec.analytics.common.CommonUtil;
import com.qualatec.analytics.common.NetworkUitlity;
import com.qualatec.analytics.common.QualaTecConstants;
import com.qualatec.analytics.objects.MyMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Posts each stored record and keeps only those the collector did not accept.
 */
public class GetInfoFromFile extends Thread {

	private Context context;

	public GetInfoFromFile(Context context) {
		this.context = context;
	}

	public void run() {
		synchronized (QualaTecConstants.saveOnlineConfigMutex) {
			try {
				JSONObject stored = SaveInfo.read(context);
				JSONObject left = new JSONObject();
				Iterator<String> keys = stored.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					JSONArray records = stored.getJSONArray(key);
					JSONArray unsent = new JSONArray();
					for (int i = 0; i < records.length(); i++) {
						// Each record is posted on its own, as its JSON text.
						MyMessage message = NetworkUitlity.post(context,
								QualaTecConstants.preUrl, records.get(i).toString());
						if (!message.isFlag()) {
							unsent.put(records.get(i));
							CommonUtil.printLog("error", message.getMsg());
						}
					}
					if (unsent.length() > 0) {
						// Keys whose records were all accepted are dropped; if nothing is left,
						// write deletes the file.
						left.put(key, unsent);
					}
				}
				SaveInfo.write(context, left);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
