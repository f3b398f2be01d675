/*
 * Handles the registration submit response. On code 0 it opens VerifyActivity and finishes the
 * register screen; otherwise it shows the server message and keeps the form open.
 */
package com.kd8341.courier.activity;

import android.content.Intent;

import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Obj;

import newx.component.net.Result;
import newx.util.Utils;

class RegisterRequestCallback extends HttpErrorHandler {
    final RegisterActivity activity;

    RegisterRequestCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestError(String tag) {
        super.onRequestError(tag);
    }

    @Override
    public void onRequestFinish(Result result) {
        super.onRequestFinish(result);

        if (result.tag.equals(activity.submitRequest)) {
            Obj obj = (Obj) result.data;
            if (obj.code == 0) {
                // Calling finish() after startActivity removes the register form from the back
                // stack, so Back on the verify screen never returns to it.
                Intent intent = new Intent(activity, VerifyActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Utils.showToast(activity, obj.msg);
            }
        }
    }
}
