/*
 * Sets a row's like icon to the red drawable when liked and to the white one otherwise; because it
 * is a Runnable, callers can post it to run later.
 */
package com.snail.nextqueen.ui.adapter;

import com.snail.nextqueen.R;

class LikeIconUpdater implements Runnable {
    final StarSpaceAdapter adapter;
    final boolean liked;
    final StarSpaceAdapter$ContentViewHolder holder;

    LikeIconUpdater(StarSpaceAdapter adapter, boolean liked, StarSpaceAdapter$ContentViewHolder holder) {
        this.adapter = adapter;
        this.liked = liked;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (liked) {
            holder.likeImageView.setImageResource(R.drawable.favorite_red_icon);
        } else {
            holder.likeImageView.setImageResource(R.drawable.favorite_white_icon);
        }
    }
}
