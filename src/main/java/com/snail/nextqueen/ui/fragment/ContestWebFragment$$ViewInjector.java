/*
 * Binds six views of ContestWebFragment: header and footer spacers, the web view, the progress
 * container, the scroll view and the no-network container, casting the web and scroll views to
 * their types; reset nulls every one of them.
 */
package com.snail.nextqueen.ui.fragment;

import android.webkit.WebView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.InterfaceScrollView;

public class ContestWebFragment$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail at once instead of leaving a field null.
   */
  public static void inject(Finder finder, final com.snail.nextqueen.ui.fragment.ContestWebFragment target, Object source) {
    target.mEmptyHeader = finder.findRequiredView(source, R.id.empty_header, "field 'mEmptyHeader'");
    target.mEmptyFooter = finder.findRequiredView(source, R.id.empty_footer, "field 'mEmptyFooter'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.mProgress = finder.findRequiredView(source, R.id.progress_container, "field 'mProgress'");
    target.scrollView = (InterfaceScrollView) finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.mNoNetworkContainer = finder.findRequiredView(source, R.id.no_network_hint_container, "field 'mNoNetworkContainer'");
  }

  public static void reset(com.snail.nextqueen.ui.fragment.ContestWebFragment target) {
    target.mEmptyHeader = null;
    target.mEmptyFooter = null;
    target.webView = null;
    target.mProgress = null;
    target.scrollView = null;
    target.mNoNetworkContainer = null;
  }
}
