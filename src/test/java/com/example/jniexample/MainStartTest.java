/*
 * Checks that launching EngineMain starts TwSplashActivity, and that running that splash
 * initializes the pay SDK from the bundled settings. runSplash wraps the callback the game
 * registered, so each SDK answer is recorded and then forwarded. It then builds the splash from
 * the intent the game started and advances the main looper. The test checks the init answer,
 * channel, goods, splash logo and the channel type handed to the engine, then inits again and runs
 * a second splash.
 */
package com.example.jniexample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.qualatec.angrybirdspop.cm.R;

import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.PaySettings;
import com.qualatec.securitypay.ui.TwSplashActivity;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

	/**
	 * Each entry is "eventId result". The list is shared by both runSplash calls in the test, so
	 * it is cleared between them.
	 */
	private final List<String> answers = new ArrayList<String>();

	// runs the splash that init started, recording what the SDK answers to the game's callback
	private void runSplash(EngineMain main) {
		// The wrapper must be in place before the splash is built, because the splash answers
		// through this static callback. The game's own callback is kept so it still receives each
		// answer.
		final TwOfflineCallback game = TwSplashActivity.getCallback();
		TwSplashActivity.setCallback(new TwOfflineCallback() {
			public void onResponse(int eventId, String result) {
				answers.add(eventId + " " + result);
				game.onResponse(eventId, result);
			}
		});
		Intent splash = shadowOf(main).getNextStartedActivity();
		assertEquals(TwSplashActivity.class.getName(), splash.getComponent().getClassName());
		Robolectric.buildActivity(TwSplashActivity.class, splash).setup();
		// Moves main-looper time two seconds ahead so delayed splash work runs; the answers are
		// recorded during this idle.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void startInitsSdkFromAssetsAndShowsSplashLogo() throws Exception {
		EngineMain main = EngineMain.launch().get();
		runSplash(main);
		assertEquals("[1 {\"code\":4000}]", answers.toString());
		assertTrue(PaySettings.getInstance().isInit());
		assertEquals("10008", InitPayService.getInstance().getChannelsId());
		assertEquals("10008", InitPayService.getInstance().twOfflineSetting.getChannelXM());
		assertEquals(5, PaySettings.getInstance().getTwPayConfig().getGoodses().size());
		assertEquals("10.00", TwOfflineSDK.getGoodsById("1003").getPrice());
		ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
		// The logo is expected to be the last child added to the activity's content view.
		ImageView logo = (ImageView) content.getChildAt(content.getChildCount() - 1);
		assertEquals(R.drawable.splash, shadowOf(logo.getDrawable()).getCreatedFromResId());
		main.getChannelType();
		// main.calls records each engine call as "name argument"; here the channel type handed
		// over is 1.
		assertEquals("[native_getChannelType 1]", main.calls.toString());

		// A second init with another id and an empty callback makes the next splash answer code
		// 4001 instead of 4000.
		TwOfflineSDK.init(main, "999", new TwOfflineCallback() {
			public void onResponse(int eventId, String result) {
			}
		});
		answers.clear();
		runSplash(main);
		assertEquals("[1 {\"code\":4001}]", answers.toString());
	}
}
