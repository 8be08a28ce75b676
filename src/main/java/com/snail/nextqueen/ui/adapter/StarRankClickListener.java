/*
 * When a ranking row is tapped, opens that star's space screen from the activity of the holder's
 * adapter, passing the id and real name of the user in the row's entry.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;

import com.snail.nextqueen.network.bean.RankReq;
import com.snail.nextqueen.ui.StarSpaceActivity;

class StarRankClickListener implements View.OnClickListener {
    final StarRankAdapter$ItemHolder holder;
    final RankReq.Response.Data.StarWithPic starWithPic;

    StarRankClickListener(StarRankAdapter$ItemHolder holder, RankReq.Response.Data.StarWithPic starWithPic) {
        this.holder = holder;
        this.starWithPic = starWithPic;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.activity.startActivity(StarSpaceActivity.createAccessIntent(holder.adapter.activity, starWithPic.getUser().getId(), starWithPic.getUser().getRealName()));
    }
}
