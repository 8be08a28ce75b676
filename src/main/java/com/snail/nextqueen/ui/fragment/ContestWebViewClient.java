package com.snail.nextqueen.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

class ContestWebViewClient extends WebViewClient {

    final ContestWebFragment owner;

    ContestWebViewClient(ContestWebFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets this web view load every link itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // When the page finishes first, the fallback timer is cancelled.
        if (owner.refreshTimer != null) {
            owner.refreshTimer.cancel();
            owner.refreshTimer.purge();
        }
        owner.mProgress.setVisibility(View.GONE);
        owner.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each page start schedules a one-shot task after refreshInterval ms, so the view is
        // revealed even if loading never finishes. The timer of an earlier start is cancelled.
        if (owner.refreshTimer != null) {
            owner.refreshTimer.cancel();
        }
        owner.refreshTimer = new Timer();
        PageLoadTimerTask timerTask = new PageLoadTimerTask(this);
        owner.refreshTimer.schedule(timerTask, owner.refreshInterval);
    }

}
