/*
 * Keeps two sticky titles, the history title and the hot title, placed over a scrolling list by
 * translating them against an estimated scroll distance on every scroll event.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.nineoldandroids.view.ViewHelper;

/**
 * ListView滑动回调
 */
class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchFragment fragment;

    SearchScrollListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Estimates the scrolled pixels from the first visible child and assumes every row is as tall
     * as it. With first position 2, row height 100, child top -20 and a title margin of 40, the
     * offset is 20 + 200 + 40 = 260. The margin is added only once the first row is past.
     */
    public int getScrollOffset(AbsListView view) {
        View child = view.getChildAt(0);
        int offset = 0;
        if (child != null) {
            int firstPosition = view.getFirstVisiblePosition();
            int top = child.getTop();
            int titleHeight = 0;
            if (firstPosition >= 1) {
                titleHeight = fragment.historyTitleMarginTop;
            }
            offset = - top + firstPosition * child.getHeight() + titleHeight;
        }
        return offset;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        int offset = getScrollOffset(view);
        int titleTopMin = fragment.historyTitleMarginTop;
        // The history title moves up with the scroll but stops once it has moved titleTopMin
        // pixels.
        ViewHelper.setTranslationY(fragment.stickHistoryTitle,
                Math.max(- offset, - titleTopMin));

        // Once hot title height plus offset exceeds titleTopMin, the title is moved up by the
        // excess. With titleTopMin 40, height 30 and offset 20 the translation is 40 - 50 = -10;
        // at offset 5 the else branch gives max(-5, 0) = 0.
        if (fragment.stickHotTitle.getHeight() + offset > titleTopMin) {
            ViewHelper.setTranslationY(fragment.stickHotTitle, titleTopMin - (offset +
                    fragment.stickHotTitle.getHeight()));
        } else {
            ViewHelper.setTranslationY(fragment.stickHotTitle,
                    Math.max(-offset, 0));
        }
    }
}
