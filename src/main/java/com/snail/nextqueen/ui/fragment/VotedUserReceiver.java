/*
 * Broadcast receiver that marks the voted user's entry in the newest post adapter when a vote
 * broadcast arrives.
 */
package com.snail.nextqueen.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VotedUserReceiver extends BroadcastReceiver {

    final NewestPostFragment owner;

    VotedUserReceiver(NewestPostFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int votedUserId = intent.getIntExtra("key_voted_user_id", -1);
        // A missing key_voted_user_id extra yields -1, and then nothing is marked.
        if (votedUserId != -1) {
            owner.postAdapter.markVoted(votedUserId);
        }
    }

}
