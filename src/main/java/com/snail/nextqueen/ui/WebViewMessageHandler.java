/*
 * On the timeout message, hides the progress view and shows the web view, the same as a finished
 * page; other messages are ignored.
 */
package com.snail.nextqueen.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WebViewMessageHandler extends Handler {
    final WebViewActivity activity;
    WebViewMessageHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == WebViewActivity.MSG_LOAD_TIMEOUT) {
            activity.mProgress.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
        }
    }
}
