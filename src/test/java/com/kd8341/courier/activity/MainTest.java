/*
 * Exercises MainActivity's three tabs by clicking tab_bar children and finding the one non-hidden
 * fragment in the support fragment manager. Tests check that switching away and back reloads the
 * Me balance and the pending orders list, that two back presses exit, and that
 * AppState.ordersChanged on resume jumps to the orders tab and is cleared. Server state is changed
 * between switches through post or a direct PUT, so a reload is visible on screen.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.fragment.MyFragment;
import com.kd8341.courier.fragment.NearOrderFragment;
import com.kd8341.courier.fragment.OrderTabsFragment;
import com.kd8341.courier.model.Order;
import com.kd8341.courier.service.LocationService;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** Job 7: the main screen's tabs. */
public class MainTest extends AppTest {

	/**
	 * Returns the first fragment that is not hidden, or null if all are; callers assume exactly
	 * one tab is visible.
	 */
	static Fragment shown(MainActivity m) {
		for (Fragment f : m.getSupportFragmentManager().getFragments())
			if (!f.isHidden()) return f;
		return null;
	}

	static void tab(MainActivity m, int i) {
		((ViewGroup) m.findViewById(R.id.tab_bar)).getChildAt(i).performClick();
	}

	@Test
	public void tabsReloadAndBackTwiceExits() {
		signIn("13800000003");
		MainActivity main = start(MainActivity.class);
		assertEquals(LocationService.class.getName(),
				shadowOf(main).getNextStartedService().getComponent().getClassName());
		assertTrue(shown(main) instanceof NearOrderFragment);
		tab(main, 1);
		assertTrue(shown(main) instanceof OrderTabsFragment);
		tab(main, 2);
		assertTrue(shown(main) instanceof MyFragment);
		// The second child of tab 2 is its label; its colour shows the selected state.
		TextView title = (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(2)).getChildAt(1);
		assertEquals("我的", title.getText().toString());
		assertEquals(main.getResources().getColor(R.color.tab_text_selected), title.getCurrentTextColor());
		TextView balance = (TextView) main.findViewById(R.id.balance);
		// The balance arrives from the server asynchronously, so the test waits rather than
		// reading it once.
		await(() -> balance.getText().toString().equals("￥500.00"));
		// A 100 withdrawal on the server drops the balance from 500.00 to 400.00, which only
		// appears if showing the tab again reloads it.
		post("extracts", "access-token=tok-u3&bankId=b1&amount=100");
		tab(main, 0);
		tab(main, 2);
		await(() -> balance.getText().toString().equals("￥400.00"));

		// The first back press only toasts and keeps the screen; the second, straight after,
		// finishes it.
		main.onBackPressed();
		assertEquals("再按一次退出系统", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/**
	 * Concatenates the ids of Order items in the child fragment whose section argument is 0,
	 * skipping non-Order rows; orders o5 and o6 give o5o6. Assumes the shown fragment is the
	 * orders tab and each child has arguments and a view.
	 */
	static String pending(MainActivity m) {
		String s = "";
		for (Fragment f : shown(m).getChildFragmentManager().getFragments()) {
			if (f.getArguments().getInt("section") != 0) continue;
			ListView list = (ListView) f.getView().findViewById(R.id.listView);
			for (int i = 0; i < list.getCount(); i++)
				if (list.getItemAtPosition(i) instanceof Order) s += ((Order) list.getItemAtPosition(i)).id;
		}
		return s;
	}

	@Test
	public void ordersTabReloadsWhenShownAgain() throws Exception {
		signIn("13800000003");
		MainActivity main = start(MainActivity.class);
		tab(main, 1);
		await(() -> pending(main).equals("o5o6"));
		// Marks o1 as received directly on the server with a PUT, so only a reload of the list
		// makes it appear.
		HttpURLConnection c = (HttpURLConnection) new URL(
				ApiUrls.baseUrl + "orders/o1/receive?access-token=tok-u3").openConnection();
		c.setRequestMethod("PUT");
		assertEquals(200, c.getResponseCode());
		tab(main, 0);
		tab(main, 1);
		await(() -> pending(main).contains("o1"));
	}

	@Test
	public void showsOrdersAfterGrabOrConfirm() {
		signIn("13800000003");
		// Uses an ActivityController so pause and resume can be driven directly.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.pause().resume();
		assertTrue(shown(c.get()) instanceof NearOrderFragment);
		// With the flag set, the next resume switches to the orders tab and resets the flag.
		AppState.ordersChanged = true;
		c.pause().resume();
		assertTrue(shown(c.get()) instanceof OrderTabsFragment);
		assertFalse(AppState.ordersChanged);
	}
}
