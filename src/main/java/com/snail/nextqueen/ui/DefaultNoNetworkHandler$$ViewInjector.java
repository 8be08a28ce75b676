/*
 * Binds the hint layout's container to rootView, the view whose taps trigger a retry, and clears
 * it on reset.
 */
package com.snail.nextqueen.ui;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class DefaultNoNetworkHandler$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.DefaultNoNetworkHandler target, Object source) {
    target.rootView = finder.findRequiredView(source, R.id.no_network_hint_container, "field 'rootView'");
  }

  public static void reset(com.snail.nextqueen.ui.DefaultNoNetworkHandler target) {
    target.rootView = null;
  }
}
