package com.kd8341.courier.activity;

import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Invite;

import newx.component.net.Result;

/**
 * Stores the invite and loads its url into the WebView. A null invite leaves the page blank, and
 * share() then does nothing.
 */
class ShareRequestCallback extends HttpErrorHandler {
        final ShareActivity activity;

        ShareRequestCallback(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRequestError(String errMsg) {
            super.onRequestError(errMsg);
        }

        @Override
        public void onRequestFinish(Result request) {
            super.onRequestFinish(request);

            if (request.tag.equals(activity.requestTag)) {
                activity.invite = (Invite) request.data;
                if(activity.invite!=null) {
                    activity.webView.loadUrl(activity.invite.url);
                }
            }
        }
    }
