/*
 * Click listener bound to one class guide activity; each click on its view calls that activity's
 * doWhatever.
 */
package com.snail.nextqueen.ui;

import android.view.View;

final class ClassGuideDoWhateverClickListener implements View.OnClickListener {
    final ClassGuideActivity activity;
    ClassGuideDoWhateverClickListener(ClassGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doWhatever();
    }
}
