/*
 * Sends every click on the view it is set on to the user-info edit activity's confirmExit.
 */
package com.snail.nextqueen.ui;

import android.view.View;

class UserInfoEditNavigationListener implements View.OnClickListener {
    final UserInfoEditActivity activity;

    UserInfoEditNavigationListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
