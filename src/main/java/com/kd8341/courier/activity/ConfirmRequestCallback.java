/*
 * Handles the confirm screen's submit response. Code 0 closes the screen with RESULT_OK for its
 * caller. Any other code shows the server's message and leaves the screen open.
 */
package com.kd8341.courier.activity;

import android.app.Activity;

import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Obj;

import newx.component.net.Result;
import newx.util.Utils;

class ConfirmRequestCallback extends HttpErrorHandler {
    final ConfirmActivity activity;

    ConfirmRequestCallback(ConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestError(String tag) {
        super.onRequestError(tag);
    }

    @Override
    public void onRequestFinish(Result result) {
        super.onRequestFinish(result);

        // Results with other tags get only the base handler's treatment.
        if (result.tag.equals(activity.requestTag)) {
            Obj obj = (Obj) result.data;
            if (obj.code == 0) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                Utils.showToast(activity, obj.msg);
            }
        }
    }
}
