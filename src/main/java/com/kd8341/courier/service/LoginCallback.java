/*
 * Login listener built by PushReceiver: once LoginManager calls afterLogin, it starts the prepared
 * target intent through the stored context.
 */
package com.kd8341.courier.service;

import android.content.Context;
import android.content.Intent;

import newx.app.integration.LoginManager.OnLoginListener;

class LoginCallback implements OnLoginListener {
	
	final PushReceiver receiver;
	final Context context;
	final Intent intent;

	LoginCallback(PushReceiver receiver, Context context, Intent intent) {
		this.receiver = receiver;
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void afterLogin() {
		context.startActivity(intent);
	}

}
