/*
 * One-shot listener for a user-info refresh started behind a loading dialog. Either outcome
 * dismisses the dialog and unregisters the listener from the application. Success then selects the
 * mine tab, and failure shows a no-network toast.
 */
package com.snail.nextqueen.ui;

import android.support.annotation.Nullable;

import com.snail.nextqueen.R;
import com.snail.nextqueen.UserInfoListener;
import com.snail.nextqueen.network.bean.GetUserInfoReq;
import com.snail.nextqueen.ui.dialog.LoadingController;
import com.snail.nextqueen.ui.helper.ToastHelper;

class MainUserInfoCallback implements UserInfoListener {
    final MainActivity activity;
    final LoadingController dialog;

    MainUserInfoCallback(MainActivity activity, LoadingController dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onUserInfoSuccess(GetUserInfoReq.Response response) {
        dialog.dismiss();
        // Unregistering here stops later user-info updates from dismissing the dialog or switching
        // tabs again.
        activity.getNqApplication().removeUserInfoListener(this);
        activity.selectTab(R.id.tab_mine, true);
    }

    @Override
    public void onUserInfoFailure(@Nullable GetUserInfoReq.Response response) {
        dialog.dismiss();
        activity.getNqApplication().removeUserInfoListener(this);
        ToastHelper.show(R.string.hint_no_network_for_user_update);
    }
}
