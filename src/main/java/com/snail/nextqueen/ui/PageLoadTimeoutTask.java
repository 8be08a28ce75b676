/*
 * Runs when a page load exceeds its time limit: sends the timeout message, then cancels and purges
 * the activity's timer.
 */
package com.snail.nextqueen.ui;

import java.util.TimerTask;

class PageLoadTimeoutTask extends TimerTask {
    final WebViewPageClient owner;
    PageLoadTimeoutTask(WebViewPageClient client) {
        this.owner = client;
    }

    @Override
    public void run() {
        // webView delay action
        owner.activity.timeoutHandler.sendEmptyMessage(WebViewActivity.MSG_LOAD_TIMEOUT);
        owner.activity.timer.cancel();
        owner.activity.timer.purge();
    }
}
