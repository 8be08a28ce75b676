/*
 * Decides where a share request goes once user info arrives. A passed star goes straight to photo
 * upload under its own id, and an agent with stars picks one from a filtered chooser. An unpassed
 * star, an agent with no stars or no parse result, any other user type and any failure all close
 * the activity.
 */
package com.snail.nextqueen.ui;

import android.support.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.R;
import com.snail.nextqueen.UserInfoListener;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.model.StarUserState;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.network.bean.GetUserInfoReq;
import com.snail.nextqueen.ui.helper.ToastHelper;

class ShareProxyUserInfoCallback implements UserInfoListener {
    final ShareProxyActivity activity;
    final MaterialDialog dialog;

    ShareProxyUserInfoCallback(ShareProxyActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onUserInfoSuccess(GetUserInfoReq.Response response) {
        // Both outcomes first unregister this listener and close the loading dialog, so a later
        // user-info update cannot act on it.
        activity.getNqApplication().removeUserInfoListener(this);
        dialog.dismiss();
        if (response.getData().getUser().getType() == UserType.USER_STAR) {
            if (response.getData().getUser().getStatus() == StarUserState.STATUS_PASSED) {
                activity.startPhotoUpload(activity.getUserId());
            } else {
                ToastHelper.show(R.string.share_photo_unpass);
                activity.finish();
            }
        } else if (response.getData().getUser().getType() == UserType.USER_AGENT) {
            // A null parse result finishes without a toast, while an empty star list shows one
            // first.
            AgentUser user = activity.parseAgentUser(response.getData());
            activity.setTitleText(activity.getString(R.string.share_photo_title));
            if (user == null) {
                activity.finish();
                return;
            }
            if (user.getStars().size() == 0) {
                ToastHelper.show(R.string.agent_has_no_stars);
                activity.finish();
                return;
            }
            // Filtering is applied to the user before that same user is passed to the chooser.
            activity.filterSaleStars(user);
            activity.showStarChooser(user);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onUserInfoFailure(@Nullable GetUserInfoReq.Response response) {
        activity.getNqApplication().removeUserInfoListener(this);
        dialog.dismiss();
        ToastHelper.show(R.string.hint_no_network);
        activity.finish();
    }
}
