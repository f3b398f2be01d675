/*
 * Handles replies to the login screen's two requests, telling them apart by the tags LoginActivity
 * stored when it sent them. A successful code request starts the resend countdown. A successful
 * login makes the parsed user the current user, saves it locally and opens the screen that matches
 * the account status.
 */
package com.kd8341.courier.activity;

import android.content.Intent;

import com.kd8341.courier.component.AccountAdaptor;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.model.User;
import com.kd8341.courier.util.AppState;
import com.kd8341.courier.util.AppUtils;

import newx.component.net.Result;
import newx.util.Utils;

class LoginRequestCallback extends HttpErrorHandler {
	final LoginActivity activity;
	LoginRequestCallback(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestError(String tag) {
		super.onRequestError(tag);
	}

	@Override
	public void onRequestFinish(Result result) {
		super.onRequestFinish(result);
		if (result.tag.equals(activity.codeRequestTag)) {
			if (((Obj)result.data).code == 0) {
				// The timer is built once, with activity.countDownMillis and one-second ticks, and
				// is reused; start() runs it again from the full duration.
				if (activity.countDownTimer == null) {
					activity.countDownTimer = new CodeCountDownTimer(activity, activity.countDownMillis, 1000);
				}
				activity.countDownTimer.start();
			} else {
				Utils.showToast(activity, "验证码发送失败！");
			}
		} else if (result.tag.equals(activity.loginRequestTag)) {
			Obj obj = (Obj)result.data;
			if (obj.code == 0) {
				AppState.currentUser = AppUtils.parseData(result, User.class);
				Class<?> clazz;
				// pick the next screen by account status
				switch (AppState.currentUser.status) {
				case 1:
				case 4:
					clazz = GuideActivity.class;
					break;
				case 2:
					clazz = VerifyActivity.class;
					break;
				case 3:
					clazz = MainActivity.class;
					break;
				default:
					Utils.showToast(activity, "无效的返回码！");
					return;
				}
				AccountAdaptor.getInstance().saveUser(AppState.currentUser);
				Intent intent = new Intent(activity, clazz);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Utils.showToast(activity, obj.msg);
			}
		}
	}
	

}
