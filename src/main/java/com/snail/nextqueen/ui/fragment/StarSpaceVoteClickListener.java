/*
 * Click listener that starts the star space fragment's vote step on any click of its view.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

/**
 * 投票
 */
final class StarSpaceVoteClickListener implements View.OnClickListener {
    final StarSpaceAccessFragment fragment;

    StarSpaceVoteClickListener(StarSpaceAccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.vote();
    }
}
