/*
 * Handles a tap on a post's author. Special users are sent to the login screen with argument 1;
 * everyone else opens the author's star space by id and real name.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;

import com.snail.nextqueen.log.UserTypeUtils;
import com.snail.nextqueen.network.bean.NewestPostReq;
import com.snail.nextqueen.ui.LoginStuffActivity;
import com.snail.nextqueen.ui.MainActivity;
import com.snail.nextqueen.ui.StarSpaceActivity;

class PostUserClickListener implements View.OnClickListener {
    final NewestPostAdapter adapter;
    final NewestPostReq.Response.Data.Post post;

    PostUserClickListener(NewestPostAdapter adapter, NewestPostReq.Response.Data.Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter's context to be a MainActivity; any other context throws
        // ClassCastException.
        MainActivity activity = (MainActivity) adapter.context;
        if (UserTypeUtils.isSpecialUser()) {
            activity.startActivity(LoginStuffActivity.createIntent(activity, 1));
        } else {
            activity.startActivity(StarSpaceActivity.createAccessIntent(activity,
                    post.getUser().getId(), post.getUser().getRealName()));
        }
    }
}
