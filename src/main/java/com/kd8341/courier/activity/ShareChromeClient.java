/*
 * Hides the shared progress indicator once the invite page passes 30 percent loaded: a progress of
 * 25 keeps it, 31 hides it.
 */
package com.kd8341.courier.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kd8341.courier.widget.ProgressHelper;

class ShareChromeClient extends WebChromeClient {
        final ShareActivity activity;

        ShareChromeClient(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress > 30) {
                ProgressHelper.getInstance().hideProgress();
            }
        }
    }
