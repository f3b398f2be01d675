/*
 * Handles failed HTTP requests: a 401 sends the user to the login screen, while any other failure
 * shows a retry toast and then calls onRequestError with the request's tag, an empty hook that
 * subclasses can override.
 */
package com.kd8341.courier.component;

import android.content.Intent;

import com.kd8341.courier.activity.LoginActivity;
import com.kd8341.courier.util.AppState;

import newx.app.Config;
import newx.component.net.OnHttpRequestListener;
import newx.component.net.Result;
import newx.util.Utils;

public class HttpErrorHandler implements OnHttpRequestListener {

    @Override
    public void onNoResponse(Result result) {
        if(result.responseCode == 401) {
            long now = System.currentTimeMillis();
            // Only redirect to login once per second
            if(now - AppState.lastLoginRedirectTime > 1000L) {
                AppState.lastLoginRedirectTime = now;

                Intent intent = new Intent(Config.getAppContext(), LoginActivity.class);
                // Starting an activity from the application context rather than an activity
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Config.getAppContext().startActivity(intent);
            }
        } else {
            Utils.showToast(Config.getAppContext(), "请求失败，请重试！");
            onRequestError(result.tag);
        }
    }

    @Override
    public void onRequestFinish(Result result) {
    }

    public void onRequestError(String tag) {
    }
}
