/*
 * ScrollView that reports each scroll position change to an optional callback and skips focus
 * handling when the newly focused view is a WebView.
 */
package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

public class InterfaceScrollView extends ScrollView {

    private OnScrollChangedCallback onScrollChangedCallback;

    public InterfaceScrollView(Context context) {
        super(context);
    }

    public InterfaceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterfaceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing the request to super lets ScrollView scroll the focused child into view. When a
     * WebView gains focus the request is dropped, so the scroll position stays where it is.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        if (!(focused instanceof WebView)) {
            super.requestChildFocus(child, focused);
        }
    }

    /**
     * Only the new x and y are passed to the callback; the old values are dropped. With no
     * callback set, nothing is reported.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScrollChanged(l, t);
        }
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }
}
