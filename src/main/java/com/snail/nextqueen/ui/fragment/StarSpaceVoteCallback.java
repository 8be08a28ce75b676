/*
 * Handles the vote request for one star. Success refreshes the current user's info, marks the vote
 * button as voted, updates the vote and rank numbers the adapter shows and broadcasts the voted
 * star's id. Failures show a toast and enable the vote button again.
 */
package com.snail.nextqueen.ui.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.snail.nextqueen.R;
import com.snail.nextqueen.network.RequestCallback;
import com.snail.nextqueen.network.bean.VoteReq;
import com.snail.nextqueen.ui.helper.ToastHelper;

/**
 * 投票回调
 */
class StarSpaceVoteCallback implements RequestCallback<VoteReq.Response> {
    final StarSpaceAccessFragment fragment;
    /**
     * Id of the star voted for, sent as the key_voted_user_id extra of the broadcast.
     */
    final int starId;

    StarSpaceVoteCallback(StarSpaceAccessFragment fragment, int starId) {
        this.fragment = fragment;
        this.starId = starId;
    }

    @Override
    public void onSuccess(VoteReq.Response response) {
        // Success work runs only while both the application and the base activity are available.
        if (fragment.getNqApplication() != null && fragment.getBaseActivity() != null) {
            fragment.getNqApplication().fetchUserInfo();
            ToastHelper.show(fragment.getResources().getString(R.string.newest_vote_success));

            fragment.voteButton.setText(fragment.getString(R.string.has_vote));
            fragment.voteButton.setTextColor(fragment.getResources().getColor(
                    R.color.text_second_primary));

            fragment.adapter.updateVote(response.getData().getVoteNum(), response.getData().getRankNum());

            // Other components can listen for this action to learn which star id received a vote.
            Intent intent = new Intent("com.snail.nextqueen.user.voted");
            intent.putExtra("key_voted_user_id", starId);
            fragment.getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void onFailure(@Nullable VoteReq.Response response) {
        if (response != null) {
            ToastHelper.show(response.getMsg());
        } else {
            ToastHelper.show(R.string.newest_toast_vote_failed);
        }
        // The button is enabled again so the vote can be tried once more.
        fragment.voteButton.setEnabled(true);
    }

    @Override
    public void onNetworkError() {
        ToastHelper.show(R.string.hint_no_network_plz_retry);
        fragment.voteButton.setEnabled(true);
    }
}
