/*
 * Binds and releases AgentRankActivity's views: inject runs the BaseActivity binder, then sets the
 * RecyclerView and ProgressBar by id, and reset clears the base fields and then these two.
 */
package com.snail.nextqueen.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class AgentRankActivity$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.AgentRankActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.progress_container, "field 'mProgress'");
    // The cast fails if the progress_container view in the layout is not a ProgressBar.
    target.mProgress = (ProgressBar) view;
  }

  public static void reset(com.snail.nextqueen.ui.AgentRankActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mList = null;
    target.mProgress = null;
  }
}
