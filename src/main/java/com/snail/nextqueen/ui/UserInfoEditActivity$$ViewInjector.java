/*
 * Binds the toolbar and the cover view by id onto the edit activity after the base activity's
 * bindings; reset clears the base bindings and then both fields.
 */
package com.snail.nextqueen.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class UserInfoEditActivity$$ViewInjector {
  public static void inject(Finder finder, final UserInfoEditActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // A missing id makes findRequiredView throw.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    target.coverView = view;
  }

  public static void reset(UserInfoEditActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.toolbar = null;
    target.coverView = null;
  }
}
