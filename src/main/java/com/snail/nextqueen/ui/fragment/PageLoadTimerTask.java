/*
 * Timer task that runs on the Timer thread and leaves view changes to the handler. It sends the
 * current pollCount to that handler and stops the fragment's refresh timer so nothing else fires.
 */
package com.snail.nextqueen.ui.fragment;

import java.util.TimerTask;

class PageLoadTimerTask extends TimerTask {

    final ContestWebViewClient owner;

    PageLoadTimerTask(ContestWebViewClient webViewClient) {
        super();
        this.owner = webViewClient;
    }

    @Override
    public void run() {
        owner.owner.handler.sendEmptyMessage(owner.owner.pollCount);
        owner.owner.refreshTimer.cancel();
        owner.owner.refreshTimer.purge();
    }

}
