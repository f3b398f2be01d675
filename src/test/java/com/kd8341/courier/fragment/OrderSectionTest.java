/*
 * Opens MainActivity's orders tab (index 1) and checks OrderTabsFragment. Its two
 * OrderSectionFragment children load pending and finished orders. The selected tab title takes the
 * tab_text_selected colour whether the page changes by a click or by paging. A row opens
 * OrderDetailActivity with its order.
 */
package com.kd8341.courier.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.activity.MainActivity;
import com.kd8341.courier.activity.OrderDetailActivity;
import com.kd8341.courier.model.Order;

import org.junit.Test;

import java.util.ArrayList;

/** Job 9: my orders in two sections. */
public class OrderSectionTest extends AppTest {

	private static String ids(OrderSectionFragment f) {
		String s = "";
		// A section whose adapter is not set yet counts as empty and gives "".
		for (int i = 0; f.adapter != null && i < f.adapter.getCount(); i++)
			s += f.adapter.getItem(i).id;
		return s;
	}

	private static TextView tab(View root, String title) {
		ArrayList<View> out = new ArrayList<>();
		root.findViewsWithText(out, title, View.FIND_VIEWS_WITH_TEXT);
		// out.get(0) throws when no view shows that text, failing the test at once.
		return (TextView) out.get(0);
	}

	@Test
	public void sectionsByClickOrSwipeAndRowOpensDetail() {
		signIn("13800000003");
		// The location is posted before the tabs open; the 0.87 km checked later is measured from
		// it.
		post("user/location", "access-token=tok-u3&lat=31.23&lon=121.47");
		MainActivity main = start(MainActivity.class);
		((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
		OrderTabsFragment tabs = (OrderTabsFragment) main.getSupportFragmentManager().getFragments().get(1);
		OrderSectionFragment[] s = new OrderSectionFragment[2];
		await(() -> {
			for (Fragment f : tabs.getChildFragmentManager().getFragments())
				s[f.getArguments().getInt("section")] = (OrderSectionFragment) f;
			return ids(s[0]).equals("o5o6") && ids(s[1]).equals("o7");
		});
		View root = tabs.getView();
		ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
		int selected = main.getResources().getColor(R.color.tab_text_selected);
		assertEquals(selected, tab(root, "待处理").getCurrentTextColor());

		tab(root, "已完成").performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(selected, tab(root, "已完成").getCurrentTextColor());
		// Paging directly, without a click, must also move the highlight back.
		pager.setCurrentItem(0);
		assertEquals(selected, tab(root, "待处理").getCurrentTextColor());
		assertNotEquals(selected, tab(root, "已完成").getCurrentTextColor());

		ListView list = (ListView) s[1].getView().findViewById(R.id.listView);
		View row = s[1].adapter.getView(0, null, list);
		assertEquals("0.87 km", ((TextView) row.findViewById(R.id.distance)).getText().toString());
		// A null view is passed because the click is routed by position alone; position 1 maps to
		// the first item, o7.
		list.performItemClick(null, 1, 0);
		Intent next = nextStarted(main);
		assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("o7", ((Order) next.getSerializableExtra("order")).id);
	}
}
