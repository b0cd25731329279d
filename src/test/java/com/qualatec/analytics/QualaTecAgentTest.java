/*
 * Checks QualaTecAgent's reports against Collector, which keeps each received JSON record in
 * Collector.records. The agent queues its work on a looper thread named "QualaTecAgent", so drain
 * idles that looper after each call. The first test covers immediate sending under policy 1, and
 * records kept under policy 0, with no network, or with the collector stopped. Those kept records
 * are sent once on the first resume of a new process. The second test covers the session,
 * reported-error and uncaught-exception records.
 */
package com.qualatec.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.example.jniexample.EngineMain;

import standin.Collector;

@RunWith(RobolectricTestRunner.class)
public class QualaTecAgentTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Collector.start();
		// Sends anything already queued and then clears it, so each test counts only its own
		// records.
		drain();
		Collector.records.clear();
		assertTrue(QualaTecAgent.init(app));
		// Policy 1 sends each record as soon as it is made.
		QualaTecAgent.setDefaultReportPolicy(app, 1);
	}

	/** Runs what is queued on the agent's handler thread. */
	private static void drain() {
		for (Looper l : ShadowLooper.getAllLoopers())
			if ("QualaTecAgent".equals(l.getThread().getName())) shadowOf(l).idle();
	}

	private static List<JSONObject> got() throws Exception {
		// Parses each record string into a JSON object, keeping arrival order.
		List<JSONObject> r = new ArrayList<>();
		for (String s : new ArrayList<>(Collector.records)) r.add(new JSONObject(s));
		return r;
	}

	/** Events the collector got: eventid levelid levelstatus propsid propsnumber. */
	private static String events() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (JSONObject o : got())
			sb.append(o.getString("eventid")).append(' ').append(o.getInt("levelid")).append(' ')
					.append(o.getInt("levelstatus")).append(' ').append(o.getInt("propsid"))
					.append(' ').append(o.getInt("propsnumber")).append(';');
		return sb.toString();
	}

	/** Stored records go out on the first resume of a process: start a new one. */
	private void resumeInNewProcess() throws Exception {
		// The private static isPostFile is set back to true by reflection, so the next onResume
		// behaves as the first of a process.
		Field f = QualaTecAgent.class.getDeclaredField("isPostFile");
		f.setAccessible(true);
		f.set(null, true);
		QualaTecAgent.onResume(app);
		drain();
	}

	@Test
	public void playerBehaviourSentOrStoredThenSentOnceOnNextResume() throws Exception {
		EngineMain main = EngineMain.launch().get();
		drain();
		Collector.records.clear();
		QualaTecAgent.setDefaultReportPolicy(main, 2); // ignored: stays 1
		// Type "1" reports clearancetype with level and status and props -1, so ("1","3","1","")
		// gives "clearancetype 3 1 -1 -1". Type "2" reports unlock with level, props id and count
		// and status -1, so ("2","3","7","2") gives "unlock 3 -1 7 2".
		main.jniUserBehavior("1", "3", "1", "");
		main.jniUserBehavior("2", "3", "7", "2");
		drain();
		String sent = "clearancetype 3 1 -1 -1;unlock 3 -1 7 2;";
		assertEquals(sent, events());

		// Three records are kept rather than sent: one under policy 0, one with no active network,
		// and one with the collector stopped. The collector therefore still holds only the first
		// two events.
		QualaTecAgent.setDefaultReportPolicy(main, 0);
		main.jniUserBehavior("1", "4", "0", "");
		drain();
		QualaTecAgent.setDefaultReportPolicy(main, 1);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo up = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		main.jniUserBehavior("2", "5", "8", "1");
		drain();
		shadowOf(cm).setActiveNetworkInfo(up);
		Collector.stop();
		main.jniUserBehavior("1", "6", "1", "");
		drain();
		Collector.start();
		assertEquals(sent, events());

		Collector.records.clear();
		resumeInNewProcess();
		String stored = "clearancetype 4 0 -1 -1;unlock 5 -1 8 1;clearancetype 6 1 -1 -1;";
		assertEquals(stored, events());
		// Records are not cleared before the second resume, so an unchanged list shows the stored
		// records went out only once.
		resumeInNewProcess();
		assertEquals(stored, events());
	}

	@Test
	public void sessionErrorAndUncaughtExceptionReachCollector() throws Exception {
		QualaTecAgent.onResume(app);
		drain();
		Thread.sleep(50);
		QualaTecAgent.onPause(app);
		QualaTecAgent.onError(app, "reported error");
		// onError(app) installs a default uncaught-exception handler; the previous handler is
		// saved here and restored after the thread dies.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		QualaTecAgent.onError(app);
		drain();
		Thread t = new Thread(() -> { throw new IllegalStateException("uncaught boom"); });
		t.start();
		t.join();
		Thread.setDefaultUncaughtExceptionHandler(before);

		List<JSONObject> r = got();
		assertEquals(3, r.size());
		// Record 0 is the session: at least 50 ms long because of the sleep between resume and
		// pause, with a 36-character session id and appkey "203". It is followed by the reported
		// error and the uncaught exception's trace.
		assertTrue(r.get(0).getLong("duration") >= 50);
		assertEquals(36, r.get(0).getString("session_id").length());
		assertEquals("203", r.get(0).getString("appkey"));
		assertEquals("reported error", r.get(1).getString("stacktrace"));
		assertTrue(r.get(2).getString("stacktrace").contains("uncaught boom"));
	}
}
