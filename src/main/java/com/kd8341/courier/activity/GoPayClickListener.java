/*
 * Opens the payment screen when the Yes button of OrderDetailCallback's low-credit dialog is
 * pressed.
 */
package com.kd8341.courier.activity;

import android.content.Intent;
import android.view.View;

class GoPayClickListener implements View.OnClickListener {
	final OrderDetailCallback owner;
	GoPayClickListener(OrderDetailCallback owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, PayActivity.class);
		owner.activity.startActivity(intent);
	}
}
