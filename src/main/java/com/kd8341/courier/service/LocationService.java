/*
 * Background service that posts the courier's current map position to the server on a timer, but
 * only while a user is known. The first onStartCommand creates a Timer running LocationTask; later
 * starts reuse that Timer, so repeated starts never stack schedules. Each tick reads BMap's
 * position and AppState.currentUser, builds access-token params, and posts lat and lon to
 * userLocationUrl with this service as the response listener. onDestroy cancels the Timer to stop
 * the ticks.
 */
package com.kd8341.courier.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.kd8341.courier.component.BMap;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.model.Position;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppState;
import com.kd8341.courier.util.AppUtils;

import java.util.Map;
import java.util.Timer;

import newx.app.Config;
import newx.component.net.HttpRequest;
import newx.component.net.OnHttpRequestListener;
import newx.component.net.Result;

public class LocationService extends Service implements OnHttpRequestListener {

	// 采样间隔
	private long intervalMillis = 5 * 60 * 1000;
	private Timer timer;
	private String lastRequestTag;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (timer == null) {
			timer = new Timer();
			LocationTask locationTask = new LocationTask(this);
			// First upload after 60000 ms, then every intervalMillis, 5 × 60 × 1000 = 300000 ms.
			timer.schedule(locationTask, 60 * 1000, intervalMillis);
		}

		// START_STICKY asks Android to recreate the service after the process is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void onRequestFinish(Result result) {
		if (result.tag.equals(lastRequestTag)) {
		}
	}

	@Override
	public void onNoResponse(Result result) {

	}

	final void uploadLocation() {
		Position position = BMap.getInstance().getPosition();
		// Runs on the Timer thread; a tick is skipped until both a user and a position exist.
		if (AppState.currentUser == null || position == null) {
			return;
		}

		Map<String, Object> params = AppUtils.accessTokenParams();
		params.put("lat", position.lat + "");
		params.put("lon", position.lon + "");
		lastRequestTag = HttpRequest.getInstance().execute(Config.getAppContext(), ApiUrls.userLocationUrl, "POST", params, Obj.class, this, true);
	}
}
