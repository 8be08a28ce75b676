package com.snail.nextqueen.ui.widget;

public interface OnTabChangedListener {
    /**
     * Receives the view id of the newly checked tab.
     */
    public void onTabChanged(int tabId);
}
