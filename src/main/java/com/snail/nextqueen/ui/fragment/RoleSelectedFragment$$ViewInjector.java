/*
 * Wires RoleSelectedFragment's three choice views (self-recommendation, agent, viewer) to click
 * listeners, each of which is built with the fragment. The quoted method names go into the error
 * raised when an id is missing. reset has nothing to clear, because no view is stored on the
 * fragment.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class RoleSelectedFragment$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.fragment.RoleSelectedFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_self_recommendation, "method 'doStar'");
    view.setOnClickListener(
      new RoleStarClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.tv_agent, "method 'doAgent'");
    view.setOnClickListener(
      new RoleAgentClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.tv_viewer, "method 'doNormal'");
    view.setOnClickListener(
      new RoleNormalClickListener(target)
    );
  }

  public static void reset(com.snail.nextqueen.ui.fragment.RoleSelectedFragment target) {
  }
}
