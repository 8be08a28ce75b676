/*
 * Click listener that calls confirm on the complete-info activity each time its view is clicked;
 * the view is unused.
 */
package com.snail.nextqueen.ui;

import android.view.View;

final class CompleteInfoConfirmClickListener implements View.OnClickListener {
    final CompleteInfoActivity activity;
    CompleteInfoConfirmClickListener(CompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirm();
    }
}
