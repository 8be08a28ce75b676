/*
 * Binds and unbinds the six view fields of a star rank row holder: inject looks up each view by
 * its resource id in the given source through the ButterKnife finder and casts it to the field's
 * type, and reset nulls the same fields so the holder no longer references the views.
 */
package com.snail.nextqueen.ui.adapter;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class StarRankAdapter$ItemHolder$$ViewInjector {
  public static void inject(Finder finder, final StarRankAdapter$ItemHolder target, Object source) {
    // Every lookup is required, so a row layout lacking any of these ids fails injection instead
    // of leaving a field null.
    target.cardContainer = finder.findRequiredView(source, R.id.item_card_view, "field 'cardContainer'");
    target.coverImg = (android.widget.ImageView) finder.findRequiredView(source, R.id.profile_cover, "field 'coverImg'");
    target.ageTv = (android.widget.TextView) finder.findRequiredView(source, R.id.age, "field 'ageTv'");
    target.avatarImg = (com.snail.nextqueen.ui.widget.BezelImageView) finder.findRequiredView(source, R.id.avatar, "field 'avatarImg'");
    target.nameTv = (android.widget.TextView) finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.voteCountTv = (android.widget.TextView) finder.findRequiredView(source, R.id.vote_count, "field 'voteCountTv'");
  }

  public static void reset(StarRankAdapter$ItemHolder target) {
    target.cardContainer = null;
    target.coverImg = null;
    target.ageTv = null;
    target.avatarImg = null;
    target.nameTv = null;
    target.voteCountTv = null;
  }
}
