/*
 * Invite page. It reads type from the intent, titles the header for inviting users when type is
 * "1" and couriers otherwise, sets up the WebView, and requests the invite data.
 * ShareRequestCallback stores the returned Invite in invite and loads its url into webView;
 * share() then passes the invite's text, description and registration link to a ShareDialog.
 */
package com.kd8341.courier.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.kd8341.courier.R;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.dialog.ShareDialog;
import com.kd8341.courier.model.Invite;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;
import com.kd8341.courier.widget.HeaderWidget;

import java.util.Map;

import newx.app.BaseActivity;
import newx.app.Config;
import newx.component.net.HttpRequest;

public class ShareActivity extends BaseActivity {

    private HttpErrorHandler callback = new ShareRequestCallback(this);

    private String type;

    WebView webView;

    Invite invite;

    String requestTag;

    private ShareDialog shareDialog;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();

        // JavaScript, DOM storage and an app cache under Config.cachePath plus "/www" are enabled
        // for the loaded page. File access is allowed and zoom is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(Config.cachePath + "/www");
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webView.setWebViewClient(new ShareWebViewClient(this));
        webView.setWebChromeClient(new ShareChromeClient(this));
    }

    private void requestInvite() {
        Map<String, Object> params = AppUtils.accessTokenParams();
        params.put("type", type);
        // The tag is saved so the callback can pick out this response.
        requestTag = HttpRequest.getInstance().get(this, ApiUrls.shareUrlUrl, params, Invite.class, callback, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        type = getIntent().getStringExtra("type");

        HeaderWidget headerWidget = (HeaderWidget) findViewById(R.id.header);
        headerWidget.setTitle("1".equals(type)?"邀请用户":"邀请跑男");

        // This must run before requestInvite, because the callback loads the url into webView.
        initWebView();

        requestInvite();
    }

    public void share(View view) {
        // Taps before the invite arrives, or after a null result, do nothing. The dialog is
        // created once and reused on later taps.
        if(invite!=null) {
            if(shareDialog==null)
                shareDialog = new ShareDialog(this);
            shareDialog.setShareContent(invite.shareText, invite.desc, invite.regUrl);
        }
    }
}
