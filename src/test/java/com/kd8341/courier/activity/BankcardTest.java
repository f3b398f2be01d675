/*
 * Tests for the bank card list and add screens, each run against a server where the signed-in
 * courier starts with one card. They cover deleting a card, returning the tapped card in choose
 * mode, and the add form's checks in order. The add test ends with the new card shown in the list.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.model.Bankcard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 17: bank cards. */
public class BankcardTest extends AppTest {

	private static BankcardActivity cards(Intent intent) {
		BankcardActivity a = start(BankcardActivity.class, intent);
		// Waits for the first load, since every test here expects exactly one card from the
		// server.
		await(() -> a.adapter.getCount() == 1);
		return a;
	}

	/** A 204 reloads the list; deleting the same card again fails with a toast. */
	@Test
	public void deletesCard() {
		signIn("13800000003");
		BankcardActivity a = cards(new Intent());
		View del = a.adapter.getView(0, null, null).findViewById(R.id.del);
		del.performClick();
		await(() -> a.adapter.getCount() == 0);
		// Reuses the view bound to the deleted card, so the server is asked to delete a card it no
		// longer has.
		del.performClick();
		awaitToast("删除失败！");
	}

	@Test
	public void pickModeReturnsTappedCard() {
		signIn("13800000003");
		BankcardActivity a = cards(new Intent().putExtra("choose", true));
		ListView list = a.findViewById(R.id.listView);
		list.performItemClick(a.adapter.getView(0, null, list), 1, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("b1", ((Bankcard) shadowOf(a).getResultIntent().getSerializableExtra("bank")).id);
		assertTrue(a.isFinishing());
	}

	/** Name, bank type and number are checked in order; the added card shows after RESULT_OK. */
	@Test
	public void addsCard() {
		signIn("13800000003");
		BankcardActivity a = cards(new Intent());
		((ViewGroup) a.findViewById(R.id.listView).getParent()).getChildAt(2).performClick();
		Intent i = nextStarted(a);
		BankcardAddActivity add = start(BankcardAddActivity.class, i);
		View submit = add.findViewById(R.id.submit);
		submit.performClick();
		awaitToast("请输入持卡人姓名！");
		((EditText) add.findViewById(R.id.name)).setText("张三");
		submit.performClick();
		awaitToast("请输入银行卡名称！");
		add.findViewById(R.id.bank).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog d = ShadowDialog.getLatestDialog();
		ListView types = d.findViewById(R.id.type_list);
		// Position 2 of the type list is the bank expected on the form next.
		types.performItemClick(null, 2, 1);
		assertEquals("建设银行", ((TextView) add.findViewById(R.id.bank)).getText().toString());
		submit.performClick();
		awaitToast("请输入银行卡号！");
		((EditText) add.findViewById(R.id.number)).setText("6222000011112222");
		submit.performClick();
		await(add::isFinishing);
		// The add screen's result code is handed to the card screen by hand, in place of the
		// framework.
		shadowOf(a).receiveResult(i, shadowOf(add).getResultCode(), null);
		await(() -> a.adapter.getCount() == 2);
		// The new card comes after the existing one.
		assertEquals("建设银行", a.adapter.getItem(1).bankTypeName);
	}
}
