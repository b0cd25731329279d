/*
 * A single shared instance holds the context and the prior default handler, both set by init. init
 * must run before a crash so that the context is set. init does not register the handler itself.
 * Stored records go through SaveInfo, which takes the agent's shared lock.
 */
package com.qualatec.analytics.common;

import android.content.Context;

import com.qualatec.analytics.dao.SaveInfo;
import com.qualatec.analytics.objects.MyMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;

/**
 * Records an uncaught exception as an error, sent or stored as QualaTecAgent.postErrorInfo does,
 * then hands it to the handler that was the default before.
 */
public class MyCrashHandler implements UncaughtExceptionHandler {

	private static MyCrashHandler myCrashHandler = new MyCrashHandler();

	private Context context;
	private UncaughtExceptionHandler defaultHandler;

	private MyCrashHandler() {
	}

	public static MyCrashHandler getInstance() {
		return myCrashHandler;
	}

	public void init(Context context) {
		this.context = context;
		UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skips itself, so a repeated init after registration cannot make the handler chain back
		// to itself.
		if (current != this) {
			defaultHandler = current;
		}
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		JSONObject errorInfo = AssembJSONObj.getErrorInfoJSONObj(sw.toString(), context);
		try {
			errorInfo.put("userid", CommonUtil.getUserIdentifier(context));
			// Stays null when the policy or the network rules out sending, and the check below
			// treats that like a failed post.
			MyMessage message = null;
			if (1 == CommonUtil.getReportPolicyMode(context)
					&& CommonUtil.isNetworkAvailable(context)) {
				message = NetworkUitlity.post(context, QualaTecConstants.preUrl,
						errorInfo.toString());
			}
			if (message == null || !message.isFlag()) {
				JSONObject data = new JSONObject();
				data.put("errorInfo", new JSONArray().put(errorInfo));
				// run here, not on the agent's thread: the process is going down
				new SaveInfo(context, data).run();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// With no earlier handler, the call simply returns, after the record has been sent or
		// saved.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
