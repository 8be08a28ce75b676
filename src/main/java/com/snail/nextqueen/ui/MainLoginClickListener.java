/*
 * Click handler that starts the main activity's login flow by calling doLogin.
 */
package com.snail.nextqueen.ui;

import android.view.View;

final class MainLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doLogin();
    }
}
