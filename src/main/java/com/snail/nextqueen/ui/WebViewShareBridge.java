package com.snail.nextqueen.ui;

import android.webkit.JavascriptInterface;

class WebViewShareBridge {
    final WebViewActivity activity;
    WebViewShareBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Called from page JavaScript off the UI thread, so the values are stored on the UI thread,
     * where the menu reads them; later calls overwrite earlier values.
     */
    @JavascriptInterface
    public void setShareInfo(final String title, final String content, final String extraInfo, final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.shareInfo == null) {
                    activity.shareInfo = new WebViewShareInfo(activity);
                }
                activity.shareInfo.hasShareInfo = true;
                activity.shareInfo.extraInfo = extraInfo;
                activity.shareInfo.url = url;
                activity.shareInfo.title = title;
                activity.shareInfo.content = content;
                // Rebuild the options menu so it reflects the new share data.
                activity.supportInvalidateOptionsMenu();
            }
        });
    }
}
