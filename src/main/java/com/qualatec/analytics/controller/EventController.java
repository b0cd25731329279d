/*
 * Turns a PostObjEvent into the JSON record the collector expects, adding the app key and version.
 * The record is either sent at once or queued for the record file. GetInfoFromFile later posts
 * records from that file.
 */
package com.qualatec.analytics.controller;

import android.content.Context;
import android.os.Handler;

import com.qualatec.analytics.common.CommonUtil;
import com.qualatec.analytics.common.NetworkUitlity;
import com.qualatec.analytics.common.QualaTecConstants;
import com.qualatec.analytics.dao.SaveInfo;
import com.qualatec.analytics.objects.MyMessage;
import com.qualatec.analytics.objects.PostObjEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventController {

	/**
	 * Sends the event when the report policy is 1 and the network is up; otherwise, or when the
	 * post fails, stores it under "eventInfo" through SaveInfo on the given handler.
	 */
	public static void postEventInfo(Handler handler, Context context,
			PostObjEvent event) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("eventid", event.eventid);
			jsonObject.put("activityid", event.activityid);
			jsonObject.put("time", event.time);
			jsonObject.put("endtime", event.endtime);
			jsonObject.put("propsid", event.propsid);
			jsonObject.put("propstype", event.propstype);
			jsonObject.put("propsnumber", event.propsnumber);
			jsonObject.put("levelid", event.levelid);
			jsonObject.put("levelstatus", event.levelstatus);
			// getAppKey re-reads the asset each time, which also refreshes the preUrl used below.
			jsonObject.put("appkey", CommonUtil.getAppKey(context));
			jsonObject.put("version", CommonUtil.getVersion(context));
			if (1 == CommonUtil.getReportPolicyMode(context)
					&& CommonUtil.isNetworkAvailable(context)) {
				MyMessage message = NetworkUitlity.post(context,
						QualaTecConstants.preUrl, jsonObject.toString());
				// A failed post is logged only in debug mode and then falls through to storing.
				if (message.isFlag()) {
					return;
				}
				CommonUtil.printLog("error", message.getMsg());
			}
			JSONObject data = new JSONObject();
			data.put("eventInfo", new JSONArray().put(jsonObject));
			// The write happens later, on the handler's thread, under the shared lock that
			// SaveInfo takes.
			handler.post(new SaveInfo(context, data));
		} catch (JSONException e) {
			// A JSON error drops the event completely, without storing it.
			e.printStackTrace();
		}
	}
}
