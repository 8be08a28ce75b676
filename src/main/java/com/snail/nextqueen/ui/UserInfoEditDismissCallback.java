package com.snail.nextqueen.ui;

/**
 * Finishes the edit activity whenever the dialog invokes this callback.
 */
class UserInfoEditDismissCallback extends com.afollestad.materialdialogs.l {
    final UserInfoEditActivity activity;
    UserInfoEditDismissCallback(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        activity.finish();
    }
}
