/*
 * Opens the public star space for a profile in a horizontal rank list on tap, passing the star's
 * id and real name and starting it from the holder's adapter activity.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;

import com.snail.nextqueen.model.StarUser;
import com.snail.nextqueen.ui.StarSpaceActivity;

class StarProfileClickListener implements View.OnClickListener {
    final HorizontalRankAdapter$ProfileHolder holder;
    final StarUser user;

    StarProfileClickListener(HorizontalRankAdapter$ProfileHolder holder, StarUser user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.activity.startActivity(StarSpaceActivity.createAccessIntent(
                holder.adapter.activity, user.getId(), user.getRealName()));
    }
}
