/*
 * Binds BaseActivity's four top-bar views from the source by id, and clears them again. inject
 * needs every id to be present, because findRequiredView fails on a missing view and the quoted
 * text names the field.
 */
package com.snail.nextqueen.ui;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class BaseActivity$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.BaseActivity target, Object source) {
    target.mContainer = finder.findRequiredView(source, R.id.topbar_container, "field 'mContainer'");
    target.mToolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tb_title, "field 'mTitle'");
    target.mDivider = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  /**
   * Nulls the bindings. After this, the null-checked setters such as setTitleText and
   * setDividerVisibility do nothing.
   */
  public static void reset(com.snail.nextqueen.ui.BaseActivity target) {
    target.mContainer = null;
    target.mToolbar = null;
    target.mTitle = null;
    target.mDivider = null;
  }
}
