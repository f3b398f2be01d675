/*
 * Shared callback for the withdraw screen's two requests, chosen by tag. The user-info result
 * copies balance, ups, downs and credit onto the AppState user, shows the balance and saves the
 * user. The withdraw result shows a success toast and closes the screen on code 0; any other code
 * shows the server message.
 */
package com.kd8341.courier.activity;

import com.kd8341.courier.component.AccountAdaptor;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.model.User;
import com.kd8341.courier.util.AppState;
import com.kd8341.courier.util.AppUtils;

import newx.component.net.Result;
import newx.util.Utils;

class WithdrawRequestCallback extends HttpErrorHandler {
        final WithdrawActivity activity;

        WithdrawRequestCallback(WithdrawActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRequestError(String tag) {
            super.onRequestError(tag);
        }

        @Override
        public void onRequestFinish(Result result) {
            super.onRequestFinish(result);

            if (result.tag.equals(activity.userTag)) {
                User user = (User) result.data;

                // Only these four fields are refreshed. The stored balance is the limit
                // submitWithdraw checks amounts against.
                AppState.currentUser.balance = user.balance;
                AppState.currentUser.ups = user.ups;
                AppState.currentUser.downs = user.downs;
                AppState.currentUser.credit = user.credit;

                activity.holder.balance.setText("￥" + AppUtils.formatMoney(user.balance));

                AccountAdaptor.getInstance().saveUser(AppState.currentUser);
            } else if (result.tag.equals(activity.withdrawTag)) {
                Obj obj = (Obj) result.data;
                if (obj.code == 0) {
                    Utils.showToast(activity, "申请成功！");
                    // After a success the screen closes, and opening it again reloads the user and
                    // the new balance in onCreate.
                    activity.finish();
                } else {
                    Utils.showToast(activity, obj.msg);
                }
            }
        }
    }
