/*
 * Binds and releases AlbumActivity's views after the BaseActivity binder: the grid, the progress
 * bar and the retry view, which also gets a click listener.
 */
package com.snail.nextqueen.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class AlbumActivity$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.AlbumActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    // progressBar is typed as View, so no cast is needed; the same holds for failedAndRetry.
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.failed_and_retry, "field 'failedAndRetry' and method 'doRetry'");
    target.failedAndRetry = view;
    // The debouncing listener forwards clicks to target.doRetry; target is final so the anonymous
    // class can capture it.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.doRetry();
      }
    });
  }

  public static void reset(com.snail.nextqueen.ui.AlbumActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.gridView = null;
    target.progressBar = null;
    target.failedAndRetry = null;
  }
}
