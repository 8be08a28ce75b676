/*
 * Finds the nine views of a newest-post item by id and stores them in the holder: the background
 * image and its container, the photo count badge, the star icon, the name, clazz name, info and
 * BWH lines, and the vote view. reset sets every one of these fields back to null.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.BezelImageView;

/**
 * Injector for com.snail.nextqueen.ui.adapter.NewestPostAdapter$ViewHolder
 */
public class NewestPostAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails when its id is absent, so the item layout must contain all nine ids.
   */
  public static void inject(Finder finder, final NewestPostAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_bg, "field 'itemBG'");
    target.itemBG = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_bg_container, "field 'itemBGContainer'");
    target.itemBGContainer = view;
    view = finder.findRequiredView(source, R.id.tv_photos_videos, "field 'tvPhotosVideos'");
    target.tvPhotosVideos = (TextView) view;
    view = finder.findRequiredView(source, R.id.star_icon, "field 'starIcon'");
    // The star icon is cast to BezelImageView, while the background container stays a plain View.
    target.starIcon = (BezelImageView) view;
    view = finder.findRequiredView(source, R.id.tv_star_name, "field 'tvStarName'");
    target.tvStarName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_clazz_name, "field 'tvClazzName'");
    target.tvClazzName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_star_info, "field 'tvStarInfo'");
    target.tvStarInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_star_bwh, "field 'tvStarBWH'");
    target.tvStarBWH = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vote, "field 'tvVoteView'");
    target.tvVoteView = (TextView) view;
  }

  /**
   * Every field that inject sets is cleared here, so the holder keeps no references to the item's
   * views.
   */
  public static void reset(NewestPostAdapter$ViewHolder target) {
    target.itemBG = null;
    target.itemBGContainer = null;
    target.tvPhotosVideos = null;
    target.starIcon = null;
    target.tvStarName = null;
    target.tvClazzName = null;
    target.tvStarInfo = null;
    target.tvStarBWH = null;
    target.tvVoteView = null;
  }
}
