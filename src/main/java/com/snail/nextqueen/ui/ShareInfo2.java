package com.snail.nextqueen.ui;

class ShareInfo2 {
    String title;
    String content;
    String extraInfo;
    String url;
    /**
     * Set true by WebViewShareBridge when the page supplies share data.
     */
    boolean hasShareInfo;

    final WebViewActivity activity;
    ShareInfo2(WebViewActivity activity) { this.activity = activity; }
}
