/*
 * Tests NearOrderFragment, MainActivity's first fragment. With a GPS fix seeded as the last known
 * location, it lists nearby orders nearest first. It opens OrderDetailActivity for a result and
 * drops a grabbed order once that result comes back, and it reloads when the order-type filter
 * changes. Lists are compared as the ids in the fragment's adapter, joined in order.
 */
package com.kd8341.courier.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.activity.MainActivity;
import com.kd8341.courier.activity.OrderDetailActivity;
import com.kd8341.courier.model.Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: orders near the last fix. */
public class NearOrderTest extends AppTest {

	MainActivity main;
	NearOrderFragment near;

	private void open() {
		signIn("13800000003");
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		// The fix carries the current time, so it is the newest last known location.
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		main = start(MainActivity.class);
		// The cast relies on the near-order fragment being the first one MainActivity adds.
		near = (NearOrderFragment) main.getSupportFragmentManager().getFragments().get(0);
	}

	/**
	 * Joins ids in adapter order, so o1, o3, o2, o4 give "o1o3o2o4" and one string checks both the
	 * content and the order.
	 */
	private String ids() {
		String s = "";
		for (int i = 0; i < near.adapter.getCount(); i++)
			s += near.adapter.getItem(i).id;
		return s;
	}

	@Test
	public void listsNearestFirstAndReloadsAfterDetail() {
		open();
		await(() -> ids().equals("o1o3o2o4"));
		ListView list = (ListView) near.getView().findViewById(R.id.listView);
		View row = near.adapter.getView(0, null, list);
		assertEquals("文件袋", ((TextView) row.findViewById(R.id.name)).getText().toString());
		// Distance from the seeded fix to the first order, shown in km with two decimals.
		assertEquals("0.38 km", ((TextView) row.findViewById(R.id.distance)).getText().toString());
		assertEquals("酬劳", ((TextView) row.findViewById(R.id.status)).getText().toString());

		// Position 1 opens adapter item 0 (o1), so list positions run one ahead of adapter indexes
		// here.
		list.performItemClick(row, 1, 0);
		ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
		// Request code 1 is the one whose result the fragment answers by reloading.
		assertEquals(1, next.requestCode);
		assertEquals("o1", ((Order) next.intent.getSerializableExtra("order")).id);

		// The detail screen is built from the very intent the fragment sent, so it shows o1.
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next.intent).setup().get();
		TextView grab = (TextView) detail.findViewById(R.id.opt);
		await(() -> grab.getText().toString().equals("我要抢单"));
		grab.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
		awaitToast("抢单成功！");
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		// Robolectric does not pass results between activities, so the detail's RESULT_OK is
		// handed to main by hand.
		shadowOf(main).receiveResult(next.intent, shadowOf(detail).getResultCode(), null);
		// After the grab, o1 is gone and the other three keep their order.
		await(() -> ids().equals("o3o2o4"));
	}

	@Test
	public void filterReloadsByOrderType() {
		open();
		// Eight characters means four two-character ids have loaded before filtering starts.
		await(() -> ids().length() == 8);
		String[] expect = {"o3o4", "o1o2", "o1o3o2o4"};
		// expect[i] is the list after buttons[i]: option 2 keeps o3 and o4, option 1 keeps o1 and
		// o2, and none restores all four.
		int[] buttons = {R.id.button_option_2, R.id.button_option_1, R.id.button_option_none};
		for (int i = 0; i < 3; i++) {
			near.getView().findViewById(R.id.nearPrefer).performClick();
			ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
			// Copied because the lambda may only capture an effectively final local.
			String e = expect[i];
			await(() -> ids().equals(e));
		}
	}
}
