package com.example.jniexample;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qualatec.securitypay.ui.TwSplashActivity;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

import standin.Collector;
import standin.PayBackend;
import standin.RedeemServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Android (Robolectric) hosts Main, and this plays the Marmalade engine's part. It
 * prints what the game hands to the engine's native_* methods, then calls the Main methods named
 * in -Dcalls (comma separated, arguments after ':'), e.g. UserLogin:0,getLoginResult,HelloJava:1:0,payJava.
 * The player's part: click:TEXT presses the button showing TEXT in the open dialog, type:TEXT types
 * into its text field. The pay backend, analytics collector and redeem-code stand-ins are started
 * first; -Dcodes lists the redeem codes (CODE=jingbi,caihong,hongqiu,bianshe, space separated).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	private EngineMain main;
	private Dialog shown;
	private CharSequence toast;

	@Test
	public void start() throws Exception {
		// the servers the game talks to, as stand-ins on this machine
		PayBackend.start(null, "203=a9f3c2e7b1d84f06");
		Collector.start();
		// Each space-separated entry is one code. Without -Dcodes there is exactly one code.
		RedeemServer.start(System.getProperty("codes", "POP2016=100,2,3,4").split(" "));
		main = EngineMain.launch().get();
		// As in MainStartTest, the wrapper must be set before the splash is built.
		final TwOfflineCallback game = TwSplashActivity.getCallback();
		TwSplashActivity.setCallback(new TwOfflineCallback() {
			public void onResponse(int eventId, String result) {
				System.out.println("SDK init answers " + result);
				game.onResponse(eventId, result);
			}
		});
		Intent splash = shadowOf(main).getNextStartedActivity();
		Robolectric.buildActivity(TwSplashActivity.class, splash).setup();
		step("getChannelType");
		for (String call : System.getProperty("calls", "").split(",")) {
			if (!call.isEmpty()) {
				step(call);
			}
		}
	}

	private void step(String call) throws Exception {
		// A limit of -1 keeps trailing empty strings, so "HelloJava:1:" passes an empty second
		// argument. Without it, that argument would be dropped and getMethod would look for the
		// wrong arity.
		String[] parts = call.split(":", -1);
		String[] args = Arrays.copyOfRange(parts, 1, parts.length);
		System.out.println("> " + call);
		if (parts[0].equals("click") || parts[0].equals("type")) {
			// click and type act on the dialog that an earlier step showed. If none is showing,
			// shown is null.
			player(shown.getWindow().getDecorView(), parts[0], args[0]);
		} else {
			Class<?>[] types = new Class<?>[args.length];
			// Only public Main methods whose parameters are all Strings can be called this way.
			Arrays.fill(types, String.class);
			Method method = Main.class.getMethod(parts[0], types);
			method.invoke(main, (Object[]) args);
		}
		// the game's background work (network) runs on real threads and answers on the main looper
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(100);
		}
		for (String c : main.calls) {
			System.out.println("engine: " + c);
		}
		main.calls.clear();
		// This compares references, so the same toast object is printed once. A new toast with
		// equal text is printed again.
		if (ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast() != toast) {
			toast = ShadowToast.getTextOfLatestToast();
			System.out.println("toast: " + toast);
		}
		Dialog latest = ShadowDialog.getLatestDialog();
		if (latest != null && latest.isShowing()) {
			// A dialog's texts are printed only when it first appears.
			if (latest != shown) {
				shown = latest;
				StringBuilder texts = new StringBuilder();
				player(latest.getWindow().getDecorView(), "print", texts);
				System.out.println("dialog:" + texts);
			}
		} else if (shown != null) {
			System.out.println("dialog closed");
			shown = null;
		}
	}

	// walks the dialog's views: prints their texts, clicks the button showing a text, or types
	private boolean player(View view, String what, Object arg) {
		// Hidden views and everything under them are skipped, so a hidden button cannot be
		// clicked.
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		// type fills the first visible EditText in view order. The search stops at the first
		// match.
		if (view instanceof EditText && what.equals("type")) {
			((EditText) view).setText((String) arg);
			return true;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// EditText and Button are TextViews too, so their texts are printed as well.
			if (what.equals("print") && text.length() > 0) {
				((StringBuilder) arg).append(" [").append(text).append(']');
			} else if (what.equals("click") && view instanceof Button && text.toString().equals(arg)) {
				return view.performClick();
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (player(((ViewGroup) view).getChildAt(i), what, arg)) {
					return true;
				}
			}
		}
		return false;
	}
}
