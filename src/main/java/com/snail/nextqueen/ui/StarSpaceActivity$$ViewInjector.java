/*
 * Binds the progress and no-network containers by id onto the star space activity after the base
 * activity's bindings; reset clears the base bindings and then both fields.
 */
package com.snail.nextqueen.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class StarSpaceActivity$$ViewInjector {
  public static void inject(Finder finder, final StarSpaceActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.progress_container, "field 'mProgress'");
    target.mProgress = view;
    view = finder.findRequiredView(source, R.id.no_network_hint_container, "field 'mNoNetworkContainer'");
    target.mNoNetworkContainer = view;
  }

  public static void reset(StarSpaceActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mProgress = null;
    target.mNoNetworkContainer = null;
  }
}
