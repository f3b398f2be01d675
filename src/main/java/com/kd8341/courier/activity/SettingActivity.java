/*
 * Settings screen with three buttons. Change opens LoginActivity with the "login" extra set to
 * false, about opens AboutUsActivity, and exit posts a logout carrying the access-token params
 * plus the device IMEI as uuid. The logout's tag is kept in requestTag so SettingRequestCallback
 * can match its response.
 */
package com.kd8341.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kd8341.courier.R;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;

import java.util.Map;

import newx.app.BaseActivity;
import newx.component.net.HttpRequest;
import newx.util.SysUtils;
import newx.util.UIUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private HttpErrorHandler callback = new SettingRequestCallback(this);

    String requestTag;

    @Override
    public void onClick(View v) {
        // Only the two navigation buttons set intent. Exit leaves it null, so no screen is started
        // for that button.
        Intent intent = null;
        switch (v.getId()) {
        case R.id.change:
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra("login", false);
            break;
        case R.id.exit:
            Map<String, Object> params = AppUtils.accessTokenParams();
            params.put("uuid", SysUtils.getImei(this));
            requestTag = HttpRequest.getInstance().execute(this, ApiUrls.logoutUrl, "POST", params, Obj.class,
                    callback, false);
            break;
        case R.id.about:
            intent = new Intent(this, AboutUsActivity.class);
            break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // These three id names bind the change, exit and about views to this activity's onClick.
        UIUtils.onClick(this, new String[] { "change", "exit", "about" }, this);
    }
}
