/*
 * Binds the share list view by id onto the activity's field after the base activity's own
 * bindings; reset clears the base bindings and then that field.
 */
package com.snail.nextqueen.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class ShareProxyActivity$$ViewInjector {
  public static void inject(Finder finder, final ShareProxyActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // ButterKnife's findRequiredView throws when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.share_star_listview, "field 'shareStarListView'");
    target.shareStarListView = (ListView) view;
  }

  public static void reset(ShareProxyActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.shareStarListView = null;
  }
}
