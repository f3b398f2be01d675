/*
 * Runs off the UI thread behind the launch screen. It waits two seconds, then opens the main
 * screen for a saved active user or the login screen otherwise, and closes the launch screen.
 */
package com.kd8341.courier.activity;

import android.content.Intent;

import com.kd8341.courier.component.AccountAdaptor;
import com.kd8341.courier.model.User;
import com.kd8341.courier.util.AppState;

class LaunchThread extends Thread {

	final LaunchActivity activity;

	LaunchThread(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		try {
			// If the thread is interrupted during this wait, the empty catch below swallows it and
			// neither screen is opened.
			sleep(2000);

			User localUser = AccountAdaptor.getInstance().loadUser();
			Intent intent;
			// status 3: account is active
			if (localUser != null && localUser.status == 3) {
				AppState.currentUser = localUser;
				intent = new Intent(activity, MainActivity.class);
			} else {
				intent = new Intent(activity, LoginActivity.class);
			}
			activity.startActivity(intent);
			activity.finish();
		} catch (InterruptedException e) {
		}
	}
}
