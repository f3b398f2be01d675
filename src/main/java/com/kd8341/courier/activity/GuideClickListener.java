/*
 * Moves the guide screen forward one step on every tap of its view.
 */
package com.kd8341.courier.activity;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextStep();
    }


}
