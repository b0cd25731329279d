/*
 * Drives the redeem-code dialog against RedeemServer, which is loaded with two codes and four
 * reward values for each. The redeem helper opens the dialog with libao, types the code and
 * presses the button, then waits for the server's answer. Rewards reach the engine only when
 * getlibaoJava is called, as native_libaoNative with the four values, or -1 four times after the
 * dialog is closed.
 */
package com.example.jniexample;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import cn.com.qualatec.angrybirdspop.cm.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.RedeemServer;

@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest {
	EngineMain game;

	@Before
	public void setUp() throws Exception {
		// Each argument is "CODE=a,b,c,d"; the four numbers are what native_libaoNative later
		// receives for that code.
		RedeemServer.start("GIFT8=100,2,3,4", "ONCE=5,6,7,8");
		game = EngineMain.launch().get();
	}

	/** libao(), type the code, press the button, wait for the server's answer. */
	Dialog redeem(String code) throws Exception {
		game.libao();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.pop_code)).setText(code);
		Button btn = d.findViewById(R.id.pop_redeemcode_btn);
		btn.performClick();
		// The button is expected to stay disabled while the request runs. The loop ends when the
		// dialog hides or the button is enabled again, and gives up after 200 rounds of 50 ms. The
		// sleep gives the server's answer time to arrive before the looper is idled.
		for (int i = 0; i < 200 && d.isShowing() && !btn.isEnabled(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return d;
	}

	@Test
	public void codeGivesItsRewardsThroughGetlibaoJava() throws Exception {
		assertFalse(redeem("GIFT8").isShowing());
		game.getlibaoJava();
		assertEquals(Arrays.asList("native_libaoNative 100 2 3 4"), game.calls);
	}

	@Test
	public void emptyUsedOrUnknownCodeLeavesNoResultAndCloseOrBackAnswersMinusOne() throws Exception {
		assertFalse(redeem("ONCE").isShowing());
		game.getlibaoJava();
		// Each case is a code and the toast it should produce: the dialog stays open, the button
		// is enabled again with its label, and getlibaoJava adds no call.
		for (String[] c : new String[][] { { "", "请输入正确的兑换码" }, { "ONCE", "兑换码已使用" },
				{ "NOPE", "兑换码无效" } }) {
			Dialog d = redeem(c[0]);
			Button btn = d.findViewById(R.id.pop_redeemcode_btn);
			assertTrue(d.isShowing() && btn.isEnabled());
			assertEquals("兑换", btn.getText().toString());
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
			game.getlibaoJava();
		}
		// Only the first, successful redeem of ONCE reached the engine.
		assertEquals(Arrays.asList("native_libaoNative 5 6 7 8"), game.calls);
		Dialog d = ShadowDialog.getLatestDialog();
		// Closing with the close button, or with back, makes the next getlibaoJava report -1 four
		// times.
		d.findViewById(R.id.pop_close_button).performClick();
		assertFalse(d.isShowing());
		game.getlibaoJava();
		game.libao();
		ShadowDialog.getLatestDialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		game.getlibaoJava();
		assertEquals(Arrays.asList("native_libaoNative 5 6 7 8", "native_libaoNative -1 -1 -1 -1",
				"native_libaoNative -1 -1 -1 -1"), game.calls);
	}
}
