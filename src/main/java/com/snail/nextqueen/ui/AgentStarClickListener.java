/*
 * Handles a star picked from an agent's star chooser. A star whose status is passed goes on to
 * photo upload under that star's own id, and any other star only gets a toast.
 */
package com.snail.nextqueen.ui;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.model.StarUser;
import com.snail.nextqueen.model.StarUserState;
import com.snail.nextqueen.ui.adapter.OnStarChosenListener;
import com.snail.nextqueen.ui.helper.ToastHelper;

class AgentStarClickListener implements OnStarChosenListener {
    final ShareProxyActivity activity;
    final AgentUser agentUser;

    AgentStarClickListener(ShareProxyActivity activity, AgentUser agentUser) {
        this.activity = activity;
        this.agentUser = agentUser;
    }

    @Override
    public void onStarChosen(int position) {
        // The position indexes the agent's star list directly, so it must match the order in which
        // the chooser lists the stars.
        StarUser user = agentUser.getStars().get(position);
        if (user.getStatus() == StarUserState.STATUS_PASSED) {
            activity.startPhotoUpload(user.getId());
        } else {
            ToastHelper.show(R.string.share_photo_unpass);
        }
    }
}
