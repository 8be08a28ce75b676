/*
 * Click listener that finishes the given activity whenever its view is clicked, closing that
 * screen.
 */
package com.snail.nextqueen.ui;

import android.view.View;

class BaseActivityFinishClickListener implements View.OnClickListener {
    final BaseActivity activity;
    BaseActivityFinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
