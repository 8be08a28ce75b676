/*
 * Binds four views of AgentSpaceFragment by resource id and clears them again: inject looks each
 * id up in the source through the Finder and casts it to the field's type, and reset nulls the
 * same four fields so the fragment holds no views after teardown.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class AgentSpaceFragment$$ViewInjector {
  /**
   * Each lookup names its field so that a missing id can be reported, and a cast fails if the
   * layout holds another view type under that id.
   */
  public static void inject(Finder finder, final com.snail.nextqueen.ui.fragment.AgentSpaceFragment target, Object source) {
    target.mRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mLoadingView = finder.findRequiredView(source, R.id.progress_container, "field 'mLoadingView'");
    target.mNoNetworkContainer = finder.findRequiredView(source, R.id.no_network_hint_container, "field 'mNoNetworkContainer'");
  }

  public static void reset(com.snail.nextqueen.ui.fragment.AgentSpaceFragment target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mNoNetworkContainer = null;
  }
}
