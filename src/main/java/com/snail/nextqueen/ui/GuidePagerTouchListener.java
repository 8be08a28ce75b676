package com.snail.nextqueen.ui;

import android.view.MotionEvent;
import android.view.View;

class GuidePagerTouchListener implements View.OnTouchListener {
    final GuidePageChangeListener pageListener;

    GuidePagerTouchListener(GuidePageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    // Consumes every touch so the pager can no longer be swiped
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
