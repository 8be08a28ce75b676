package com.snail.nextqueen.ui.widget;

public interface OnScrollChangedCallback {
    /**
     * Called with the new horizontal and vertical scroll offsets.
     */
    public void onScrollChanged(int scrollX, int scrollY);
}
