/*
 * Verification screen where the Back key needs two presses within 2000 ms to exit the whole app
 * through App.
 */
package com.kd8341.courier.activity;

import android.os.Bundle;

import com.kd8341.courier.App;
import com.kd8341.courier.R;

import newx.app.BaseActivity;
import newx.app.Config;
import newx.util.Utils;

public class VerifyActivity extends BaseActivity {

    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // For example, a press at 10000 ms shows the hint. A second press at 11500 exits; if it
        // comes at 12500 instead, the hint shows again and the window restarts from that time.
        if (lastBackPressTime == 0 || currentTime - lastBackPressTime > 2000) {
            Utils.showToast(this, "再按一次退出系统");
            lastBackPressTime = currentTime;
        } else {
            ((App) Config.getAppContext()).exit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
    }
}
