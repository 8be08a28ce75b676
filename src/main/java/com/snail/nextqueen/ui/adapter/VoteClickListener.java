/*
 * Sends a vote for a post's author when the vote button is tapped, building the request from the
 * author id and the stored user_identify preference. The reply goes to a VoteCallback, which reads
 * this listener's adapter, post and holder.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;

import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.NewestPostReq;
import com.snail.nextqueen.network.bean.VoteReq;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.fragment.NewestPostFragment;

class VoteClickListener implements View.OnClickListener {
    final NewestPostAdapter adapter;
    final NewestPostReq.Response.Data.Post post;
    final NewestPostAdapter$ViewHolder holder;

    VoteClickListener(NewestPostAdapter adapter, NewestPostReq.Response.Data.Post post,
                      NewestPostAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.post = post;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        VoteReq req = new VoteReq();
        // A post without a user sends id 0.
        req.setVoteUserId(post.getUser() == null ? 0 : post.getUser().getId());
        req.setIdentify(PreferenceStore.getInstance().getString("user_identify"));

        RequestHelper.send(adapter.context, NewestPostFragment.TAG, req,
                VoteReq.Response.class, new VoteCallback(this));
    }
}
