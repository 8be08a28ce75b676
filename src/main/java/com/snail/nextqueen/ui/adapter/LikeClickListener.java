/*
 * Forwards a tap on a post's like control to the adapter's toggleLike, passing the post and the
 * holder's like image so the adapter can act on that exact view.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;

import com.snail.nextqueen.model.ActiveMsg;

class LikeClickListener implements View.OnClickListener {
    final StarSpaceAdapter adapter;
    final ActiveMsg msg;
    final StarSpaceAdapter$ContentViewHolder holder;

    LikeClickListener(StarSpaceAdapter adapter, ActiveMsg msg, StarSpaceAdapter$ContentViewHolder holder) {
        this.adapter = adapter;
        this.msg = msg;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        adapter.toggleLike(msg, holder.likeImageView);
    }
}
