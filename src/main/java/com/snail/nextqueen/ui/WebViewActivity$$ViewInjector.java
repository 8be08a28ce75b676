/*
 * Binds the web view activity's progress container and web view by id after its base class's
 * bindings, and clears them in reset. Each field description is passed to findRequiredView for its
 * missing-view error.
 */
package com.snail.nextqueen.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.snail.nextqueen.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.snail.nextqueen.ui.WebViewActivity target, Object source) {
    com.snail.nextqueen.ui.BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.progress_container, "field 'mProgress'");
    target.mProgress = view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = (WebView) view;
  }

  /**
   * Base bindings are reset first, then both fields are set to null.
   */
  public static void reset(com.snail.nextqueen.ui.WebViewActivity target) {
    com.snail.nextqueen.ui.BaseActivity$$ViewInjector.reset(target);
    target.mProgress = null;
    target.webView = null;
  }
}
