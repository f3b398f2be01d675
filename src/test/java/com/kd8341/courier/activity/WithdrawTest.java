/*
 * Walks WithdrawActivity's checks in order, namely empty amount, amount above the balance and no
 * card, then picks a card in BankcardActivity opened in choose mode and submits.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.util.AppState;

import org.junit.Test;

/** Job 18: withdraw, with the card picked from the bank card list. */
public class WithdrawTest extends AppTest {

	/** Amount, balance (refreshed from 50 to 500) and card are checked in order; code 0 closes. */
	@Test
	public void withdrawsToPickedCard() {
		signIn("13800000003");
		// A low local balance shows that the screen fetches 500.00 from the server instead of
		// showing the cached value.
		AppState.currentUser.balance = 50;
		WithdrawActivity a = start(WithdrawActivity.class);
		await(() -> a.holder.balance.getText().toString().equals("￥500.00"));
		View go = a.findViewById(R.id.withdraw);
		go.performClick();
		awaitToast("请输入正确的提现金额！");
		a.holder.value.setText("501");
		go.performClick();
		awaitToast("提现金额不能大于您的余额！");
		a.holder.value.setText("100");
		go.performClick();
		awaitToast("请选择提现的银行卡！");
		a.holder.bank.performClick();
		Intent i = nextStarted(a);
		assertTrue(i.getBooleanExtra("choose", false));
		BankcardActivity cards = start(BankcardActivity.class, i);
		await(() -> cards.adapter.getCount() == 1);
		ListView list = cards.findViewById(R.id.listView);
		// Position 1 is clicked though the adapter holds one card, so another row takes position
		// 0.
		list.performItemClick(null, 1, 0);
		// Hands the picker's result back so the withdraw screen has a card.
		shadowOf(a).receiveResult(i, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
		go.performClick();
		awaitToast("申请成功！");
		assertTrue(a.isFinishing());
	}
}
