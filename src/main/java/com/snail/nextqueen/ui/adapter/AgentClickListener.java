/*
 * Opens the agent space of one ranked user when a normal rank row is tapped, passing the user's
 * nickname and id and starting it from the holder's adapter context.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;

import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.ui.AgentSpaceActivity;

class AgentClickListener implements View.OnClickListener {
    final AgentRankAdapter$NormalHolder holder;
    final AgentUser user;

    AgentClickListener(AgentRankAdapter$NormalHolder holder, AgentUser user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.context.startActivity(AgentSpaceActivity.createIntent(
                holder.adapter.context, user.getNickName(), user.getId()));
    }
}
