/*
 * Shares a web page link to WeChat through the Tencent SDK. The constructor registers the app with
 * the SDK, so shareWebpage can send right away; each share builds a page message with the launcher
 * icon as thumbnail and sends it as one request.
 */
package com.kd8341.courier.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.kd8341.courier.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatShare {

    private final String appId = "YOUR_WECHAT_APP_ID";
    private Context context;
    private IWXAPI api;

    public WeChatShare(Context context)
    {
        this.context = context;
        this.registerApp();
    }
    private void registerApp(){
        this.api = WXAPIFactory.createWXAPI(this.context, appId, true);
        this.api.registerApp(appId);
    }

    public void shareWebpage(String title, String summary, String url, boolean timeline)
    {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = summary;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only timeline shares set a scene; others keep the request's default.
        if(timeline)
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // When sendReq returns false, the user sees a long toast asking them to check that WeChat
        // is installed.
        boolean ret = this.api.sendReq(req);
        if(!ret)
            Toast.makeText(context, "分享失败，请检查您的手机是否安装了微信！", Toast.LENGTH_LONG).show();
    }
}
