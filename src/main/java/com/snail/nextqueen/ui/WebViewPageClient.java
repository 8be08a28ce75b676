/*
 * Web view client that keeps links inside the web view, logs page events, and guards each load
 * with a timer. A page start arms a timeout task, and a page finish cancels it and reveals the
 * page. If the timer fires first, the timeout message reveals the page anyway, so it is shown even
 * if it never finishes.
 */
package com.snail.nextqueen.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.snail.nextqueen.log.Logger;

import java.util.Timer;

class WebViewPageClient extends WebViewClient {
    final WebViewActivity activity;
    WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load every URL itself instead of handing it to another
        // app.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.debug(activity.logTag, "");
        super.onPageFinished(view, url);
        if (activity.timer != null) {
            // Cancelling stops the pending timeout task, so it cannot send the timeout message
            // after the page has finished.
            activity.timer.cancel();
            activity.timer.purge();
        }
        activity.mProgress.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.debug(activity.logTag, "");
        super.onPageStarted(view, url, favicon);

        // Each page start gets a fresh timer that sends the timeout message after loadTimeout
        // milliseconds; the timer of an earlier start is cancelled.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        PageLoadTimeoutTask task = new PageLoadTimeoutTask(this);
        activity.timer.schedule(task, activity.timeoutMillis);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.error(activity.logTag, errorCode + " " + description + " " + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
