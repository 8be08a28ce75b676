/*
 * Handler that reveals the contest web view and hides its progress indicator when a message's what
 * equals the fragment's current pollCount. Other messages are ignored.
 */
package com.snail.nextqueen.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ContestWebHandler extends Handler {

    final ContestWebFragment owner;

    ContestWebHandler(ContestWebFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == owner.pollCount) {
            owner.mProgress.setVisibility(View.GONE);
            owner.webView.setVisibility(View.VISIBLE);
        }
    }
}
