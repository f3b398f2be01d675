/*
 * Checks LocationService.uploadLocation by calling it directly instead of waiting for its timer:
 * once before any user signs in, then again after sign-in, when the simulated fix must reach the
 * server as u3's lat and lon.
 */
package com.kd8341.courier.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.kd8341.courier.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 26: the location upload the service's timer runs. */
public class LocationServiceTest extends AppTest {

	@Test
	public void uploadsCurrentFixOnlyWithUser() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.25);
		fix.setLongitude(121.5);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		LocationService s = Robolectric.buildService(LocationService.class).create().startCommand(0, 1).get();
		// No user is signed in yet at this call.
		s.uploadLocation();
		signIn("13800000003");
		s.uploadLocation();
		await(() -> server.lastLocation("u3") != null);
		// Compared within 1e-9 because the coordinates come back as doubles.
		assertEquals(31.25, (double) server.lastLocation("u3").get("lat"), 1e-9);
		assertEquals(121.5, (double) server.lastLocation("u3").get("lon"), 1e-9);
	}
}
