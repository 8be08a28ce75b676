/*
 * Fills the four views of a normal ranking row (avatar, rank and name, company, vote count) by id
 * onto the holder, and nulls them all in reset.
 */
package com.snail.nextqueen.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.SquaredImageView;

public class AgentRankAdapter$NormalHolder$$ViewInjector {
  public static void inject(Finder finder, final AgentRankAdapter$NormalHolder target, Object source) {
    // Each lookup fails when source lacks the id; here voteTv is taken from vote_count_tv, while
    // the top card uses vote_tv.
    target.avatarImg = (SquaredImageView) finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg'");
    target.rankNameTv = (TextView) finder.findRequiredView(source, R.id.rank_name_tv, "field 'rankNameTv'");
    target.companyTv = (TextView) finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.voteTv = (TextView) finder.findRequiredView(source, R.id.vote_count_tv, "field 'voteTv'");
  }

  public static void reset(AgentRankAdapter$NormalHolder target) {
    target.avatarImg = null;
    target.rankNameTv = null;
    target.companyTv = null;
    target.voteTv = null;
  }
}
