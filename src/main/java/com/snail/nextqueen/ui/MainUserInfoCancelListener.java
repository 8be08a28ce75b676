/*
 * When the user-info dialog is cancelled, this listener selects tab -1 on the main activity,
 * resets the application's state, unregisters the given callback from the application, and cancels
 * pending user-info requests.
 */
package com.snail.nextqueen.ui;

import android.content.DialogInterface;

import com.snail.nextqueen.UserInfoListener;

class MainUserInfoCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;
    final UserInfoListener callback;

    MainUserInfoCancelListener(MainActivity activity, UserInfoListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.selectTab(-1, true);
        activity.getNqApplication().resetState();
        activity.getNqApplication().removeUserInfoListener(callback);
        activity.getNqApplication().cancelUserInfoRequests();
    }
}
