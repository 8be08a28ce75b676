/*
 * Opens a star's space from a star row and chooses between two intents. Inside the logged-in
 * user's own agent space it opens the star-user view through the fragment and waits for a result;
 * anywhere else it opens the public access view. In both cases, if the previous trace is that same
 * space, the intent is flagged to reuse the existing page.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.model.StarUser;
import com.snail.nextqueen.trace.Trace;
import com.snail.nextqueen.trace.TraceStack;
import com.snail.nextqueen.ui.AgentSpaceActivity;
import com.snail.nextqueen.ui.StarSpaceActivity;

class StarClickListener implements View.OnClickListener {
    final NormalOrAgentSpaceAdapter$StarHolder holder;
    final StarUser user;

    StarClickListener(NormalOrAgentSpaceAdapter$StarHolder holder, StarUser user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(holder.adapter.tag, "Star click: " + user.getId());
        Logger.debug(holder.adapter.tag, user.toString());

        // The previous trace is read before branching because both branches compare against it.
        Trace last = TraceStack.getPreviousTrace(holder.adapter.activity);
        // Own agent space: user is an AgentUser whose id equals the logged-in user id.
        if (holder.adapter.user instanceof AgentUser &&
                (holder.adapter.user.getId() == holder.adapter.activity.getUserId())) {
            // 当前登录用户自己的代言人空间

            Intent intent = StarSpaceActivity.createStarUserIntent(
                    holder.adapter.activity, user.getId(), user.getRealName());
            if (last != null
                    && last.getScreenName().equals(AgentSpaceActivity.class.getSimpleName())
                    && last.getType() == 2
                    && last.getId() == user.getBelongAgentId()) {
                // 上一页面即为该代言人空间时, 复用栈中已有的页面
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            // Starting through the fragment sends the result, with request code 1, to the
            // fragment's onActivityResult rather than the activity's.
            holder.adapter.fragment.startActivityForResult(intent, 1);
        } else {
            Intent intent = StarSpaceActivity.createAccessIntent(holder.adapter.activity,
                    user.getId(), user.getRealName());
            // This branch matches the star space screen with type 1 and the star's own id, whereas
            // the agent branch compares against the star's owning agent id.
            if (last != null
                    && last.getScreenName().equals(StarSpaceActivity.class.getSimpleName())
                    && last.getType() == 1
                    && last.getId() == user.getId()) {
                // 上一页面即为该明星空间时, 复用栈中已有的页面
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            holder.adapter.activity.startActivity(intent);
        }
    }
}
