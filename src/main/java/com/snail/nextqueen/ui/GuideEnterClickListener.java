/*
 * Click handler for the guide's enter button; it runs the same doEnterOrSkip path as the skip
 * button.
 */
package com.snail.nextqueen.ui;

import android.view.View;

final class GuideEnterClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideEnterClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doEnterOrSkip();
    }
}
