/*
 * Click handler for the guide's skip button; it shares doEnterOrSkip with the enter button, so
 * both take exactly the same path.
 */
package com.snail.nextqueen.ui;

import android.view.View;

final class GuideSkipClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideSkipClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doEnterOrSkip();
    }
}
