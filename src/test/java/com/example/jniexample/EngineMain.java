package com.example.jniexample;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the Marmalade engine's part for Main: the engine implements Main's native_* methods; here
 * each call is recorded as "name args".
 */
public class EngineMain extends Main {

	public final List<String> calls = new ArrayList<String>();

	// starts Main as in a new process: Main shows its logo once per process (a static flag)
	public static ActivityController<EngineMain> launch() throws Exception {
		// Clears the static flag by reflection, so every launch shows the logo whatever earlier
		// tests ran.
		Field splashShown = Main.class.getDeclaredField("isSplashDisplayed");
		splashShown.setAccessible(true);
		splashShown.setBoolean(null, false);
		return Robolectric.buildActivity(EngineMain.class).setup();
	}

	@Override
	public void native_payNative(int info) {
		calls.add("native_payNative " + info);
	}

	@Override
	public void native_LoginResult(int info) {
		calls.add("native_LoginResult " + info);
	}

	@Override
	public void native_libaoNative(int jingbi, int caihong, int hongqiu, int bianshe) {
		calls.add("native_libaoNative " + jingbi + " " + caihong + " " + hongqiu + " " + bianshe);
	}

	@Override
	public void native_getChannelType(int channel) {
		calls.add("native_getChannelType " + channel);
	}
}
