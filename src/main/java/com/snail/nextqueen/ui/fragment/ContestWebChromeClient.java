/*
 * Chrome client for the contest web view. JavaScript alerts go straight to the default
 * WebChromeClient handling, so alerts behave as if there were no override.
 */
package com.snail.nextqueen.ui.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ContestWebChromeClient extends WebChromeClient {

    final ContestWebFragment owner;

    ContestWebChromeClient(ContestWebFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message,
            JsResult result) {
        return super.onJsAlert(webView, url, message, result);
    }

}
