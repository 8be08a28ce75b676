/*
 * Picasso target for the share image. On load it clears the pending reference, hands the bitmap
 * with the share text and link to ShareHelper, and dismisses the loading dialog. On failure it
 * clears the reference, shows a failure toast and dismisses the dialog.
 */
package com.snail.nextqueen.ui.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.ShareHelper;
import com.snail.nextqueen.model.ShareInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ShareImageTarget implements Target {
    final ShareCallback parent;
    final ShareInfo info;

    ShareImageTarget(ShareCallback parent, ShareInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Once Picasso has called back, clearing the static reference lets this target be
        // collected.
        ShareCallback.pendingTarget = null;
        ShareHelper.share(parent.activity, 1, info.getDescText(), info.getDescText(), info.getDescURL(), bitmap);
        parent.dialog.dismiss();
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        // Cleared on failure as well, so a failed load leaves no target held.
        ShareCallback.pendingTarget = null;
        ToastHelper.show(parent.activity.getString(R.string.toast_share_failed));
        parent.dialog.dismiss();
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
