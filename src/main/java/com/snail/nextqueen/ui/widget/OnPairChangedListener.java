package com.snail.nextqueen.ui.widget;

public interface OnPairChangedListener {
    /**
     * Called with a left and right int value.
     */
    public void onPairChanged(int left, int right);
}
