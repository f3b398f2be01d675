/*
 * Shows the launch layout and starts a LaunchThread with this activity; the work that follows runs
 * in that thread.
 */
package com.kd8341.courier.activity;

import android.os.Bundle;

import com.kd8341.courier.R;

import newx.app.BaseActivity;

public class LaunchActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);

		new LaunchThread(this).start();
	}
}
