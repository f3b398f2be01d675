/*
 * Taps settings' change, about and exit rows: change opens a screen with login false, about opens
 * AboutUsActivity, and exit finishes the screen and clears the stored user.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.component.AccountAdaptor;

import org.junit.Test;

/** Job 24: settings' rows. */
public class SettingTest extends AppTest {

	@Test
	public void rowsOpenLoginAndAboutAndLogOut() {
		signIn("13800000003");
		SettingActivity a = start(SettingActivity.class);
		a.findViewById(R.id.change).performClick();
		// The default is true, so only an explicit false extra passes.
		assertEquals(false, nextStarted(a).getBooleanExtra("login", true));
		a.findViewById(R.id.about).performClick();
		assertEquals(AboutUsActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		a.findViewById(R.id.exit).performClick();
		await(a::isFinishing);
		assertNull(AccountAdaptor.getInstance().loadUser());
	}
}
