/*
 * Fills the invite screen's two reward labels from the ShareMoney result of the request whose tag
 * the activity stored.
 */
package com.kd8341.courier.activity;

import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.ShareMoney;

import newx.component.net.Result;

class InviteRequestCallback extends HttpErrorHandler {
    final InviteActivity activity;

    InviteRequestCallback(InviteActivity activity) {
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
            ShareMoney money = (ShareMoney) result.data;
            // A null result leaves both labels unchanged. Otherwise the user and courier amounts
            // are shown; for example, 5 becomes "奖励 5 元".
            if(money!=null){
                activity.views.user_reward.setText("奖励 "+money.userMoney+" 元");
                activity.views.paonan_reward.setText("奖励 "+money.courierMoney+" 元");
            }
        }
    }
}
