package com.snail.nextqueen.ui.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.ShareHelper;
import com.snail.nextqueen.model.ShareInfo;
import com.squareup.a.aq;
import com.squareup.a.bi;

/**
 * Both the loaded path and the failed path dismiss the loading dialog that ShareCallback left
 * open.
 */
class ShareImageTarget implements bi {
    final ShareCallback parent;
    final ShareInfo info;

    ShareImageTarget(ShareCallback parent, ShareInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void a(Bitmap bitmap, aq from) {
        // The same description text fills both text arguments.
        ShareHelper.share(parent.activity, 1, info.getDescText(), info.getDescText(), info.getDescURL(), bitmap);
        parent.dialog.dismiss();
    }

    @Override
    public void a(Drawable drawable) {
        ToastHelper.show(parent.activity.getString(R.string.toast_share_failed));
        parent.dialog.dismiss();
    }

    @Override
    public void b(Drawable drawable) {
    }
}
