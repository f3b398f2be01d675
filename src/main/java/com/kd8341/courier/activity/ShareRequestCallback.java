/*
 * Stores the Invite from the share screen's own request on the activity and loads its url into the
 * activity's WebView. A null invite loads nothing and keeps share() from doing anything.
 */
package com.kd8341.courier.activity;

import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Invite;

import newx.component.net.Result;

class ShareRequestCallback extends HttpErrorHandler {
        final ShareActivity activity;

        ShareRequestCallback(ShareActivity activity) {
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
                // The value is assigned even when null, which replaces any earlier invite.
                activity.invite = (Invite) result.data;
                if(activity.invite!=null) {
                    activity.webView.loadUrl(activity.invite.url);
                }
            }
        }
    }
