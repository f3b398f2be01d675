/*
 * Checks that the invite screen shows both reward amounts from the server. Its three entries open
 * the share screen with type 2 or 1, or open the rewards list.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;

import org.junit.Test;

/** Job 19: invite rewards and the screens they open. */
public class InviteTest extends AppTest {

	@Test
	public void showsRewardsAndOpensShareAndList() {
		signIn("13800000003");
		InviteActivity a = start(InviteActivity.class);
		await(() -> a.views.user_reward.getText().toString().equals("奖励 10 元"));
		assertEquals("奖励 20 元", a.views.paonan_reward.getText().toString());
		a.findViewById(R.id.paonan).performClick();
		Intent i = nextStarted(a);
		assertEquals(ShareActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("2", i.getStringExtra("type"));
		a.findViewById(R.id.user).performClick();
		// Each nextStarted call consumes one intent, so this one reads the start made by the user
		// entry.
		assertEquals("1", nextStarted(a).getStringExtra("type"));
		a.findViewById(R.id.list).performClick();
		assertEquals(InviteListActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}
}
