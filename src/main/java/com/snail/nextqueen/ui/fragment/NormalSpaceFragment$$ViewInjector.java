/*
 * Binds the refresh layout, recycler view, loading view and no-network container of a
 * NormalSpaceFragment from its layout by id, each as a required view through the ButterKnife
 * Finder with a text naming the field for its error report. reset sets those four fields back to
 * null.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class NormalSpaceFragment$$ViewInjector {
  public static void inject(Finder finder, final NormalSpaceFragment target, Object source) {
    target.mRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mLoadingView = finder.findRequiredView(source, R.id.progress_container, "field 'mLoadingView'");
    target.mNoNetworkContainer = finder.findRequiredView(source, R.id.no_network_hint_container, "field 'mNoNetworkContainer'");
  }

  public static void reset(NormalSpaceFragment target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mNoNetworkContainer = null;
  }
}
