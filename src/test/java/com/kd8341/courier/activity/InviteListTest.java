/*
 * Checks the invite rewards list. The total reaches 30.00 after loading, and the list holds two
 * rewards plus two extra rows, with the first reward at position 1.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.model.Reward;

import org.junit.Test;

/** Job 21: invite rewards and their total. */
public class InviteListTest extends AppTest {

	@Test
	public void listsRewardsAndTotal() {
		signIn("13800000003");
		InviteListActivity a = start(InviteListActivity.class);
		TextView total = a.findViewById(R.id.total);
		await(() -> total.getText().toString().equals("30.00"));
		ListView list = a.findViewById(R.id.listView);
		assertEquals(2 + 2, list.getCount());
		assertEquals("李四", ((Reward) list.getItemAtPosition(1)).sendName);
	}
}
