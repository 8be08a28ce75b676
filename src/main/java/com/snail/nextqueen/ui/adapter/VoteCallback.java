/*
 * Handles the reply to a vote on a post. Success refreshes the user info, locks the row's vote
 * button and broadcasts the voted user's id. Failures only show a toast and leave the button
 * usable for another try.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.snail.nextqueen.R;
import com.snail.nextqueen.network.RequestCallback;
import com.snail.nextqueen.network.bean.VoteReq;
import com.snail.nextqueen.ui.BaseActivity;
import com.snail.nextqueen.ui.helper.ToastHelper;

class VoteCallback implements RequestCallback<VoteReq.Response> {
    final VoteClickListener parent;

    VoteCallback(VoteClickListener parent) {
        this.parent = parent;
    }

    /**
     * Marks the post voted, shows the success icon and removes the click listener, so this row
     * cannot send a second vote. The voted broadcast then marks the star's other rows as well.
     */
    @Override
    public void onSuccess(VoteReq.Response response) {
        ((BaseActivity) parent.adapter.context).getNqApplication().fetchUserInfo();

        parent.post.setVoteStatus(true);
        parent.holder.tvVoteView.setCompoundDrawables(parent.adapter.loadDrawable(R.drawable.ic_vote_success), null, null, null);
        parent.holder.tvVoteView.setOnClickListener(null);
        parent.holder.tvVoteView.setClickable(false);

        ToastHelper.show(R.string.newest_vote_success);

        // Receivers must use exactly this action string and the key_voted_user_id extra to update
        // their own rows.
        Intent intent = new Intent("com.snail.nextqueen.user.voted");
        intent.putExtra("key_voted_user_id", parent.post.getUser().getId());
        parent.adapter.context.sendBroadcast(intent);
    }

    @Override
    public void onFailure(@Nullable VoteReq.Response response) {
        // A null response carries no server message, so a generic vote-failed string is shown.
        if (response != null) {
            ToastHelper.show(response.getMsg());
        } else {
            ToastHelper.show(R.string.newest_toast_vote_failed);
        }
    }

    @Override
    public void onNetworkError() {
        ToastHelper.show(R.string.hint_no_network_plz_retry);
    }
}
