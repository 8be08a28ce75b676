/*
 * Click listener bound to one class guide activity; each click on its view calls that activity's
 * doClass1.
 */
package com.snail.nextqueen.ui;

import android.view.View;

final class ClassGuideClass1ClickListener implements View.OnClickListener {
    final ClassGuideActivity activity;
    ClassGuideClass1ClickListener(ClassGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doClass1();
    }
}
