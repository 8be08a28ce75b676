package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Advert pager that turns to the next page every interval milliseconds while auto scroll is on,
 * and wraps to the first page after the last one.
 */
public class AutoScrollView extends ViewPager {

    long interval = 3000;
    private final AutoScrollHandler handler = new AutoScrollHandler(this);

    public AutoScrollView(Context context) {
        super(context);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        sendScrollMessage(interval);
    }

    public void stopAutoScroll() {
        handler.removeMessages(0);
    }

    /**
     * Replaces any pending scroll with one delay milliseconds from now.
     */
    void sendScrollMessage(long delay) {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    /**
     * Moves one page on; with fewer than two pages nothing moves.
     */
    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
    }
}
