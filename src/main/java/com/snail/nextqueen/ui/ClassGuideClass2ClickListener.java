/*
 * Click listener bound to one class guide activity; each click on its view calls that activity's
 * doClass2.
 */
package com.snail.nextqueen.ui;

import android.view.View;

final class ClassGuideClass2ClickListener implements View.OnClickListener {
    final ClassGuideActivity activity;
    ClassGuideClass2ClickListener(ClassGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doClass2();
    }
}
