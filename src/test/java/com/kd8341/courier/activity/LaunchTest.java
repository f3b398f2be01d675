/*
 * Launches LaunchActivity under three sign-in states and checks which activity it starts next:
 * login with no stored account, main for the account signed in as 13800000003, and login again for
 * 13800000002. Each test reads the started intent through nextStarted, so the next screen is only
 * checked as requested, not run.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.component.RegionRegistry;

import org.junit.Test;

/** Job 1: start-up, and the screen that LaunchActivity opens. */
public class LaunchTest extends AppTest {

	/** Starts the app as Android would and prints the screen it reaches (the README's start). */
	@Test
	public void opensLoginWithoutStoredAccount() {
		// Guards that the region registry was filled before LaunchActivity starts, so an empty
		// list fails the test up front.
		assertTrue(RegionRegistry.regions.size() > 0);
		LaunchActivity launch = start(LaunchActivity.class);
		Intent next = nextStarted(launch);
		System.out.println("Screen: " + next.getComponent().getShortClassName());
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Waits until LaunchActivity finishes itself after starting the next screen.
		await(launch::isFinishing);
	}

	@Test
	public void opensMainForStoredActiveAccount() {
		signIn("13800000003");
		LaunchActivity launch = start(LaunchActivity.class);
		assertEquals(MainActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
	}

	@Test
	public void opensLoginForStoredAccountUnderReview() {
		signIn("13800000002");
		LaunchActivity launch = start(LaunchActivity.class);
		assertEquals(LoginActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
	}
}
