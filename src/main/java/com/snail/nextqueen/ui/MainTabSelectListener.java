/*
 * Forwards a tab change from the tab widget to selectTab with false as its second argument, where
 * the user-info callback passes true.
 */
package com.snail.nextqueen.ui;

import com.snail.nextqueen.ui.widget.OnTabChangedListener;

class MainTabSelectListener implements OnTabChangedListener {
    final MainActivity activity;

    MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(int tabId) {
        activity.selectTab(tabId, false);
    }
}
