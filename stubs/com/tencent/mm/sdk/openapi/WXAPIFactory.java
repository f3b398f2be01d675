// Stand-in for the old WeChat SDK: hands shared pages to the WeChat app (com.tencent.mm) by an intent.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // Registers nothing and never fails.
                return true;
            }

            /**
             * False when WeChat is not installed; else it gets the title and url as shared text.
             */
            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
                String text = req.message.title;
                if (req.message.mediaObject instanceof WXWebpageObject)
                    text += "\n" + ((WXWebpageObject) req.message.mediaObject).webpageUrl;
                // A plain-text share intent, while the WeChat SDK hands WeChat its own request
                // with the page and thumbnail.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage(WECHAT_PACKAGE);
                intent.putExtra(Intent.EXTRA_SUBJECT, req.message.title);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    return false;
                }
                return true;
            }
        };
    }
}
