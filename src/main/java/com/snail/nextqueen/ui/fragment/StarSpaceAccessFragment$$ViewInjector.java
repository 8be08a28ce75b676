/*
 * Binds a StarSpaceAccessFragment's six view fields to the views with matching ids in a source
 * object, and clears them again. inject looks up each id through the finder and casts where the
 * field type needs it. It also gives the vote button a StarSpaceVoteClickListener holding the
 * target. reset nulls the same six fields so the views can be released.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.snail.nextqueen.R;

public class StarSpaceAccessFragment$$ViewInjector {
  /**
   * Each description string is what the finder reports when its id is not found in the source.
   */
  public static void inject(ButterKnife.Finder finder, final com.snail.nextqueen.ui.fragment.StarSpaceAccessFragment target, Object source) {
    target.mList = (com.snail.nextqueen.ui.widget.LoadMoreListView) finder.findRequiredView(source, R.id.content_listView, "field 'mList'");
    target.mProgress = finder.findRequiredView(source, R.id.progress_container, "field 'mProgress'");
    target.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.voteLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.vote_layout, "field 'voteLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.vote_btn, "field 'voteButton' and method 'vote'");
    target.voteButton = (android.widget.Button) view;
    view.setOnClickListener(new StarSpaceVoteClickListener(target));
    target.mNoNetworkContainer = finder.findRequiredView(source, R.id.no_network_hint_container, "field 'mNoNetworkContainer'");
  }

  public static void reset(com.snail.nextqueen.ui.fragment.StarSpaceAccessFragment target) {
    target.mList = null;
    target.mProgress = null;
    target.refreshLayout = null;
    target.voteLayout = null;
    target.voteButton = null;
    target.mNoNetworkContainer = null;
  }
}
