/*
 * Routes a share request to a helper chosen by platform number. Only platform 1 is handled; any
 * other value does nothing.
 */
package com.snail.nextqueen.log;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.snail.nextqueen.wxapi.WxShareHelper;

public class ShareHelper {

    public static void share(Context context, int platform, String title, String description, String shareUrl, @Nullable Bitmap thumbData) {
        switch (platform) {
            case 1:
                // Arguments are reordered here: shareUrl is passed before description.
                WxShareHelper.share(context, title, shareUrl, description, thumbData, true);
                break;
            default:
                break;
        }
    }

}
