/*
 * Holds detached page views for reuse, with one SparseArray pile per view type keyed by the
 * position the view last showed. setViewTypeCount must run before any other call, since it creates
 * the piles. A view comes back by exact position when possible, otherwise from the pile's highest
 * key.
 */
package com.snail.nextqueen.ui.widget;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ScrapViewRecycler {
    private int viewTypeCount;
    private SparseArray<View>[] scrapViews;
    private SparseArray<View> defaultScrapViews;
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    /**
     * Sets the type count
     */
    public void setViewTypeCount(int viewTypeCount) {
        // Rebuilds the piles from scratch, so any views scrapped earlier are discarded; pile 0
        // doubles as the default pile used when only one type exists.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        defaultScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    /**
     * View type check
     */
    protected boolean isValidViewType(int viewType) {
        return (viewType >= 0);
    }

    View getScrapView(int position, int viewType) {
        // With a single view type the viewType argument is ignored; otherwise an out-of-range type
        // yields null instead of throwing.
        return (viewTypeCount == 1) ?
                retrieveFromScrap(defaultScrapViews, position) :
                (viewType >= 0 && viewType < scrapViews.length) ?
                        (retrieveFromScrap(scrapViews[viewType], position)) : (null);
    }

    void addScrapView(View scrap, int position, int viewType) {
        // With several types, viewType must lie in [0, viewTypeCount) or the array access throws;
        // a view already stored at this position in the pile is replaced.
        if (viewTypeCount == 1) {
            defaultScrapViews.put(position, scrap);
        } else {
            scrapViews[viewType].put(position, scrap);
        }
        // setAccessibilityDelegate exists only from API 14, hence the guard; the scrapped view
        // drops its delegate before reuse.
        if (Build.VERSION.SDK_INT >= 14) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            // With no exact match, this takes the highest position, because SparseArray keeps keys
            // sorted; for example, keys {2, 5} and position 3 return the view from 5.
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }

    void moveActiveToScrap() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = (viewTypeCount > 1);
        SparseArray<View> scrapViews = this.defaultScrapViews;
        // Each active view is cleared from both active arrays and filed in the pile for its type
        // under its index; views with an invalid type are dropped.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;
                if (!isValidViewType(whichScrap)) { // remove from list
                    continue;
                }
                if (multipleScraps) {
                    scrapViews = this.scrapViews[whichScrap];
                }
                scrapViews.put(i, victim);
                if (Build.VERSION.SDK_INT >= 14) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }
        trimScrapHeap();
    }

    @SuppressWarnings("unchecked")
    private void trimScrapHeap() {
        final int activeViewsCount = activeViews.length;
        final int scrapTypeCount = viewTypeCount;
        final SparseArray<View>[] scrapViewsByType = scrapViews;

        for (int typeId = 0; typeId < scrapTypeCount; typeId++) {
            SparseArray<View> scrapPile = scrapViewsByType[typeId];
            // Keeps at most activeViews.length views per pile, removing from the highest keys
            // down; for example, a pile of 4 with 1 active view loses the entries at indexes 3, 2
            // and 1.
            int sizeToDelete = scrapPile.size() - activeViewsCount;
            int itemId = scrapPile.size() - 1;
            while (sizeToDelete-- > 0) {
                scrapPile.remove(scrapPile.keyAt(itemId--));
            }
        }
    }
}
