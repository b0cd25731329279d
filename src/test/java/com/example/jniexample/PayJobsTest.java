/*
 * Exercises payment through the game-facing Main methods (HelloJava, payJava, UserLogin,
 * showConfirmDialog) and through direct TwOfflineSDK.pay calls, with MiCommplatform's pay answer
 * chosen per case. The pay callback parses each JSON answer into a PayResultBean and records "code
 * msg". PaySettings, InitPayService, MiCommplatform and Main.g_identifier are static state shared
 * between tests, so reset puts back every value a test may change. The portal value is captured
 * when the test instance is built, before any test alters it.
 */
package com.example.jniexample;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.com.qualatec.angrybirdspop.cm.R;

import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.PaySettings;
import com.qualatec.securitypay.bean.Paygoods;
import com.qualatec.securitypay.bean.Paytype;
import com.qualatec.securitypay.record.PayResultHelper;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

	private final List<String> answers = new ArrayList<String>();
	/**
	 * SDK answers may arrive synchronously or be posted to the main looper, so each test idles the
	 * looper before comparing answers.
	 */
	private final TwOfflineCallback pay = new TwOfflineCallback() {
		public void onResponse(int eventId, String result) {
			PayResultBean bean = (PayResultBean) Tools.ToObject(result, PayResultBean.class);
			answers.add(bean.code + " " + bean.msg);
		}
	};
	/**
	 * Only severalPayMethodsGoThroughChooser adds this pay type to the config; reset removes it
	 * again.
	 */
	private final Paytype alipay = new Paytype();
	/**
	 * Read before any test sets the portal to null, so that reset can restore it.
	 */
	private final String portal = PaySettings.getInstance().getTwPayConfig().getPortal();

	@After
	public void reset() {
		MiCommplatform.setPayAnswer(-18003);
		PaySettings.getInstance().setLogin(false);
		PaySettings.getInstance().setThirdPartLogined(false);
		PaySettings.getInstance().getTwPayConfig().getPaytypes().remove(alipay);
		InitPayService.getInstance().twOfflineSetting.setXmOpenedPrice("1");
		InitPayService.getInstance().twOfflineSetting.setXmSDKUsed(true);
		PaySettings.getInstance().getTwPayConfig().setPortal(portal);
		Main.g_identifier = "";
	}

	private static void idle() {
		// Runs every task queued on the main looper, which is where pay results are delivered.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void helloJavaPaysPacksThroughXiaomi() throws Exception {
		EngineMain main = LoginJobsTest.start();
		// Paying before UserLogin gives native_payNative -1, the first entry in the expected
		// calls.
		main.HelloJava("1", "");
		main.payJava();
		main.UserLogin("0");
		MiCommplatform.setPayAnswer(0);
		// Packs 1 to 5 are each paid once and succeed. The engine receives 10, 52, 110, 212 and
		// 335, and Flurry logs one payment event each for goods 1001 to 1005, with counts 1, 5,
		// 10, 20 and 30.
		for (String pack : new String[] { "1", "2", "3", "4", "5" }) {
			main.HelloJava(pack, "");
			idle();
			main.payJava();
		}
		// With the failing answer restored, pack 5 gives -1. Six PayRecord entries are expected
		// across the seven pay attempts.
		MiCommplatform.setPayAnswer(-18003);
		main.HelloJava("5", "");
		idle();
		main.payJava();
		assertEquals("[native_payNative -1, native_payNative 10, native_payNative 52, native_payNative 110, "
				+ "native_payNative 212, native_payNative 335, native_payNative -1]", main.calls.toString());
		assertEquals(6, PayResultHelper.getAllRecords(main, new String[] { "PayRecord" }).size());
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			if (item.msg.startsWith("event payment")) {
				events.add(item.msg);
			}
		}
		assertEquals("[event payment {1001=1}, event payment {1002=5}, event payment {1003=10}, "
				+ "event payment {1004=20}, event payment {1005=30}]", events.toString());
	}

	@Test
	public void payAnswersErrorsAndPicksMethodByPrice() throws Exception {
		EngineMain main = LoginJobsTest.start();
		// Not logged in gives "1000 not logined". After login, a null goods id gives "params
		// error" and the unknown id 9999 gives "invalid goods".
		TwOfflineSDK.pay("1001", "o1", main, pay);
		PaySettings.getInstance().setLogin(true);
		TwOfflineSDK.pay(null, "o2", main, pay);
		TwOfflineSDK.pay("9999", "o3", main, pay);
		// at or above XmOpenedPrice Xiaomi pays; below it the portal's phone pay, not in this build
		InitPayService.getInstance().twOfflineSetting.setXmOpenedPrice("20");
		MiCommplatform.setPayAnswer(0);
		TwOfflineSDK.pay("1003", "o4", main, pay);
		TwOfflineSDK.pay("1004", "o5", main, pay);
		// a config without portal: below the price no phone pay, without the Xiaomi SDK no method
		PaySettings.getInstance().getTwPayConfig().setPortal(null);
		TwOfflineSDK.pay("1003", "o6", main, pay);
		InitPayService.getInstance().twOfflineSetting.setXmSDKUsed(false);
		TwOfflineSDK.pay("1004", "o7", main, pay);
		// Answers are compared only after idling, so the Xiaomi success posted to the main looper
		// is in the list.
		idle();
		assertEquals("[1000 not logined, 1000 params error, 1001 invalid goods, 1005 无效的支付信息, "
				+ "1000 没有可用的支付方式, 9999 payment MiGame success, 1000 没有可用的支付方式]", answers.toString());
	}

	@Test
	public void severalPayMethodsGoThroughChooser() throws Exception {
		EngineMain main = LoginJobsTest.start();
		PaySettings.getInstance().setLogin(true);
		// A threshold of 0 lets Xiaomi pay for any goods. With alipay also offering 1003, two
		// methods exist, so pay shows a chooser dialog instead of paying directly.
		InitPayService.getInstance().twOfflineSetting.setXmOpenedPrice("0");
		alipay.setId("100000");
		alipay.getPaygoods().put("1003", new Paygoods());
		PaySettings.getInstance().getTwPayConfig().getPaytypes().add(alipay);
		MiCommplatform.setPayAnswer(0);
		TwOfflineSDK.pay("1003", "o1", main, pay);
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("[MIGAME, 支付宝]", Arrays.toString(shadowOf(chooser).getItems()));
		// Item 0 (MIGAME) pays through Xiaomi. The second chooser is dismissed with its negative
		// button, which answers "2000 cancel".
		shadowOf(chooser).clickOnItem(0);
		idle();
		TwOfflineSDK.pay("1003", "o2", main, pay);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("[9999 payment MiGame success, 2000 cancel]", answers.toString());
	}

	@Test
	public void confirmDialogCancelsOrPays() throws Exception {
		EngineMain main = LoginJobsTest.start();
		main.UserLogin("0");
		MiCommplatform.setPayAnswer(0);
		// g_identifier selects the pack the confirm dialog pays; "2" leads to native_payNative 52,
		// the same value pack 2 gives in the HelloJava loop.
		Main.g_identifier = "2";
		main.showConfirmDialog("50个金币（赠送2个）", "5元");
		// Cancel and back both leave payJava reporting -1. Only pop_pay_btn leads to a paid
		// result.
		ShadowDialog.getLatestDialog().findViewById(R.id.pop_cancel_btn).performClick();
		main.payJava();
		main.showConfirmDialog("50个金币（赠送2个）", "5元");
		ShadowDialog.getLatestDialog().onBackPressed();
		idle();
		main.payJava();
		main.showConfirmDialog("50个金币（赠送2个）", "5元");
		ShadowDialog.getLatestDialog().findViewById(R.id.pop_pay_btn).performClick();
		idle();
		main.payJava();
		assertEquals("[native_payNative -1, native_payNative -1, native_payNative 52]", main.calls.toString());
	}
}
