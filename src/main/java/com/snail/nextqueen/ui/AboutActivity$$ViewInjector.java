/*
 * Binds and releases the About screen's views: inject first runs the BaseActivity binder, then
 * looks up the version and site TextViews by id, and reset undoes both in the same order.
 */
package com.snail.nextqueen.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class AboutActivity$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.AboutActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails with this field description in its message if the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_site, "field 'aboutSite'");
    target.aboutSite = (TextView) view;
  }

  public static void reset(com.snail.nextqueen.ui.AboutActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.versionTv = null;
    target.aboutSite = null;
  }
}
