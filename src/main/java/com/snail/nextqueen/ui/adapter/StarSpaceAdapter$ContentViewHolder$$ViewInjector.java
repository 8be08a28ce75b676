/*
 * Assigns and clears the seven view fields of a star space message row holder. inject resolves
 * each id from the source through the ButterKnife finder, casting to the field's declared type
 * except divider, which stays a plain View; reset sets every field to null so the row views are no
 * longer held.
 */
package com.snail.nextqueen.ui.adapter;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class StarSpaceAdapter$ContentViewHolder$$ViewInjector {
  public static void inject(Finder finder, final StarSpaceAdapter$ContentViewHolder target, Object source) {
    // Each lookup is required, so a layout missing any of these ids fails injection.
    target.time = (android.widget.TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.content = (android.widget.TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.gridView = (android.widget.GridView) finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.likeNumberText = (android.widget.TextView) finder.findRequiredView(source, R.id.like_num_tv, "field 'likeNumberText'");
    target.likeImageView = (android.widget.ImageView) finder.findRequiredView(source, R.id.like_iv, "field 'likeImageView'");
    target.timeAgo = (android.widget.TextView) finder.findRequiredView(source, R.id.time_ago, "field 'timeAgo'");
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  public static void reset(StarSpaceAdapter$ContentViewHolder target) {
    target.time = null;
    target.content = null;
    target.gridView = null;
    target.likeNumberText = null;
    target.likeImageView = null;
    target.timeAgo = null;
    target.divider = null;
  }
}
