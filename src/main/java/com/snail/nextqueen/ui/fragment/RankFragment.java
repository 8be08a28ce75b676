/*
 * Shows a ranking screen: a tab strip of ranking classes, a horizontal header row of top users,
 * and a staggered grid of stars beneath it, with pull-to-refresh. onCreateView injects the views
 * and builds the header, both adapters and the tabs, and onViewCreated then loads tab 0. Later
 * loads come from onTabSelected or onRefresh. Every load goes through loadRank, which sends a
 * RankReq. The reply arrives in onSuccess, which fills both adapters, or in onFailure, which hides
 * the content and shows a toast. The loaded bit in loadState decides whether showLoading leaves
 * the current list on screen or swaps it for the progress bar.
 */
package com.snail.nextqueen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.analytics.agent.PageTracker;
import com.etsy.android.grid.StaggeredGridView;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.RankReq;
import com.snail.nextqueen.ui.DataCallback;
import com.snail.nextqueen.ui.ContentPanel;
import com.snail.nextqueen.ui.adapter.ClazzTitleAdapter;
import com.snail.nextqueen.ui.adapter.HorizontalRankAdapter;
import com.snail.nextqueen.ui.adapter.StarRankAdapter;
import com.snail.nextqueen.ui.helper.LayoutUtils;
import com.snail.nextqueen.ui.helper.ToastHelper;

import thirty.com.astuetz.PagerSlidingTabStrip;

public class RankFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DataCallback, ContentPanel, thirty.com.astuetz.OnTabSelectedListener {
    private static final String logTag = Logger.getClassTag(RankFragment.class);
    @InjectView(R.id.list)
    StaggeredGridView list;
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @InjectView(R.id.progress_container)
    ProgressBar progressContainer;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.tab_container)
    LinearLayout tabContainer;
    @InjectView(R.id.no_network_hint_container)
    View mNoNetworkContainer;

    /**
     * Bit flags: initialState is 1 (bit 0) and loadedFlag is 2 (bit 1). loadState starts at 1,
     * with the loaded bit clear.
     */
    private int initialState = 1;
    private int loadedFlag = 1 << 1;
    private int loadState = initialState;

    /**
     * currentTab is the tab of the last request sent, and onRefresh reloads it. selectedTab
     * follows the tab strip and stays -1 until the first selection.
     */
    private int currentTab = -1;
    private int selectedTab = -1;

    //add header view
    HorizontalRankAdapter horizontalAdapter;
    StarRankAdapter starAdapter;
    private RecyclerView recyclerView;
    int horizontalPadding;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_layout2, container, false);
        // Views must be injected before addTopViews and the header setup, which read the injected
        // fields.
        ButterKnife.inject(this, view);
        addTopViews(tabContainer);

        dividerVisibility = View.INVISIBLE;
        horizontalPadding = getResources().getDimensionPixelSize(R.dimen.rank_clazz_horizontal_padding);

        // The header is inflated against list only for its layout params and is left unattached;
        // addHeaderView below adds it to the grid so it scrolls with the stars.
        View headerView = inflater.inflate(R.layout.item_hor_rank_single_recyclerview, list, false);
        recyclerView = (RecyclerView) headerView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RankItemDecoration(this));

        horizontalAdapter = new HorizontalRankAdapter(getActivity());
        recyclerView.setAdapter(horizontalAdapter);

        starAdapter = new StarRankAdapter(getActivity());
        list.addHeaderView(headerView);
        list.setAdapter(starAdapter);

        LayoutUtils.configureRefresh(refreshLayout, 2);
        refreshLayout.setOnRefreshListener(this);

        thirty.com.astuetz.TabAdapter tabAdapter = new ClazzTitleAdapter(getResources());
        tabs.setTabAdapter(tabAdapter);
        // registers this fragment for tab selection callbacks
        tabAdapter.setOnTabSelectedListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart(logTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(logTag);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadRank(0, false);
    }

    /**
     * Tabs are zero-based while the request's user type is one-based, so tab 0 asks for user type
     * 1 and tab 2 asks for user type 3.
     */
    private void loadRank(int tab, boolean refresh) {
        // Cancelling every request tagged logTag first leaves only this load's reply pending, so a
        // slow reply for an earlier tab cannot arrive after the new one.
        if (getRequestQueue() != null) {
            getRequestQueue().cancelAll(logTag);
        }

        // A refresh keeps the list on screen with the loaded bit set. Any other load returns to
        // the progress state in showLoading.
        if (refresh)
            loadState = loadState | loadedFlag;
        else
            loadState = loadState & (~loadedFlag);

        currentTab = tab;

        RankReq req = new RankReq();
        req.setUserType(tab + 1);

        RequestHelper.sendForView(this, logTag, req, RankReq.Response.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (getRequestQueue() != null) {
            getRequestQueue().cancelAll(logTag);
        }
    }


    @Override
    public void showLoading() {
        // Worked bits: a refresh turns 1 into 1|2 = 3, the test passes and the list stays visible.
        // A normal load turns 3 into 3 & ~2 = 1, the test fails and the progress bar replaces the
        // list.
        if ((loadState & loadedFlag) == loadedFlag) {
            progressContainer.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        } else {
            progressContainer.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
    }

    /**
     * Both adapters are replaced from one response, and response.getData() is dereferenced without
     * a null check.
     */
    public void showRankData(RankReq.Response response) {
        progressContainer.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        horizontalAdapter.setUsers(response.getData().getRankTop());
        starAdapter.setItems(response.getData().getStarList());
    }

    /**
     * Progress and list are both hidden, so only the toast remains. The response may be null and
     * is not read.
     */
    public void showLoadError(@Nullable RankReq.Response response) {
        progressContainer.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);

        ToastHelper.show(R.string.hint_refresh_failed);
    }

    @Override
    public void onNetworkError() {
        // When the fragment has no base activity, no retry hint is shown.
        if (getBaseActivity() != null)
            getBaseActivity().showHintWithRetry(this, new RankRefreshRunnable(this));
    }

    @Override
    public void onFailure(Object o) {
        // A null argument casts without error. Any object that is not a RankReq.Response throws
        // ClassCastException.
        showLoadError((RankReq.Response) o);
    }

    @Override
    public void onSuccess(Object o) {
        showRankData((RankReq.Response) o);
    }

    @Override
    public void onRefresh() {
        // Passing true keeps the list visible while the same tab reloads.
        loadRank(currentTab, true);
    }

    // called when a rank tab is selected
    @Override
    public void onTabSelected(int position) {
        // The first call only records position and then falls through, so it reloads even tab 0,
        // which onViewCreated already loaded. After that, selecting the tab already shown returns
        // early, and any other tab resets and reloads.
        if (selectedTab == -1) {
            selectedTab = position;
        } else if (selectedTab == position) {
            return;
        }

        selectedTab = position;
        // The grid and the header row both go back to their start, and the grid is emptied, before
        // a non-refresh load switches to the progress bar.
        list.resetToTop();
        starAdapter.setItems(null);
        recyclerView.getLayoutManager().scrollToPosition(0);
        loadRank(position, false);
    }

    @Override
    public View getNoNetworkView() {
        return mNoNetworkContainer;
    }

    @Override
    public void reset() {
        // reset shows the no-network hint container that getNoNetworkView returns, and onConfirm
        // hides it again.
        mNoNetworkContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfirm() {
        mNoNetworkContainer.setVisibility(View.GONE);
    }


}
