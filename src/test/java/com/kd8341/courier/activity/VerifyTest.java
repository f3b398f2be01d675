package com.kd8341.courier.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kd8341.courier.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 29: back twice within 2 s on Verify exits, and exit closes every open screen. */
public class VerifyTest extends AppTest {

	@Test
	public void backTwiceExitsEveryScreen() throws InterruptedException {
		SettingActivity other = start(SettingActivity.class);
		VerifyActivity a = start(VerifyActivity.class);
		a.onBackPressed();
		assertFalse(a.isFinishing());
		assertTrue(ShadowToast.showedToast("再按一次退出系统"));
		Thread.sleep(2100); // the app reads the wall clock
		a.onBackPressed();
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
		assertTrue(other.isFinishing());
	}
}
