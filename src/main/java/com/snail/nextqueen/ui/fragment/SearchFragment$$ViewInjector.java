/*
 * Binds six views of SearchFragment's layout to its fields: two list views, the failure layout,
 * two sticky title views and the progress frame. Each lookup goes through the Finder, and
 * findRequiredView throws with the quoted field name when an id is missing. The two title views
 * are kept as plain View with no cast. reset nulls all six so the fragment releases them when its
 * view is destroyed.
 */
package com.snail.nextqueen.ui.fragment;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.LoadMoreListView;

public class SearchFragment$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.fragment.SearchFragment target, Object source) {
    target.searchHistoryListView = (ListView) finder.findRequiredView(source, R.id.searchHistoryListView, "field 'searchHistoryListView'");
    target.searchResultListView = (LoadMoreListView) finder.findRequiredView(source, R.id.searchResultListView, "field 'searchResultListView'");
    target.searchFailLayout = (LinearLayout) finder.findRequiredView(source, R.id.search_fail, "field 'searchFailLayout'");
    target.stickHotTitle = finder.findRequiredView(source, R.id.searchHotTitle, "field 'stickHotTitle'");
    target.stickHistoryTitle = finder.findRequiredView(source, R.id.searchHistoryTitle, "field 'stickHistoryTitle'");
    target.searchProgress = (FrameLayout) finder.findRequiredView(source, R.id.searchProgress, "field 'searchProgress'");
  }

  public static void reset(com.snail.nextqueen.ui.fragment.SearchFragment target) {
    target.searchHistoryListView = null;
    target.searchResultListView = null;
    target.searchFailLayout = null;
    target.stickHotTitle = null;
    target.stickHistoryTitle = null;
    target.searchProgress = null;
  }
}
