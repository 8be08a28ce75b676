package com.snail.nextqueen.ui.widget;

public interface OnPositionChangedListener {
    /**
     * Receives the new position as an int.
     */
    public void onPositionChanged(int position);
}
