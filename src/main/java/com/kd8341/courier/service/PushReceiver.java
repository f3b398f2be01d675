/*
 * Handles opened JPush notifications by choosing a screen from the JSON extras and opening it
 * behind a login check. The extras are parsed into Push; the target is MsgActivity for
 * announcements or messages, OrderDetailActivity for a near order, and MainActivity otherwise or
 * when parsing yields null. Before opening, a stored user is loaded if none is in memory, and
 * LoginManager gets the login intent, whether a user exists, and a LoginCallback that starts the
 * target.
 */
package com.kd8341.courier.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.kd8341.courier.activity.LoginActivity;
import com.kd8341.courier.activity.MainActivity;
import com.kd8341.courier.activity.MsgActivity;
import com.kd8341.courier.activity.OrderDetailActivity;
import com.kd8341.courier.component.AccountAdaptor;
import com.kd8341.courier.model.Push;
import com.kd8341.courier.util.AppState;

import newx.app.integration.LoginManager;
import newx.util.Utils;

public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other broadcast action is ignored.
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
			String extraJson = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
			Push push = Utils.fromJson(extraJson, Push.class);

			Intent i;
			if (push != null) {
				// Order of checks sets priority: a payload with both announcement and message
				// opens the announcement list with type 2.
				if (push.announcement) {
					// 公告
					i = new Intent(context, MsgActivity.class);
					i.putExtra("type", 2);

				} else if (push.message) {
					// 私信
					i = new Intent(context, MsgActivity.class);
					i.putExtra("type", 1);

				} else if (!Utils.isEmpty(push.near_order)) {
					// 订单
					i = new Intent(context, OrderDetailActivity.class);
					i.putExtra("order_id", push.near_order);

				} else {
					i = new Intent(context, MainActivity.class);
				}
			} else {
				i = new Intent(context, MainActivity.class);
			}

			// The receiver context is not an Activity, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if (AppState.currentUser == null) {
				AppState.currentUser = AccountAdaptor.getInstance().loadUser();
			}

			Intent loginIntent = new Intent(context, LoginActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The third argument is true only when a user is in memory or was restored from
			// AccountAdaptor.
			LoginManager.execute(context, loginIntent, AppState.currentUser != null, new LoginCallback(this, context, i));
		}
	}
}
