/*
 * Picasso target for a share image: on either load outcome it dismisses the loading dialog and
 * shares the web page's stored title, content and url, with the bitmap on success and null on
 * failure.
 */
package com.snail.nextqueen.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.snail.nextqueen.log.ShareHelper;
import com.snail.nextqueen.ui.dialog.LoadingController;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ShareImageTarget implements Target {
    final WebViewActivity activity;
    final LoadingController dialog;

    ShareImageTarget(WebViewActivity activity, LoadingController dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        dialog.dismiss();
        // shareInfo must be non-null by the time the load finishes, since both callbacks read it.
        ShareHelper.share(activity, 1, activity.shareInfo.title, activity.shareInfo.content, activity.shareInfo.url, bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        dialog.dismiss();
        ShareHelper.share(activity, 1, activity.shareInfo.title, activity.shareInfo.content, activity.shareInfo.url, null);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        // Ignore
    }
}
