package com.snail.nextqueen.ui;

import android.view.View;

class UserInfoEditSaveClickListener implements View.OnClickListener {
    final UserInfoEditActivity activity;

    UserInfoEditSaveClickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
