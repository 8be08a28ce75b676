/*
 * Holds the views of one newest-post list item. The constructor binds all nine fields from the
 * item view through ButterKnife and keeps the owning adapter, and the adapter's bind steps then
 * fill these views for each post.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.BezelImageView;

class NewestPostAdapter$ViewHolder {

   /**
    * The fields are protected rather than private, so the injector in this package can assign
    * them.
    */
   @InjectView(R.id.iv_item_bg) protected ImageView itemBG;
   @InjectView(R.id.item_bg_container) protected View itemBGContainer;
   @InjectView(R.id.tv_photos_videos) protected TextView tvPhotosVideos;
   @InjectView(R.id.star_icon)
   protected BezelImageView starIcon;
   @InjectView(R.id.tv_star_name) protected TextView tvStarName;
   @InjectView(R.id.tv_clazz_name) protected TextView tvClazzName;
   @InjectView(R.id.tv_star_info) protected TextView tvStarInfo;
   @InjectView(R.id.tv_star_bwh) protected TextView tvStarBWH;
   @InjectView(R.id.tv_vote) protected TextView tvVoteView;

   final NewestPostAdapter adapter;

   NewestPostAdapter$ViewHolder(NewestPostAdapter adapter, View view)
   {
      this.adapter = adapter;
      ButterKnife.inject(this, view);
   }
}
