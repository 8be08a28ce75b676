/*
 * Fills the five views of a top-three ranking card, including its LinearLayout root, by id onto
 * the holder; reset nulls every field.
 */
package com.snail.nextqueen.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.SquaredImageView;

public class AgentRankAdapter$TopHolder$$ViewInjector {
  public static void inject(Finder finder, final AgentRankAdapter$TopHolder target, Object source) {
    // root is cast to LinearLayout because bind changes its gravity and padding; findRequiredView
    // fails if source lacks an id.
    target.root = (LinearLayout) finder.findRequiredView(source, R.id.root_layout, "field 'root'");
    target.avatarImg = (SquaredImageView) finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg'");
    target.rankNameTv = (TextView) finder.findRequiredView(source, R.id.rank_name_tv, "field 'rankNameTv'");
    target.companyTv = (TextView) finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.voteTv = (TextView) finder.findRequiredView(source, R.id.vote_tv, "field 'voteTv'");
  }

  public static void reset(AgentRankAdapter$TopHolder target) {
    target.root = null;
    target.avatarImg = null;
    target.rankNameTv = null;
    target.companyTv = null;
    target.voteTv = null;
  }
}
