package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.snail.nextqueen.log.Logger;

public class RankVerticalRecyclerView extends MultiScrollRecyclerView {

    private final String tag = Logger.getClassTag(RankVerticalRecyclerView.class);
    private RecyclerView anchorView;

    public RankVerticalRecyclerView(Context context) {
        super(context);
    }

    public RankVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Accepts touches at or below the anchor view's bottom edge after translation, or anywhere
     * once the first attached child is no longer adapter position 0. Without an anchor view every
     * touch is accepted.
     */
    private boolean isTouchInScrollArea(float yPoint) {
        boolean result = anchorView == null || !(yPoint < anchorView.getBottom() + anchorView.getTranslationY());
        return result || this.getChildPosition(this.getChildAt(0)) != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the first pointer is checked; a rejected touch returns false and is left to other
        // views.
        if (isTouchInScrollArea(ev.getY(0))) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isTouchInScrollArea(ev.getY(0))) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

}
