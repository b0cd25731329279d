/*
 * Runs SDK init, cloud storage and one-key register against PayBackend, with a plain Activity
 * acting as the game. In setUp, AsyncTask work runs on the calling thread, so idling the main
 * looper is enough to deliver each answer to its callback. backend.records() holds the uploaded
 * pay records, and received(n) holds the exchanges for request type n. The set and get helpers
 * return whatever one Answer collected.
 */
package com.qualatec.securitypay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.qualatec.analytics.common.Des;
import com.qualatec.sdk.vo.ReturnObject;
import com.qualatec.securitypay.ui.TwLoginDialog;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.bean.UserBean;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.PayBackend;

/** Pay-record and config sync at init, cloud storage and one-key register, against the pay backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayBackendJobsTest {

	static final String APP = "203=a9f3c2e7b1d84f06";
	PayBackend backend;
	Activity game;

	@Before
	public void setUp() throws Exception {
		backend = PayBackend.start(null, APP);
		// requests run in place; their answers reach the callbacks when the UI thread idles
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	void sdkOnCreate() {
		TwOfflineSDK.onCreate(game);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initSendsRecordsOnceAndRefusesUnsignedConfig() throws Exception {
		// The bundled config is decrypted and offered by the backend with a price changed from
		// 1.00 to 9.00. The SDK refuses it, so goods 1001 keeps 1.00 and no twConfig.xml is
		// written.
		String asset = Des.decrypt(String.join("", Files.readAllLines(new File("src/main/assets/twpay.xml").toPath())));
		PayBackend.start(asset.replace("price=\"1.00\"", "price=\"9.00\""));
		// Counts taken before init make the assertions independent of records left by earlier
		// tests.
		int sent = backend.records().size(), offered = backend.received(8).size();
		sdkOnCreate();
		assertEquals(sent + 1, backend.records().size());
		assertTrue(backend.records().get(sent).contains("\"payStat\":\"9999\""));
		assertEquals(offered + 1, backend.received(8).size());
		assertEquals("1.00", TwOfflineSDK.getGoodsById("1001").getPrice());
		assertFalse(new File(game.getFilesDir(), "twConfig.xml").exists());
		sdkOnCreate(); // only the new InitRecord goes
		assertEquals(sent + 2, backend.records().size());
	}

	static class Answer implements TwStorageSetCallBack, TwStorageGetCallBack {
		/**
		 * Holds "ok", "conflict " plus the stored value, the fetched value, or the error code as
		 * text; it stays null if no callback ran.
		 */
		String got;
		public void onSuccess(String key) { got = "ok"; }
		public void onConflict(String key, String value, String stored) { got = "conflict " + stored; }
		public void onSuccess(String key, String value) { got = value; }
		public void onError(String msg, int code) { got = "" + code; }
	}

	String set(String key, String value) {
		Answer a = new Answer();
		TwOfflineSDK.set(key, value, a);
		shadowOf(Looper.getMainLooper()).idle();
		return a.got;
	}

	String get(String key) {
		Answer a = new Answer();
		TwOfflineSDK.get(key, a);
		shadowOf(Looper.getMainLooper()).idle();
		return a.got;
	}

	@Test
	public void storageSetGetConflictAndErrors() throws Exception {
		sdkOnCreate();
		// A nanoTime suffix gives a key not set before, so the first set succeeds.
		String key = "level" + System.nanoTime();
		assertEquals("ok", set(key, "7"));
		assertEquals("7", get(key));
		// Setting the same value again succeeds, but a different value answers conflict with the
		// stored 7. An empty key answers 1002, an unknown key 1001, and a get with the backend
		// stopped answers 1005.
		assertEquals("ok", set(key, "7"));
		assertEquals("conflict 7", set(key, "8"));
		assertEquals("1002", set("", "8"));
		assertEquals("1001", get(key + "x"));
		PayBackend.stop();
		try {
			assertEquals("1005", get(key));
		} finally {
			// Restarting in finally leaves a running backend for later tests, even if the
			// assertion fails.
			backend = PayBackend.start(null, APP);
		}
	}

	@Test
	public void oneKeyRegisterSavesUserWhoseSessionChecks() throws Exception {
		sdkOnCreate();
		new TwLoginDialog(game).doOneKeyRegister();
		shadowOf(Looper.getMainLooper()).idle();
		UserBean user = Tools.getLoginUserBean(game, false);
		assertNotNull(user);
		assertEquals(user.userId, Tools.getUserId(game));
		// One check uses the registered token and one a forged token. The last two type-13
		// exchanges are their answers: 0000 for the real token and 1001 for the forged one.
		MobilePayerImpl.doCheckSession(user.userId, user.token);
		MobilePayerImpl.doCheckSession(user.userId, "forged");
		List<PayBackend.Exchange> checks = backend.received(13);
		int n = checks.size();
		assertEquals("0000", new ReturnObject().decode(checks.get(n - 2).answer).resultCode);
		assertEquals("1001", new ReturnObject().decode(checks.get(n - 1).answer).resultCode);
	}
}
