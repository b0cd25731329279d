/*
 * Collects app analytics events and session timings and either sends them straight to
 * QualaTecConstants.preUrl or stores them through SaveInfo for later upload. Every public event
 * method wraps its work in a Runnable and posts it to one shared background Handler, so the work
 * runs one task at a time, in call order. postonResume (reached from onResume and onEventLogin)
 * opens a session by setting session_id, start and activities. postOnPauseInfo later reads those
 * fields to build the session record, so a resume is expected before each pause. Send-or-store is
 * chosen by CommonUtil.getReportPolicyMode and network availability.
 */
package com.qualatec.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qualatec.analytics.common.AssembJSONObj;
import com.qualatec.analytics.common.CommonUtil;
import com.qualatec.analytics.common.MyCrashHandler;
import com.qualatec.analytics.common.NetworkUitlity;
import com.qualatec.analytics.common.QualaTecConstants;
import com.qualatec.analytics.controller.EventController;
import com.qualatec.analytics.dao.GetInfoFromFile;
import com.qualatec.analytics.dao.SaveInfo;
import com.qualatec.analytics.objects.AnalyticEvent;
import com.qualatec.analytics.objects.MyMessage;
import com.qualatec.analytics.objects.PostObjEvent;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualaTecAgent {

	private static Handler handler = null;
	
	private static boolean mUseLocationService = true;
	
	// time of onResume
	private static String start_millis = null;
	private static long start = 0;

	// time of onPause
	private static String end_millis = null;
	private static long end = 0;

	// time the app stayed in the foreground
	private static String duration = null;
	private static String session_id = null;

	private static String activities = null;

	private static String appkey = "";

	private static String stacktrace = null;
	private static String time = null;
	private static String os_version = null;
	private static String deviceID = null;

	private static long login_millis = 0;
	private static long logout_millis = 0;

	private static String curVersion = null;
	private static String packagename = null;
	private static String sdk_version = null;

	/**
	 * Built eagerly, so the first use of this class starts the background thread and sets handler
	 * before any public method can post to it.
	 */
	private static QualaTecAgent QualaTecAgentEntity = new QualaTecAgent();

	private static boolean mUpdateOnlyWifi = true;
	private static int defaultReportMode = 0;

	/**
	 * Cleared only after stored info has been uploaded once with the network present, so that
	 * upload happens at most once per process.
	 */
	private static boolean isPostFile = true;
	private static boolean isFirst = true;
	
	private static String UserIdentifier="userid";

	private static boolean encrypttype = false; 

	public static boolean isEncrypttype() {
		return encrypttype;
	}

	public static void setEncrypttype(boolean encrypttype) {
		QualaTecAgent.encrypttype = encrypttype;
	}

	/**
	 * Checks whether a server url is configured.
	 * 
	 * @param context
	 * @return
	 */
	public static boolean init(Context context) {
		// Returns true only for a non-null, non-empty URL. It starts nothing and changes no state.
		String url = CommonUtil.getServerUrl(context);
		if (url == null || TextUtils.isEmpty(url)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Sets whether the location service is used, on by default.
	 * 
	 * @param AutoLocation
	 */
	public static void setAutoLocation(boolean AutoLocation) {
		mUseLocationService = AutoLocation;
	}

	private QualaTecAgent() {
		// Posted tasks run one after another on this single thread, in the order they were posted.
		// The thread is never quit.
		HandlerThread thread = new HandlerThread("QualaTecAgent");
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	/**
	 * Returns the instance.
	 * 
	 * @return: QualaTecAgent instance
	 */
	public static QualaTecAgent getQualaTecAgent() {
		return QualaTecAgentEntity;
	}

	/**
	 * Installs the crash handler that records uncaught exceptions.
	 * 
	 * @param context
	 */
	public static void onError(final Context context) {
		Runnable crashHandlerRunnable = new Runnable() {
			public void run() {
				MyCrashHandler crashHandler = MyCrashHandler.getInstance();
				crashHandler.init(context.getApplicationContext());
				// The handler is installed asynchronously, so an uncaught exception thrown before
				// this task runs still reaches the previous default handler.
				Thread.setDefaultUncaughtExceptionHandler(crashHandler);
			}
		};

		handler.post(crashHandlerRunnable);
	}

	/**
	 * Can be called when the app catches an exception. note: thread
	 * 
	 * @param context
	 */
	public static void onError(final Context context, final String error) {
		Runnable errorRunnable = new Runnable() {

			public void run() {
				postErrorInfo(context, error);
			}
		};

		handler.post(errorRunnable);
	}

	/**
	 * note: thread
	 */
	private static void postErrorInfo(Context context, String error) {
		JSONObject jsonObject = AssembJSONObj.getErrorInfoJSONObj(error,
				context);
		try {
			// Adds the user identifier under the key "userid".
			jsonObject.put(UserIdentifier, CommonUtil.getUserIdentifier(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The error is sent immediately only when the policy is 1 and the network is up. A failed
		// post (flag false) and every other case store it under "errorInfo".
		if (1 == CommonUtil
				.getReportPolicyMode(context)) {
			if (CommonUtil.isNetworkAvailable(context)) {
				MyMessage message = NetworkUitlity.post(context,
						QualaTecConstants.preUrl, jsonObject.toString());
				if (!message.isFlag()) {
					saveInfoToFile("errorInfo", jsonObject, context);
					CommonUtil.printLog("error", message.getMsg());
				}
			} else {
				saveInfoToFile("errorInfo", jsonObject, context);
			}
		} else {
			// store
			saveInfoToFile("errorInfo", jsonObject, context);
		}
	}

	/**
	 * Stores the info under the given key to be sent later.
	 * 
	 * @param jsonObject
	 */
	public static void saveInfoToFile(String key, JSONObject jsonObject,
			Context context) {
		JSONArray newdata = new JSONArray();
		try {
			// Wraps the record as a one-element array under the key, for example
			// {"errorInfo":[{...}]}, which is the shape handed to SaveInfo.
			newdata.put(0, jsonObject);
			if (handler != null) {
				jsonObject = new JSONObject();
				jsonObject.put(key, newdata);
				// The write is queued on the handler thread. When called from a task already on
				// that thread, it runs after the current task finishes.
				handler.post(new SaveInfo(context, jsonObject));
			} else {
				CommonUtil.printLog(CommonUtil.getActivityName(context),
						"handler--null");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Activation event
	 * 
	 * @param context
	 * @param moduleId
	 */
	public static void onEventActive(final Context context, final String moduleId) {
		Runnable logEventRun = new Runnable() {

			public void run() {
				EventController.postEventInfo(
						handler,
						context,
						new PostObjEvent(AnalyticEvent.activate.toString(),
								moduleId));
			}
		};
		handler.post(logEventRun);
	}
	
	/**
	 * Login event
	 * 
	 * @param context
	 * @param moduleId
	 */
	public static void onEventLogin(final Context context, final String moduleId) {
		Runnable logLoginRun = new Runnable() {

			public void run() {
				// Kept in a static field so a later onEventLogout can report it. A logout with no
				// earlier login reports 0.
				login_millis = System.currentTimeMillis();
				EventController.postEventInfo(
						handler,
						context,
						new PostObjEvent(AnalyticEvent.login.toString(),
								moduleId, login_millis));
				// A login also starts a new session, just as onResume does.
				postonResume(context);
			}
		};
		handler.post(logLoginRun);
	}

	/**
	 * Logout event
	 * 
	 * @param context
	 * @param moduleId
	 */
	public static void onEventLogout(final Context context, final String moduleId) {
		Runnable logoutRun = new Runnable() {
			public void run() {
				logout_millis = System.currentTimeMillis();
				EventController.postEventInfo(
						handler,
						context,
						new PostObjEvent(AnalyticEvent.logout.toString(),
								moduleId, login_millis, logout_millis));
			}
		};
		handler.post(logoutRun);
	}

	/**
	 * Level clearance event
	 * 
	 * @param context
	 * @param moduleId
	 * @param levelid
	 * @param type
	 */
	public static void onEventClearancetype(final Context context, final String moduleId,
			final int levelid, final int type) {
		Runnable clearanceRun = new Runnable() {
			public void run() {
				EventController.postEventInfo(
						handler,
						context,
						new PostObjEvent(AnalyticEvent.clearancetype
						.toString(), moduleId, levelid, type));
			}
		};
		handler.post(clearanceRun);
	}

	/**
	 * Unlock props event
	 * 
	 * @param context
	 * @param moduleId
	 * @param levelid
	 * @param propsType
	 * @param propsCount
	 */
	public static void onEventUnclock(final Context context, final String moduleId,
			final int levelid, final int propsType, final int propsCount) {
		Runnable clearanceRun = new Runnable() {
			public void run() {
				EventController.postEventInfo(
						handler,
						context,
						new PostObjEvent(AnalyticEvent.unlock.toString(),
								moduleId, propsType, levelid, propsCount));
			}
		};
		handler.post(clearanceRun);
	}

	/**
	 * Use props event
	 * 
	 * @param context
	 * @param moduleId
	 * @param levelid
	 * @param propsType
	 * @param propsCount
	 */
	public static void onEventUsepropos(final Context context, final String moduleId,
			final int levelid, final int propsType, final int propsCount) {
		Runnable clearanceRun = new Runnable() {
			public void run() {
				EventController.postEventInfo(handler, context,
						new PostObjEvent(AnalyticEvent.usepropos.toString(),
								moduleId, propsType, levelid, propsCount));
			}
		};
		handler.post(clearanceRun);
	}

	/**
	 * Get props event
	 * 
	 * @param context
	 * @param moduleId
	 * @param levelid
	 * @param propsType
	 * @param propsCount
	 * @param function
	 */
	public static void onEventGetprops(final Context context, final String moduleId,
			final int levelid, final int propsType, final int propsCount,
			final int function) {
		Runnable clearanceRun = new Runnable() {
			public void run() {
				EventController.postEventInfo(
						handler,
						context,
						new PostObjEvent(AnalyticEvent.getpropos.toString(),
								moduleId, propsType, levelid, propsCount,
								function));
			}
		};
		handler.post(clearanceRun);
	}

	/**
	 * Records how long the user stayed online.
	 * 
	 * @param context
	 */
	public static void onPause(final Context context) {
		Runnable onPauseRable = new Runnable() {
			public void run() {
				postOnPauseInfo(context);
			}
		};
		handler.post(onPauseRable);
	}

	/**
	 * Sends or stores the session info.
	 * 
	 * @param context
	 */
	private static void postOnPauseInfo(Context context) {
		end_millis = CommonUtil.getTime();
		end = System.currentTimeMillis();
		// Example: start 1000 and end 61000 give "60000". If no resume has run yet, start is 0 and
		// the duration equals the current epoch milliseconds.
		duration = String.valueOf(end - start);
		appkey = CommonUtil.getAppKey(context);
		// The session fields are not reset afterwards, so a second pause without a resume reuses
		// the same session_id and start.
		JSONObject jsonObject = getJSONObject(context);
		CommonUtil.printLog("QualaTecAgent", jsonObject + "");
		if (1 == CommonUtil
				.getReportPolicyMode(context)) {
			if (CommonUtil.isNetworkAvailable(context)) {
				CommonUtil.printLog("activityInfo", jsonObject.toString());
				MyMessage msg = NetworkUitlity.post(context,
						QualaTecConstants.preUrl, jsonObject.toString());
				if (!msg.isFlag()) {
					// store the info to a file
					saveInfoToFile("activityInfo", jsonObject, context);
					CommonUtil.printLog("error", msg.getMsg());
				}
			} else {
				saveInfoToFile("activityInfo", jsonObject, context);
			}
		} else {
			saveInfoToFile("activityInfo", jsonObject, context);
		}
	}
	
	private static JSONObject getJSONObject(Context context){
		JSONObject jsonObject = new JSONObject();
		try {
			// Android's JSONObject.put removes the key when the value is null, so records built
			// before the first resume omit session_id, start_millis and activities.
			jsonObject.put("session_id", session_id);
			jsonObject.put("start_millis", start_millis);
			jsonObject.put("end_millis", end_millis);
			jsonObject.put("duration", duration);
			jsonObject.put("version", CommonUtil.getVersion(context));
			jsonObject.put("activities", activities);
			jsonObject.put("appkey", appkey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public static void onResume(final Context context) {
		Runnable resumeRunnable = new Runnable() {
			public void run() {
				QualaTecAgent.postonResume(context);
			}
		};
		handler.post(resumeRunnable);
	}

	/**
	 * note: thread. Sends the stored info once when the network is available
	 * and records the session start.
	 * 
	 * @param context
	 */
	private static void postonResume(Context context) {
		// When offline, local policy 0 is recorded, and isPostFile stays true so the upload is
		// retried at the next resume that has a network.
		if (!CommonUtil.isNetworkAvailable(context)) {
			QualaTecAgent.setDefaultReportPolicy(context, 0);
		} else if (isPostFile) {
			Thread th = new GetInfoFromFile(context);
			// Calling run() instead of start() executes the upload synchronously on the handler
			// thread. No new thread is created.
			th.run();
			isPostFile = false;
		}
		activities = CommonUtil.getActivityName(context);
		// Each resume gets a fresh UUID, so every resume/pause pair forms its own session.
		session_id = UUID.randomUUID().toString();
		start_millis = CommonUtil.getTime();
		start = System.currentTimeMillis();
	}

	/**
	 * Sets whether the online config is only updated over wifi.
	 * 
	 * @param isUpdateonlyWifi
	 */
	public static void setUpdateOnlyWifi(boolean isUpdateonlyWifi) {
		mUpdateOnlyWifi = isUpdateonlyWifi;
		CommonUtil.printLog("mUpdateOnlyWifi value", mUpdateOnlyWifi + "");
	}

	/**
	 * Sets the local report policy.
	 * 
	 * @param context
	 *            Context
	 * @param reportModel
	 *            report policy, 0 or 1; other values are ignored
	 */
	public static void setDefaultReportPolicy(Context context, int reportModel) {
		CommonUtil.printLog("reportType", reportModel + "");
		// Any value other than 0 or 1 returns before the field or preferences change.
		if (reportModel != 0
				&& reportModel != 1) {
			return;
		}
		defaultReportMode = reportModel;
		String packageName = context.getPackageName();
		SharedPreferences sharedPre = context
				.getSharedPreferences(
						"qualatec_agent_online_setting_"
								+ packageName, Context.MODE_PRIVATE);
		// The preferences write holds the shared saveOnlineConfigMutex. commit() writes
		// synchronously, so the disk write blocks the calling thread, which is the handler thread
		// when reached from postonResume.
		synchronized (QualaTecConstants.saveOnlineConfigMutex) {
			SharedPreferences.Editor editor = sharedPre.edit();
			editor.putInt("qualatec_local_report_policy",
					reportModel);
			editor.commit();
		}
	}

}
