/*
 * Hosts a tabbed pager: the layout's pager gets a ContestPagerAdapter built on the child fragment
 * manager, the tab strip is tied to that pager, and the tab container is passed to addTopViews.
 * Page start and end are reported to the analytics tracker in onResume and onPause.
 */
package com.snail.nextqueen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.ui.adapter.ContestPagerAdapter;
import com.snail.nextqueen.ui.widget.NoScrollViewPager;

import thirty.com.astuetz.PagerSlidingTabStrip;

public class ContestFragment extends BaseFragment {

    private final String tag = Logger.getClassTag(ContestFragment.class);
    @InjectView(R.id.tab_container)
    View mTabContainer;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.view_pager)
    NoScrollViewPager mPager;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contest_layout, container, false);
        ButterKnife.inject(this, view);
        // The child fragment manager ties the pager's pages to this fragment's lifecycle rather
        // than the activity's.
        ContestPagerAdapter adapter = new ContestPagerAdapter(getChildFragmentManager(), getResources());
        mPager.setAdapter(adapter);
        // The adapter must already be set, since the strip builds its tabs from the pager's
        // adapter.
        mTabs.setViewPager(mPager);
        // Set before addTopViews runs. ContestWebFragment uses the same value.
        dividerVisibility = View.INVISIBLE;
        addTopViews(mTabContainer);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.analytics.agent.PageTracker.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.analytics.agent.PageTracker.onPageEnd(tag);
    }
}
