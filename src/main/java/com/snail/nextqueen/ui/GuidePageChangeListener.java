/*
 * Watches guide pager scrolling. On the last page it pops the enter button in and locks swiping,
 * and on any other page it hides the button.
 */
package com.snail.nextqueen.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Compares against the adapter's last index, so with a count of 4 this matches position 3.
        if (position == activity.pager.getAdapter().getCount() - 1) {
            activity.enterBtn.setScaleX(0);
            activity.enterBtn.setScaleY(0);
            activity.enterBtn.setVisibility(View.VISIBLE);
            activity.enterBtn.animate()
                    .scaleX(1).scaleY(1)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
            // The new touch listener consumes every touch, so once the last page is reached the
            // pager can no longer be swiped back, and nothing here removes it.
            activity.pager.setOnTouchListener(new GuidePagerTouchListener(this));
        } else {
            activity.enterBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
