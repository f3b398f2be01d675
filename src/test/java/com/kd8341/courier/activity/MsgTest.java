/*
 * Opens MsgActivity with type 1 for messages and type 2 for notices, checks the header title and
 * list size, and that each type stores the current time under its own preference key once shown.
 * Counts include two rows beyond the items, and an account with no messages shows one empty-text
 * row.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.model.Msg;

import org.junit.Test;

/** Job 22: messages and notices. */
public class MsgTest extends AppTest {

	/**
	 * Matches a yyyy-MM-dd HH:mm:ss timestamp; only the shape is checked, not the value.
	 */
	private static final String DATE = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

	private static String title(MsgActivity a) {
		return ((TextView) ((ViewGroup) a.findViewById(R.id.header)).getChildAt(1)).getText().toString();
	}

	/** Messages (type 1) and notices (type 2), each storing the time its badge counts from. */
	@Test
	public void listsByTypeAndStoresBadgeTime() {
		signIn("13800000003");
		// Both types write to this one prefs file, so each key's presence shows which screen wrote
		// it.
		SharedPreferences prefs = app.getSharedPreferences("courier", Context.MODE_PRIVATE);
		MsgActivity a = start(MsgActivity.class, new Intent().putExtra("type", 1));
		assertEquals("消息", title(a));
		ListView list = a.findViewById(R.id.list);
		// Three messages plus two other rows; position 1 already holds a message.
		await(() -> list.getCount() == 3 + 2);
		assertEquals("收到奖励", ((Msg) list.getItemAtPosition(1)).title);
		assertTrue(prefs.getString("lastmsg", "").matches(DATE));
		// Opening messages must leave the notice key unset.
		assertNull(prefs.getString("lastnotice", null));
		MsgActivity n = start(MsgActivity.class, new Intent().putExtra("type", 2));
		assertEquals("公告", title(n));
		ListView notices = n.findViewById(R.id.list);
		await(() -> notices.getCount() == 2 + 2);
		assertTrue(prefs.getString("lastnotice", "").matches(DATE));
	}

	@Test
	public void showsEmptyText() {
		signIn("13800000006");
		MsgActivity a = start(MsgActivity.class, new Intent().putExtra("type", 1));
		ListView list = a.findViewById(R.id.list);
		await(() -> list.getCount() == 1 + 2);
		// With no messages, position 1 holds the empty-text view.
		assertEquals("还没有消息！", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
	}
}
