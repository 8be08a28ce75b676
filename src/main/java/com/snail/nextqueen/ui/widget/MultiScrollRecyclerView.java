/*
 * RecyclerView that collects every listener passed to setOnScrollListener in a list, null
 * included, while giving the base class one fixed delegate built from this view.
 */
package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;

public class MultiScrollRecyclerView extends RecyclerView {

    ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnScrollListener scrollDelegate = new MultiScrollListener(this);

    public MultiScrollRecyclerView(Context context) {
        super(context);
    }

    public MultiScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Calls accumulate; this code never removes or replaces a stored listener.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListeners.add(l);
        super.setOnScrollListener(scrollDelegate);
    }

}
