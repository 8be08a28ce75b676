/*
 * When the dialog is confirmed, logs the user out, then recreates MainActivity in place or
 * finishes any other activity.
 */
package com.snail.nextqueen.ui.helper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.ui.BaseActivity;
import com.snail.nextqueen.ui.MainActivity;

final class LogoutDialogCallback extends MaterialDialog.ButtonCallback {
    final BaseActivity activity;

    LogoutDialogCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Logout runs first, so a recreated activity is built after the user is logged out.
        activity.getNqApplication().logout();
        if (activity instanceof MainActivity) {
            activity.recreate();
        } else {
            activity.finish();
        }
    }
}
