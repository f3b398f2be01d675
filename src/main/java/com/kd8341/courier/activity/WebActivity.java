/*
 * Generic web screen. It takes title and url from the intent, shows the title in the header, and
 * loads the url in a JavaScript-enabled WebView whose clients keep links inside the view and drive
 * the progress indicator. When the screen is destroyed, the WebView is removed from its container
 * and then destroyed.
 */
package com.kd8341.courier.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.kd8341.courier.R;
import com.kd8341.courier.widget.HeaderWidget;

import newx.app.BaseActivity;

public class WebActivity extends BaseActivity {

    private String url;

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webView.setWebViewClient(new WebActivityWebViewClient(this));
        webView.setWebChromeClient(new WebActivityChromeClient(this));

        // The url field must already be set, which is why onCreate reads it from the intent before
        // calling initWebView.
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        HeaderWidget headerWidget = (HeaderWidget) findViewById(R.id.header);
        headerWidget.setTitle(getIntent().getStringExtra("title"));

        url = getIntent().getStringExtra("url");

        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LinearLayout container = (LinearLayout) findViewById(R.id.container);

        // The view is detached from the layout before destroy(), so the destroyed WebView is no
        // longer part of the screen.
        container.removeView(webView);
        webView.destroy();
    }
}
