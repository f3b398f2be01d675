/*
 * Broadcasts JPush's notification-opened action with a JSON extra and checks which activity the
 * receiver starts. An announcement gives MsgActivity with type 2 and a message gives type 1.
 * near_order gives OrderDetailActivity with that order id, an empty object gives MainActivity, and
 * LoginActivity comes when no account was ever signed in.
 */
package com.kd8341.courier.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.activity.LoginActivity;
import com.kd8341.courier.activity.MainActivity;
import com.kd8341.courier.activity.MsgActivity;
import com.kd8341.courier.activity.OrderDetailActivity;
import com.kd8341.courier.util.AppState;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

/** Job 27: an opened push notification. */
public class PushReceiverTest extends AppTest {

	private Intent open(String extra) {
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extra));
		// A one-element array lets the lambda keep the intent it polled, since captured locals
		// must be effectively final.
		Intent[] i = new Intent[1];
		await(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null);
		return i[0];
	}

	/** With the stored account loaded: notices, messages, an order's detail, else Main. */
	@Test
	public void opensScreenOfPush() {
		signIn("13800000003");
		// Clearing the in-memory user makes the receiver rely on what signIn left in storage.
		AppState.currentUser = null;
		Intent i = open("{\"announcement\":true}");
		assertEquals(MsgActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(2, i.getIntExtra("type", 0));
		assertEquals(1, open("{\"message\":true}").getIntExtra("type", 0));
		i = open("{\"near_order\":\"o1\"}");
		assertEquals(OrderDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("o1", i.getStringExtra("order_id"));
		assertEquals(MainActivity.class.getName(), open("{}").getComponent().getClassName());
	}

	@Test
	public void opensLoginWithoutAccount() {
		// No signIn here, so even a message push must lead to login.
		assertEquals(LoginActivity.class.getName(), open("{\"message\":true}").getComponent().getClassName());
	}
}
