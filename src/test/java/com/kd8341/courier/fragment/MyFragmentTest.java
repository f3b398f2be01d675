/*
 * Drives the account tab, MainActivity's third tab. It checks that the page shows the balance,
 * order counts, credit and unread badges, that it saves the refreshed user through AccountAdaptor,
 * and that it reloads when the tab is reopened. It also checks that each row starts its matching
 * activity with the right extras. Each test signs in one of the server's couriers and reaches the
 * page by clicking the tab bar, as a user would.
 */
package com.kd8341.courier.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.activity.BalanceActivity;
import com.kd8341.courier.activity.InviteActivity;
import com.kd8341.courier.activity.MainActivity;
import com.kd8341.courier.activity.MsgActivity;
import com.kd8341.courier.activity.PayActivity;
import com.kd8341.courier.activity.SettingActivity;
import com.kd8341.courier.activity.WebActivity;
import com.kd8341.courier.component.AccountAdaptor;
import com.kd8341.courier.util.AppState;

import org.junit.Test;

/** Job 10: the "me" tab. */
public class MyFragmentTest extends AppTest {

	/**
	 * Child 2 of tab_bar is the account tab; the click, not a direct fragment call, is what makes
	 * the page load.
	 */
	private MainActivity open() {
		MainActivity main = start(MainActivity.class);
		((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(2).performClick();
		return main;
	}

	private static String text(MainActivity m, int id) {
		return ((TextView) m.findViewById(id)).getText().toString();
	}

	@Test
	public void statsRefreshedAndStoredWithBadges() {
		signIn("13800000003");
		// A stale balance of 1 is saved first, so the later loadUser check for 500 proves the page
		// wrote back the value it fetched.
		AppState.currentUser.balance = 1;
		AccountAdaptor.getInstance().saveUser(AppState.currentUser);
		// Written before open() so the page finds it on its first load, when the badge counts are
		// computed.
		app.getSharedPreferences("courier", Context.MODE_PRIVATE).edit()
				.putString("lastmsg", "2027-01-01 00:00:00").apply();
		MainActivity main = open();
		// Balance and notice badge arrive asynchronously, so both are awaited together; the
		// balance reads as ￥ with two decimals, 500 giving ￥500.00.
		await(() -> text(main, R.id.balance).equals("￥500.00") && text(main, R.id.noticeNum).equals("2"));
		assertEquals("5", text(main, R.id.up));
		assertEquals("1", text(main, R.id.down));
		assertEquals("100.0", text(main, R.id.credit));
		assertEquals(500f, AccountAdaptor.getInstance().loadUser().balance, 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.noticeNum).getVisibility());
		await(() -> text(main, R.id.msgNum).equals("0"));
		// A zero count leaves the badge INVISIBLE rather than GONE, which is why its text can
		// still read 0.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.msgNum).getVisibility());
		ImageView avatar = (ImageView) main.findViewById(R.id.avatar);
		await(() -> avatar.getDrawable() != null);
	}

	@Test
	public void courierWithoutAvatarShowsTheTabAgain() {
		signIn("13800000006");
		MainActivity main = open();
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.tab_bar);
		bar.getChildAt(0).performClick();
		// Leaving for tab 0 and coming back must refresh the stats again; courier 13800000006 has
		// no avatar and its up count reads 0.
		bar.getChildAt(2).performClick();
		await(() -> text(main, R.id.up).equals("0"));
	}

	@Test
	public void rowsOpenTheirScreens() {
		signIn("13800000003");
		MainActivity main = open();
		// rows and screens are parallel arrays: clicking rows[i] must start screens[i].
		int[] rows = {R.id.invite, R.id.money, R.id.creditLay, R.id.balanceLay, R.id.notice, R.id.msg, R.id.setting};
		Class<?>[] screens = {InviteActivity.class, PayActivity.class, WebActivity.class, BalanceActivity.class,
				MsgActivity.class, MsgActivity.class, SettingActivity.class};
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			Intent next = nextStarted(main);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// The credit row reuses WebActivity, so its title and its deposit url, which ends with
			// the user's access token, are checked as well.
			if (rows[i] == R.id.creditLay) {
				assertEquals("信用度", next.getStringExtra("title"));
				assertTrue(next.getStringExtra("url").endsWith("deposit?access-token=" + AppState.currentUser.accessToken));
			} else if (screens[i] == MsgActivity.class) {
				// notice and msg both open MsgActivity and differ only by the type extra: 1 for
				// notice, 2 for msg.
				assertEquals(rows[i] == R.id.notice ? 1 : 2, next.getIntExtra("type", 0));
			}
		}
	}
}
