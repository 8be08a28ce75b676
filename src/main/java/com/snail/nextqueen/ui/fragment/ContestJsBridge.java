/*
 * Exposes a click method to web page JavaScript that opens the given url in WebViewActivity with
 * the given title.
 */
package com.snail.nextqueen.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.snail.nextqueen.ui.WebViewActivity;

public class ContestJsBridge {

    private Context context;

    final ContestWebFragment owner;

    public ContestJsBridge(ContestWebFragment fragment, Context context) {
        owner = fragment;
        this.context = context;
    }

    @JavascriptInterface
    public void click(String title, String url) {
        // Note the argument order: click takes title then url, while createIntent takes url then
        // title.
        Intent intent = WebViewActivity.createIntent(context, url, title);
        context.startActivity(intent);
    }
}
