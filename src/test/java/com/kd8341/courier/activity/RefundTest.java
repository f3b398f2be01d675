/*
 * Opens RefundActivity from an order's detail or directly by id and checks its fields, the contact
 * dial and the agree and refuse actions. Each action reloads the status and hides the operate row;
 * acting on a refund already decided from another screen, or opening an order without one, ends in
 * a toast.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;

import org.junit.Test;

/** Job 14: the after-sale screen. */
public class RefundTest extends AppTest {

	/**
	 * Starts RefundActivity with the order id under the id extra; the refund itself loads
	 * asynchronously.
	 */
	private static RefundActivity open(String orderId) {
		return start(RefundActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("id", orderId));
	}

	private static String text(RefundActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void shownFromDetailPassReloadsAndContactDials() {
		signIn("13800000003");
		OrderDetailActivity d = OrderDetailTest.open("o7");
		// For o7 the opt button opens the after-sale screen instead of grabbing.
		d.findViewById(R.id.opt).performClick();
		RefundActivity a = start(RefundActivity.class, nextStarted(d));
		await(() -> a.refund != null);
		assertEquals("KD0007", text(a, R.id.sn));
		assertEquals("衣服被弄脏了", text(a, R.id.reason));
		assertEquals("13900000001", text(a, R.id.tel));
		assertEquals(View.VISIBLE, a.findViewById(R.id.operate).getVisibility());
		a.findViewById(R.id.contact).performClick();
		assertEquals("tel:13900000001", nextStarted(a).getData().toString());
		a.findViewById(R.id.ok).performClick();
		// Agreeing reloads the refund, so the status text changes and the operate row goes away.
		await(() -> text(a, R.id.status).equals("已同意"));
		assertEquals(View.GONE, a.findViewById(R.id.operate).getVisibility());
	}

	@Test
	public void refuseAlreadyDecidedAndMissing() {
		signIn("13800000003");
		// Two screens on one refund: after the first refuses, the second's agree is rejected with
		// a toast.
		RefundActivity first = open("o7"), second = open("o7");
		await(() -> first.refund != null && second.refund != null);
		first.findViewById(R.id.refuse).performClick();
		await(() -> text(first, R.id.status).equals("已拒绝"));
		second.findViewById(R.id.ok).performClick();
		awaitToast("售后已处理");
		// o5 has no refund, so loading fails with a toast.
		open("o5");
		awaitToast("查询售后信息失败！");
	}
}
