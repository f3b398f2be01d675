/*
 * Drives PayActivity's recharge: picks a channel, types an amount and taps pay, then reads the
 * charge JSON from the started intent's extra with Gson. The result goes back through
 * receiveResult, either from PaymentActivity run under Robolectric or a plain cancel, and the
 * toast PayActivity shows is checked. Amounts under 200 start no activity.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 15: recharge through the Ping++ stand-in. */
public class PayTest extends AppTest {

	/**
	 * Returns the intent the pay tap started; callers assume one was started.
	 */
	private Intent pay(PayActivity a, String amount) {
		((EditText) a.findViewById(R.id.amount)).setText(amount);
		a.findViewById(R.id.pay).performClick();
		return nextStarted(a);
	}

	private static JsonObject charge(Intent i) {
		// The charge travels as a JSON string under PaymentActivity's class-qualified key.
		return new Gson().fromJson(i.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"), JsonObject.class);
	}

	@Test
	public void wechatChargeGoesToPaymentAndItsAnswerIsToasted() {
		signIn("13800000003");
		PayActivity a = start(PayActivity.class);
		a.findViewById(R.id.wechat).performClick();
		Intent i = pay(a, "300");
		assertEquals("com.kd8341.courier.wxapi.WXPayEntryActivity", i.getComponent().getClassName());
		assertEquals("wx", charge(i).get("channel").getAsString());
		// The charge amount is in cents: 300 yuan becomes 30000.
		assertEquals(30000, charge(i).get("amount").getAsInt());
		// Runs PaymentActivity on the same intent and passes its result code and data back to
		// PayActivity.
		Activity p = Robolectric.buildActivity(PaymentActivity.class, i).setup().get();
		shadowOf(a).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		awaitToast("fail支付失败！支付服务不可用");
	}

	/** Under 200 sends nothing; with no option tapped Alipay is charged; a cancel is toasted. */
	@Test
	public void minimumDefaultAlipayAndCancel() {
		signIn("13800000003");
		PayActivity a = start(PayActivity.class);
		((EditText) a.findViewById(R.id.amount)).setText("199");
		a.findViewById(R.id.pay).performClick();
		awaitToast("充值金额最少 200 元！");
		// Below the minimum no payment screen is opened.
		assertNull(shadowOf(a).getNextStartedActivity());
		Intent i = pay(a, "200");
		assertEquals("alipay", charge(i).get("channel").getAsString());
		shadowOf(a).receiveResult(i, Activity.RESULT_CANCELED, null);
		awaitToast("用户取消了支付！");
	}
}
