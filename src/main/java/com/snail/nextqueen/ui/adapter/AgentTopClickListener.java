/*
 * Opens a top-ranked agent's space on tap, like the normal row listener, but first reads the
 * previous trace so that going back to the same agent's space reuses the page already in the
 * stack.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.trace.Trace;
import com.snail.nextqueen.trace.TraceStack;
import com.snail.nextqueen.ui.AgentSpaceActivity;

class AgentTopClickListener implements View.OnClickListener {
    final AgentRankAdapter$TopHolder holder;
    final AgentUser user;

    AgentTopClickListener(AgentRankAdapter$TopHolder holder, AgentUser user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Trace last = TraceStack.getPreviousTrace(holder.adapter.context);
        Intent intent = AgentSpaceActivity.createIntent(
                holder.adapter.context, user.getNickName(), user.getId());

        if (last != null
                && last.getScreenName().equals(AgentSpaceActivity.class.getSimpleName())
                && last.getType() == 2
                && last.getId() == user.getId()) {
            // CLEAR_TOP with SINGLE_TOP returns to the existing instance instead of stacking a
            // second copy of the same space.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        holder.adapter.context.startActivity(intent);
    }
}
