/*
 * Binds the six views that RankFragment's layout must contain to the fragment's fields, and clears
 * them again. inject looks each id up in source through the Finder and casts it to the field's
 * type. ButterKnife's findRequiredView throws when an id is absent, and the quoted field name goes
 * into that message. reset nulls the same six fields so the fragment holds no views once its view
 * is torn down.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;

import com.etsy.android.grid.StaggeredGridView;
import com.snail.nextqueen.R;

import thirty.com.astuetz.PagerSlidingTabStrip;

public class RankFragment$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.fragment.RankFragment target, Object source) {
    target.list = (StaggeredGridView) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.refreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.progressContainer = (ProgressBar) finder.findRequiredView(source, R.id.progress_container, "field 'progressContainer'");
    target.tabs = (PagerSlidingTabStrip) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabContainer = (LinearLayout) finder.findRequiredView(source, R.id.tab_container, "field 'tabContainer'");
    target.mNoNetworkContainer = finder.findRequiredView(source, R.id.no_network_hint_container, "field 'mNoNetworkContainer'");
  }

  public static void reset(com.snail.nextqueen.ui.fragment.RankFragment target) {
    target.list = null;
    target.refreshLayout = null;
    target.progressContainer = null;
    target.tabs = null;
    target.tabContainer = null;
    target.mNoNetworkContainer = null;
  }
}
