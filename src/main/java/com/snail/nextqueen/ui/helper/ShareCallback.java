/*
 * Handles the share request's reply. Valid share info starts a Picasso image load whose target
 * sends the share once the bitmap arrives. Invalid info, a failed request or a network error shows
 * a failure toast and dismisses the loading dialog. On the success path the dialog stays up until
 * the target ends the share.
 */
package com.snail.nextqueen.ui.helper;

import android.support.annotation.Nullable;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.ShareInfo;
import com.snail.nextqueen.network.RequestCallback;
import com.snail.nextqueen.network.bean.ShareReq;
import com.snail.nextqueen.ui.BaseActivity;
import com.snail.nextqueen.ui.dialog.LoadingController;
import com.squareup.picasso.Picasso;

final class ShareCallback implements RequestCallback<ShareReq.Response> {
    final BaseActivity activity;
    final LoadingController dialog;
    /**
     * Picasso keeps targets only weakly, so the pending target is held here until it is called
     * back.
     */
    static ShareImageTarget pendingTarget;

    ShareCallback(BaseActivity activity, LoadingController dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(ShareReq.Response response) {
        // Reads the share info from the reply's data object; the validity check below decides what
        // happens next.
        ShareInfo shareInfo = response.getData().getInfo();
        if (!MenuActionHandler.isShareInfoValid(shareInfo)) {
            // Logs under a fixed tag the info's string form, which is "null" when there is no
            // info.
            Logger.error("MainMenuHelper", String.valueOf(shareInfo));
            ToastHelper.show(activity.getString(R.string.toast_share_failed));
            dialog.dismiss();
        } else {
            // Replaces any earlier pending target, since the static field holds only one at a
            // time.
            pendingTarget = new ShareImageTarget(this, shareInfo);
            Picasso.with(activity)
                    .load(shareInfo.getImgURL())
                    .into(pendingTarget);
        }
    }

    @Override
    public void onFailure(@Nullable ShareReq.Response failedObject) {
        // failedObject is not read, so the null passed by onNetworkError behaves like any failure.
        ToastHelper.show(activity.getString(R.string.toast_share_failed));
        dialog.dismiss();
    }

    @Override
    public void onNetworkError() {
        // Ends the share as a failed request does.
        onFailure(null);
    }
}
