/*
 * Binds ContestFragment's tab container, tab strip and pager by resource id, casting the last two
 * to their widget types, and reset nulls all three fields.
 */
package com.snail.nextqueen.ui.fragment;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.NoScrollViewPager;

import thirty.com.astuetz.PagerSlidingTabStrip;

public class ContestFragment$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.fragment.ContestFragment target, Object source) {
    target.mTabContainer = finder.findRequiredView(source, R.id.tab_container, "field 'mTabContainer'");
    target.mTabs = (PagerSlidingTabStrip) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mPager = (NoScrollViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'mPager'");
  }

  public static void reset(com.snail.nextqueen.ui.fragment.ContestFragment target) {
    target.mTabContainer = null;
    target.mTabs = null;
    target.mPager = null;
  }
}
