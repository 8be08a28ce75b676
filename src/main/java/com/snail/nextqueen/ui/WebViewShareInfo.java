/*
 * Share details a web page supplies, plus a flag that they were set.
 */
package com.snail.nextqueen.ui;

class WebViewShareInfo {
    String title;
    String content;
    String extraInfo;
    String url;
    boolean hasShareInfo;

    final WebViewActivity activity;
    WebViewShareInfo(WebViewActivity activity) { this.activity = activity; }
}
