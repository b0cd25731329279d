/*
 * Robolectric tests of the login flow between the game's Main activity and TwOfflineSDK, across
 * channels. start launches the game through EngineMain, runs the splash activity it opens,
 * advances the main looper two seconds so the SDK finishes initialising, and clears both login
 * flags. Each test collects login result codes through one callback. reset restores the default
 * channel, the mocked login answer and the flags after every test, because these live in shared
 * singletons that would otherwise carry into the next test.
 */
package com.example.jniexample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import cn.com.qualatec.angrybirdspop.cm.R;

import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.PaySettings;
import com.qualatec.securitypay.ui.TwSplashActivity;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	private final List<Integer> codes = new ArrayList<Integer>();
	private final TwOfflineCallback login = new TwOfflineCallback() {
		public void onResponse(int eventId, String result) {
			// Parses each reply back into a LoginResultBean and keeps only its code, so the
			// assertions compare codes in call order.
			codes.add(((LoginResultBean) Tools.ToObject(result, LoginResultBean.class)).code);
		}
	};

	// starts the game and runs the SDK init its splash does; nobody logged in yet
	static EngineMain start() throws Exception {
		EngineMain main = EngineMain.launch().get();
		// The splash is the activity that Main started; running setup on it triggers the SDK init.
		Robolectric.buildActivity(TwSplashActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		// Advances fake time by two seconds so that work posted during init runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The login flags are cleared after init so that every test starts logged out.
		PaySettings.getInstance().setLogin(false);
		PaySettings.getInstance().setThirdPartLogined(false);
		return main;
	}

	@After
	public void reset() {
		// Restores 0 as the mocked login answer, since tests change it to -102 and -12.
		MiCommplatform.setLoginAnswer(0);
		// Restores 10008 as the default channel, undoing to360Channel.
		InitPayService.getInstance().setChannelsId("10008");
		PaySettings.getInstance().setInit(true);
		PaySettings.getInstance().setLogin(false);
		PaySettings.getInstance().setThirdPartLogined(false);
	}

	private void to360Channel() {
		// Switches to the channel id that twOfflineSetting returns from getChannel360, which
		// changes both the login buttons and the login types.
		InitPayService.getInstance().setChannelsId(InitPayService.getInstance().twOfflineSetting.getChannel360());
	}

	@Test
	public void userLoginHandsResultToEngine() throws Exception {
		EngineMain main = start();
		// Expected trace: UserLogin 0 leaves the SDK logged out but the engine still gets 1;
		// UserLogin 1 logs in and gets 1; the mocked answers -102 and -12 each give -1.
		main.UserLogin("0");
		main.getLoginResult();
		assertFalse(TwOfflineSDK.isLogined());
		main.UserLogin("1");
		main.getLoginResult();
		assertTrue(TwOfflineSDK.isLogined());
		MiCommplatform.setLoginAnswer(-102);
		main.UserLogin("1");
		main.getLoginResult();
		MiCommplatform.setLoginAnswer(-12);
		main.UserLogin("1");
		main.getLoginResult();
		// Each getLoginResult records one call, so the four entries appear in call order.
		assertEquals("[native_LoginResult 1, native_LoginResult 1, native_LoginResult -1, native_LoginResult -1]",
				main.calls.toString());
	}

	/**
	 * Lists the resource names of the visible buttons among the three, space-separated and in a
	 * fixed order; returns an empty string when none is visible.
	 */
	private static String shown(Dialog dialog) {
		String shown = "";
		for (int id : new int[] { R.id.tw_offline_login, R.id.tw_offline_guest, R.id.tw_offline_enterGame }) {
			View button = dialog.findViewById(id);
			// INVISIBLE and GONE both count as hidden and are left out.
			shown += button.getVisibility() == View.VISIBLE ? button.getResources().getResourceEntryName(id) + " " : "";
		}
		return shown.trim();
	}

	/**
	 * Returns the login type numbers in list order, for example [101, 100].
	 */
	private static String loginTypes() {
		List<Integer> types = new ArrayList<Integer>();
		for (LoginTypeBean type : TwOfflineSDK.getLoginTypeList()) {
			types.add(type.getLoginType());
		}
		return types.toString();
	}

	@Test
	public void loginDialogShowsChannelButtons() throws Exception {
		EngineMain main = start();
		// On the default channel only enterGame shows, and clicking it answers 3006 and sets the
		// login flag; on the to360Channel channel, login and guest show instead.
		TwOfflineSDK.login(main, login);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("tw_offline_enterGame", shown(dialog));
		dialog.findViewById(R.id.tw_offline_enterGame).performClick();
		assertEquals("[3006]", codes.toString());
		assertTrue(PaySettings.getInstance().isLogin());
		to360Channel();
		TwOfflineSDK.login(main, login);
		assertEquals("tw_offline_login tw_offline_guest", shown(ShadowDialog.getLatestDialog()));
	}

	@Test
	public void loginWithoutUiAndLoginTypes() throws Exception {
		EngineMain main = start();
		// Sequence: not initialised gives 3001, initialised gives 3006, and initialised with no
		// active network gives 3001 again.
		PaySettings.getInstance().setInit(false);
		TwOfflineSDK.loginWithoutUI(main, login, 101);
		PaySettings.getInstance().setInit(true);
		TwOfflineSDK.loginWithoutUI(main, login, 101);
		// With a null active network info, the shadow reports no connection.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TwOfflineSDK.loginWithoutUI(main, login, 100);
		assertEquals("[3001, 3006, 3001]", codes.toString());
		// The default channel offers only type 101; the to360Channel channel adds 100.
		assertEquals("[101]", loginTypes());
		to360Channel();
		assertEquals("[101, 100]", loginTypes());
	}
}
