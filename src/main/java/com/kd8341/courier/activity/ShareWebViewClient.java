/*
 * Keeps link navigation inside the share screen's WebView and ties the shared progress indicator
 * to page loads: it is shown when a page starts and hidden when it finishes.
 */
package com.kd8341.courier.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kd8341.courier.widget.ProgressHelper;

class ShareWebViewClient extends WebViewClient {
        final ShareActivity activity;

        ShareWebViewClient(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true after loading the url in this view means the WebView itself does not
            // handle the link again.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            ProgressHelper.getInstance().showProgress(activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            ProgressHelper.getInstance().hideProgress();
        }
    }
