/*
 * Finds the avatar container, profile image, name and rank number views of a rank profile item by
 * id and stores them in the holder, failing if any one is missing. reset sets all four fields back
 * to null.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

/**
 * Injector for com.snail.nextqueen.ui.adapter.HorizontalRankAdapter$ProfileHolder
 */
public class HorizontalRankAdapter$ProfileHolder$$ViewInjector {
  public static void inject(Finder finder, final HorizontalRankAdapter$ProfileHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_container, "field 'container'");
    // The container keeps its plain View type; the other three are cast to the widget types the
    // holder declares.
    target.container = view;
    view = finder.findRequiredView(source, R.id.profile_image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.rank_number, "field 'rankNoTv'");
    target.rankNoTv = (TextView) view;
  }

  public static void reset(HorizontalRankAdapter$ProfileHolder target) {
    target.container = null;
    target.image = null;
    target.nameTv = null;
    target.rankNoTv = null;
  }
}
