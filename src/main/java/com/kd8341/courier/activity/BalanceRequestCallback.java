/*
 * Handles the balance screen's user-info response. It copies the fresh balance, ups, downs and
 * credit onto the shared AppState user, shows the balance with a ￥ prefix, and persists the user
 * through AccountAdaptor.
 */
package com.kd8341.courier.activity;

import com.kd8341.courier.component.AccountAdaptor;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.User;
import com.kd8341.courier.util.AppState;
import com.kd8341.courier.util.AppUtils;

import newx.component.net.Result;

class BalanceRequestCallback extends HttpErrorHandler {
        final BalanceActivity activity;

        BalanceRequestCallback(BalanceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRequestError(String tag) {
            super.onRequestError(tag);
        }

        @Override
        public void onRequestFinish(Result result) {
            // The base handler runs first for every result. Only the result whose tag matches the
            // request the activity recorded is used here.
            super.onRequestFinish(result);

            if (result.tag.equals(activity.requestTag)) {
                User user = (User) result.data;

                // Only these four fields are copied, so every other field of the stored user keeps
                // its earlier value.
                AppState.currentUser.balance = user.balance;
                AppState.currentUser.ups = user.ups;
                AppState.currentUser.downs = user.downs;
                AppState.currentUser.credit = user.credit;

                activity.balanceView.setText("￥" + AppUtils.formatMoney(user.balance));

                AccountAdaptor.getInstance().saveUser(AppState.currentUser);
            }
        }
    }
