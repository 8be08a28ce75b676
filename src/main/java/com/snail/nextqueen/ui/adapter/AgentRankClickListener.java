/*
 * Opens the agent ranking screen when the attached view is tapped, using the activity held by the
 * holder's adapter both to build the intent and to start it.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.snail.nextqueen.ui.AgentRankActivity;

class AgentRankClickListener implements View.OnClickListener {
    final NormalOrAgentSpaceAdapter$TopHolder holder;

    AgentRankClickListener(NormalOrAgentSpaceAdapter$TopHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.activity, AgentRankActivity.class);
        // If a ranking screen is already on the task's back stack, the screens above it are
        // cleared and it gets this intent, so no second copy is stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        holder.adapter.activity.startActivity(intent);
    }
}
