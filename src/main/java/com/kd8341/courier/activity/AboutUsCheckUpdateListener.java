/*
 * Forwards every tap on its view to the about screen's update check.
 */
package com.kd8341.courier.activity;

import android.view.View;

class AboutUsCheckUpdateListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsCheckUpdateListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.checkUpdate();
    }
}
