package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RankSwipeRefreshLayout extends SwipeRefreshLayout {

    private RecyclerView recyclerView;

    public RankSwipeRefreshLayout(Context context) {
        super(context);
    }

    public RankSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Y is in this layout's coordinates. The point counts as inside when it is at or below the
     * recycler view's bottom edge after translation, or anywhere while no recycler view is set.
     */
    private boolean isTouchInList(float yPoint) {
        return recyclerView == null || !(yPoint < recyclerView.getBottom() + recyclerView.getTranslationY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the first pointer decides. Touches above the edge are neither intercepted nor
        // handled, so the refresh gesture can only begin below it.
        if (isTouchInList(ev.getY(0))) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isTouchInList(ev.getY(0))) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
