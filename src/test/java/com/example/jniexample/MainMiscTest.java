/*
 * Robolectric tests of Main's exit dialogs, about dialog, splash logo, lifecycle forwarding,
 * activity-result routing, ad wall errors, and goods, declaration and operator lookups. Each test
 * launches a fresh EngineMain, which resets the static splash flag. Most tests record SDK replies
 * as "eventId result" strings in answers and compare the whole list.
 */
package com.example.jniexample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.qualatec.angrybirdspop.cm.R;

import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.MobilePayerImpl;
import com.qualatec.securitypay.PaySettings;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMiscTest {

	private final List<String> answers = new ArrayList<String>();

	private final TwOfflineCallback record = new TwOfflineCallback() {
		public void onResponse(int eventId, String result) {
			// Records the event id and the raw JSON together so one assertion checks both.
			answers.add(eventId + " " + result);
		}
	};

	@Test
	public void exitQuitAnswers5000AndReturnToastsCancel() throws Exception {
		EngineMain main = EngineMain.launch().get();
		// destory shows a confirm dialog; its positive button answers event 4 with code 5000 and
		// finishes the activity.
		TwOfflineSDK.destory(main, record);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs posted main-thread work so the callback and finish happen before the asserts.
		ShadowLooper.idleMainLooper();
		assertEquals("[4 {\"code\":5000}]", answers.toString());
		assertTrue(main.isFinishing());

		main = EngineMain.launch().get();
		// The engine's shell-out path also shows a confirm dialog; its negative button only shows
		// a toast and keeps the activity running.
		main.s3eShellOutApp();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("取消...", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void aboutShowsVersionHidesDisclaimerAndCloses() throws Exception {
		EngineMain.launch().get().showAboutDialog();
		Dialog about = ShadowDialog.getLatestDialog();
		// The about dialog shows version 1.0 and hides the disclaimer with GONE, not INVISIBLE.
		assertEquals("版本：1.0", ((TextView) about.findViewById(R.id.pop_version_textview)).getText().toString());
		assertEquals(View.GONE, about.findViewById(R.id.pop_disclaimer_textview).getVisibility());
		about.findViewById(R.id.pop_close_button).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void destroySplashScreenRemovesLogo() throws Exception {
		EngineMain main = EngineMain.launch().get();
		ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
		// Counting children first keeps the test independent of whatever else the content view
		// holds; exactly one view must go.
		int views = content.getChildCount();
		main.destroySplashScreen();
		assertEquals(views - 1, content.getChildCount());
	}

	@Test
	public void lifecycleReachesSdkAndResultsRouteByRequestCode() throws Exception {
		ActivityController<EngineMain> c = EngineMain.launch();
		// Drives the activity from pause back to resume and then a new intent; the analytics log
		// tag must show that a session both ended and started.
		c.pause().stop().restart().resume().newIntent(new Intent());
		String flurry = ShadowLog.getLogsForTag("FlurryAgent").toString();
		assertTrue(flurry.contains("session end") && flurry.contains("session start"));
		// a config without channel id, which twExit also allows
		String channel = InitPayService.getInstance().getChannelsId();
		// With a null channel id, the same lifecycle and onDestroy must still run without
		// throwing.
		InitPayService.getInstance().setChannelsId(null);
		c.pause().stop().restart().resume();
		TwOfflineSDK.onDestroy(c.get());
		// The id is restored so that later code sees the original channel.
		InitPayService.getInstance().setChannelsId(channel);

		EngineMain main = c.get();
		main.registerActivity(7, new Main.ActivityResult() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				answers.add(requestCode + " " + resultCode);
			}
		});
		// Only request code 7, while registered, reaches the listener: 8 was never registered, and
		// 7 is ignored after unregistering, which leaves [7 -1] because RESULT_OK is -1.
		main.onActivityResult(7, Activity.RESULT_OK, null);
		main.onActivityResult(8, Activity.RESULT_OK, null);
		main.unregisterActivity(7);
		main.onActivityResult(7, Activity.RESULT_CANCELED, null);
		assertEquals("[7 -1]", answers.toString());
	}

	@Test
	public void adWallErrorReachesCallback() throws Exception {
		// Wall type 3 has no ad, so the reply arrives as event 2 with a plain-text message rather
		// than JSON.
		TwOfflineSDK.adWallShow(EngineMain.launch().get(), record, 3);
		assertEquals("[2 no ad for wall type 3]", answers.toString());
	}

	@Test
	public void goodsAndTextsFromConfigAndSim() throws Exception {
		// Before init ends, the catalog and goods lookups return null instead of reading the
		// config.
		PaySettings.getInstance().setEndInit(false);
		assertNull(MobilePayerImpl.loadCatalog());
		assertNull(MobilePayerImpl.getGoodsFromGoodsId("1002"));

		// Launching runs init, and after that goods come from the config.
		EngineMain main = EngineMain.launch().get();
		assertEquals("50个金币", TwOfflineSDK.getGoodsById("1002").getGoodsName());
		assertEquals("[{\"type\":\"1\",\"msg\":\"本游戏为单机游戏，道具购买后即时到账。\"}]", TwOfflineSDK.getDeclareMsg());
		String catalog = MobilePayerImpl.loadCatalog();
		// Only the ends of the catalog are checked, goods 1001 first and 1005 last; passing the
		// catalog as the message prints it on failure.
		assertTrue(catalog, catalog.startsWith("[{\"goodsId\":\"1001\",\"goodsName\":\"10个金币\",\"price\":\"1.00\"},")
				&& catalog.endsWith("{\"goodsId\":\"1005\",\"goodsName\":\"300个金币\",\"price\":\"30.00\"}]"));
		assertEquals("{\"goodsId\":\"1002\",\"goodsName\":\"50个金币\",\"price\":\"5.00\"}", MobilePayerImpl.getGoodsFromGoodsId("1002"));
		// An unknown goods id gives null.
		assertNull(MobilePayerImpl.getGoodsFromGoodsId("999"));

		TelephonyManager tm = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
		// Each pair is a SIM operator and the expected operator constant name; 46002 and 46011 map
		// through their listed MNC pairs, while 31026 matches none and gives null.
		String[][] sims = { { "46002", "CHINAMOBILE" }, { "46001", "CHINAUNICOM" }, { "46011", "CHINATELECOM" }, { "31026", null } };
		for (String[] sim : sims) {
			shadowOf(tm).setSimOperator(sim[0]);
			// The SIM operator string is the failure message, so a failing case shows which input
			// broke.
			assertEquals(sim[0], sim[1], MobilePayerImpl.getOperatorCode(main));
		}
	}
}
