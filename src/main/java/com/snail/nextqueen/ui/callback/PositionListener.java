/*
 * Callback with no arguments, fired when a PositionNotifier notifies.
 */
package com.snail.nextqueen.ui.callback;

/**
 * 对外通知的回调接口
 */
public interface PositionListener {
    public void onSelected();
}
