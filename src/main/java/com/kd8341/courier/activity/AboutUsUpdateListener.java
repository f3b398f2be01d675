/*
 * Receives the outcome of an update check from the Umeng update agent. It closes the about
 * screen's update dialog, then either opens the agent's own update dialog with the returned info
 * or reports that there is no update.
 */
package com.kd8341.courier.activity;

import com.kd8341.courier.util.AppState;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import newx.util.Utils;

class AboutUsUpdateListener implements UmengUpdateListener {
    final AboutUsActivity activity;

    AboutUsUpdateListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // This runs before the switch, so the dialog closes for every status, including status 0.
        activity.dismissUpdateDialog();
        switch (updateStatus) {
            case 0: {
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            }
            // The "no update" toast appears only when AppState.aboutUsOpen is true.
            default: if(AppState.aboutUsOpen) Utils.showToast(activity, "没有更新");
        }
    }
}
