/*
 * Tests for the balance screen. The stored balance shows before the server answers, then the
 * refreshed value and the trading records arrive. The two buttons open the bank card and withdraw
 * screens, and the more control appends a second page.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.component.AccountAdaptor;
import com.kd8341.courier.util.AppState;

import org.junit.Test;

/** Job 16: balance, trading records and the two buttons. */
public class BalanceTest extends AppTest {

	@Test
	public void refreshesBalanceListsRecordsAndOpensCardsAndWithdraw() {
		signIn("13800000003");
		AppState.currentUser.balance = 7;
		BalanceActivity a;
		// While this monitor is held, the pre-refresh value 7 can be checked, formatted to two
		// decimals.
		synchronized (server) { // holds the answers back
			a = start(BalanceActivity.class);
			assertEquals("7.00", a.balanceView.getText().toString());
		}
		await(() -> a.balanceView.getText().toString().equals("￥500.00"));
		// The refreshed balance has to be saved to the stored account as well.
		assertEquals(500, AccountAdaptor.getInstance().loadUser().balance, 0);
		ListView list = a.findViewById(R.id.listView);
		// The adapter counts two rows beyond the records, so this waits for 2 records.
		await(() -> list.getAdapter().getCount() == 2 + 2);
		a.findViewById(R.id.bankcard).performClick();
		assertEquals(BankcardActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		a.findViewById(R.id.withdraw).performClick();
		assertEquals(WithdrawActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	/** Twelve records: ten fill the first page; "more" asks for page 2 and appends the rest. */
	@Test
	public void loadsNextPage() {
		signIn("13800000003");
		for (int i = 0; i < 10; i++)
			post("extracts", "access-token=tok-u3&bankId=b1&amount=1");
		BalanceActivity a = start(BalanceActivity.class);
		ListView list = a.findViewById(R.id.listView);
		await(() -> list.getAdapter().getCount() == 10 + 2);
		((ViewGroup) list.getAdapter().getView(11, null, list)).getChildAt(0).performClick();
		await(() -> list.getAdapter().getCount() == 12 + 2);
	}
}
