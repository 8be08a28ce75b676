/*
 * Shares a web page to WeChat through its open SDK. Each call creates and registers an API object
 * and wraps the URL in a webpage message with a title, a description and an optional thumbnail. It
 * then sends the message either to a chat or to the timeline. The result of sendReq is only
 * logged, not returned to the caller.
 */
package com.snail.nextqueen.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.snail.nextqueen.log.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description: 微信分享, 把网页(标题, 链接, 描述, 缩略图)交给微信客户端.
 */
public class WxShareHelper {

    private static final String logTag = Logger.getClassTag(WxShareHelper.class);

    // 微信开放平台的 AppID (占位)
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    // 缩略图边长, 微信要求缩略图数据不超过 64KB
    private static final int THUMB_SIZE = 150;

    /**
     * @param thumb    缩略图, 可为 null
     * @param timeline true 分享到朋友圈, false 分享给好友
     */
    public static void share(Context context, String title, String url, String description, Bitmap thumb, boolean timeline) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            // The thumbnail is scaled to 150x150 whatever its aspect ratio, so images that are not
            // square come out stretched.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // sendReq returns whether the request was handed to the WeChat client. A false result only
        // shows up in the debug log.
        boolean sent = api.sendReq(req);
        Logger.debug(logTag, "share " + url + " to " + (timeline ? "timeline" : "session") + ": " + sent);
    }
}
