/*
 * Keeps a position and an optional listener; notifyListener calls the listener if one is set and
 * otherwise does nothing.
 */
package com.snail.nextqueen.ui.callback;

import com.snail.nextqueen.log.Logger;

/**
 * 保存position，并通过listener通知外部
 */
public class PositionNotifier {
    private static final String TAG = Logger.getClassTag(PositionNotifier.class);

    /**
     * Stays -1 until setPosition is called; subclasses can read it.
     */
    protected int position = -1;
    private PositionListener listener;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onSelected();
        }
    }

}
