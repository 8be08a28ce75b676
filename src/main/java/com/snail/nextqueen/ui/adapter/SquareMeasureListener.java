/*
 * Makes the progress view square before it is first drawn, with each side set to the measured
 * height of the holder's forMeasure view, then removes itself so that this happens once.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class SquareMeasureListener implements ViewTreeObserver.OnPreDrawListener {
    final StarSpaceAdapter$TopViewHolder holder;
    final StarSpaceAdapter adapter;

    SquareMeasureListener(StarSpaceAdapter$TopViewHolder holder, StarSpaceAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onPreDraw() {
        ViewGroup.LayoutParams lp = holder.progress.getLayoutParams();
        lp.width = lp.height = holder.forMeasure.getMeasuredHeight();

        holder.progress.setLayoutParams(lp);
        // Removing the listener stops later frames from redoing the resize; returning true lets
        // the current draw go ahead.
        holder.forMeasure.getViewTreeObserver().removeOnPreDrawListener(this);

        return true;
    }
}
