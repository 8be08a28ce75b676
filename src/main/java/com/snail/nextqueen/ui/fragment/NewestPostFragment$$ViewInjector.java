/*
 * Copies the four views a NewestPostFragment needs from its inflated layout into the fragment's
 * fields, and clears them again. inject looks up each view by id through the ButterKnife Finder as
 * a required view, passing a text that names the field for its error report. reset sets the same
 * four fields to null.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.LoadMoreListView;

public class NewestPostFragment$$ViewInjector {
  public static void inject(Finder finder, final NewestPostFragment target, Object source) {
    target.mNewestPostListView = (LoadMoreListView) finder.findRequiredView(source, R.id.lv_newest, "field 'mNewestPostListView'");
    target.mLoadingView = finder.findRequiredView(source, R.id.progress_container, "field 'mLoadingView'");
    target.refreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.mNoNetworkContainer = finder.findRequiredView(source, R.id.no_network_hint_container, "field 'mNoNetworkContainer'");
  }

  public static void reset(NewestPostFragment target) {
    target.mNewestPostListView = null;
    target.mLoadingView = null;
    target.refreshLayout = null;
    target.mNoNetworkContainer = null;
  }
}
