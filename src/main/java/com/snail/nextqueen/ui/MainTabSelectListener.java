package com.snail.nextqueen.ui;

import com.snail.nextqueen.ui.widget.OnPositionChangedListener;

class MainTabSelectListener implements OnPositionChangedListener {
    final MainActivity activity;

    MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int tabId) {
        activity.selectTab(tabId, false);
    }
}
