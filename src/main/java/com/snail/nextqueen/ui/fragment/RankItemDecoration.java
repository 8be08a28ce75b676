/*
 * Adds the fragment's horizontalPadding to all four sides of each item's offsets, top and bottom
 * included, so every item gets the same gap on every side; with a padding of 8, an empty rect
 * becomes 8 on each side.
 */
package com.snail.nextqueen.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 增加RecycleView和Item间的距离设置
 */
class RankItemDecoration extends RecyclerView.ItemDecoration {
    final RankFragment rankFragment;

    RankItemDecoration(RankFragment rankFragment) {
        this.rankFragment = rankFragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left =  outRect.left + rankFragment.horizontalPadding;
        outRect.right = outRect.right + rankFragment.horizontalPadding;
        outRect.top = outRect.top + rankFragment.horizontalPadding;
        outRect.bottom = outRect.bottom + rankFragment.horizontalPadding;
    }
}
