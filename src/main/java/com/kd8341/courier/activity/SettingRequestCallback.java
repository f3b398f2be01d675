/*
 * Handles the logout response. On code 0 it clears both the in-memory AppState user and the
 * account saved by AccountAdaptor, then exits the app through App. Any other code shows the
 * server's message and leaves the user logged in.
 */
package com.kd8341.courier.activity;

import com.kd8341.courier.App;
import com.kd8341.courier.component.AccountAdaptor;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.util.AppState;

import newx.app.Config;
import newx.component.net.Result;
import newx.util.Utils;

class SettingRequestCallback extends HttpErrorHandler {
    final SettingActivity activity;

    SettingRequestCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestError(String tag) {
        super.onRequestError(tag);
    }

    @Override
    public void onRequestFinish(Result result) {
        super.onRequestFinish(result);

        if (result.tag.equals(activity.requestTag)) {
            Obj obj = (Obj) result.data;
            if (obj.code == 0) {
                // Both the shared user and the persisted account are cleared before exit, so no
                // login is left behind.
                AppState.currentUser = null;
                AccountAdaptor.getInstance().clearAccount();
                ((App) Config.getAppContext()).exit();
            } else {
                Utils.showToast(activity, obj.msg);
            }
        }
    }
}
