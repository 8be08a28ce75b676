/*
 * Drives a self-repeating page loop: each message with what 0 scrolls the pager once, then posts
 * the next one after pager.interval.
 */
package com.snail.nextqueen.ui.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 负责处理自动翻页的消息
 */
class AutoScrollHandler extends Handler {

    final AutoScrollView pager;

    AutoScrollHandler(AutoScrollView pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                pager.scrollOnce();
                pager.sendScrollMessage(pager.interval);
                break;
            default:
                break;
        }
    }
}
