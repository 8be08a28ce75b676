/*
 * Dialog button callback: a positive press finishes the user info edit activity; other buttons are
 * not overridden here.
 */
package com.snail.nextqueen.ui;

import com.afollestad.materialdialogs.MaterialDialog;

class UserInfoEditDismissCallback extends MaterialDialog.ButtonCallback {
    final UserInfoEditActivity activity;
    UserInfoEditDismissCallback(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.finish();
    }
}
