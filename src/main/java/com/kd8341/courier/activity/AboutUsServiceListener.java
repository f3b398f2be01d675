/*
 * Click listener for the about-us screen that passes its activity to AppUtils.showServiceDialog
 * each time the bound view is tapped.
 */
package com.kd8341.courier.activity;

import android.view.View;

import com.kd8341.courier.util.AppUtils;

/**
 * Opens the service dialog on click.
 */
class AboutUsServiceListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsServiceListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AppUtils.showServiceDialog(activity);
    }
}
