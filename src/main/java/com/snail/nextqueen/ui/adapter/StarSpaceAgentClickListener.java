/*
 * Handles a tap on the agent shown in a star's space. With canOperate set, the current activity is
 * simply finished. Otherwise the agent's space is opened, and the copy already below on the back
 * stack is reused when it shows the same agent. The context is cast to Activity on both paths, so
 * it must be one.
 */
package com.snail.nextqueen.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.snail.nextqueen.trace.Trace;
import com.snail.nextqueen.trace.TraceStack;
import com.snail.nextqueen.ui.AgentSpaceActivity;

class StarSpaceAgentClickListener implements View.OnClickListener {

    final StarSpaceAdapter adapter;

    StarSpaceAgentClickListener(StarSpaceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.canOperate) {
            ((Activity) adapter.context).finish();
        } else {
            // A null trace skips the reuse check, and a new agent space is started.
            Trace trace = TraceStack.getPreviousTrace((Activity) adapter.context);
            Intent intent = AgentSpaceActivity.createIntent(adapter.context, adapter.starUser.getBelongAgentName(), adapter.starUser.getBelongAgentId());

            // Reuse the agent space already on the back stack instead of opening a new one
            if (trace != null && trace.getScreenName().equals(AgentSpaceActivity.class.getSimpleName()) && trace.getType() == 2 && trace.getId() == adapter.starUser.getBelongAgentId()) {
                // With these flags the existing agent space comes to the front and this star space
                // above it is cleared, instead of a duplicate being pushed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            adapter.context.startActivity(intent);
        }
    }
}
