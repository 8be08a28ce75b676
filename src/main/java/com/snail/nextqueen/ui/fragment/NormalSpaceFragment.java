/*
 * Shows the current normal user's profile in a grid, loaded either from a cached JSON string or by
 * a fresh fetch through the application. Becoming visible loads from the cache, and a
 * pull-to-refresh fetches from the network. A bit flag in state records which of the two is
 * running, and showLoading uses it to choose between the full-screen spinner and keeping the grid
 * visible. Only showUser enables pull-to-refresh, so a refresh can start only after a user has
 * been shown.
 */
package com.snail.nextqueen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.analytics.agent.PageTracker;
import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.NormalUser;
import com.snail.nextqueen.ui.BaseActivity;
import com.snail.nextqueen.ui.ContentPanel;
import com.snail.nextqueen.ui.DataCallback;
import com.snail.nextqueen.ui.adapter.NormalOrAgentSpaceAdapter;
import com.snail.nextqueen.ui.helper.LayoutUtils;
import com.snail.nextqueen.ui.helper.ToastHelper;

/**
 * Desc:
 * 普通/达人用户个人中心
 */
public class NormalSpaceFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, DataCallback,ContentPanel {

    private final String TAG = Logger.getClassTag(NormalSpaceFragment.class);

    /**
     * state is a bit set that starts at 1. The loadedFlag bit is set during a network fetch and
     * cleared during a cache load. Example: loadData(true) gives 1 | 2 = 3, and loadData(false)
     * gives 3 & ~2 = 1.
     */
    private int defaultState = 1;
    private int loadedFlag = 2;
    private int state = defaultState;

    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.progress_container)
    View mLoadingView;
    @InjectView(R.id.no_network_hint_container)
    View mNoNetworkContainer;

    private NormalOrAgentSpaceAdapter adapter;

    public static NormalSpaceFragment newInstance() {
        return new NormalSpaceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_space_normal_agent_layout, container, false);

        ButterKnife.inject(this, view);

        int iconWidth = getResources().getDimensionPixelSize(R.dimen.star_summary_icon_width);
        // The grid gets as many columns as icon widths fit across the screen, for example 1080 /
        // 270 = 4; the span lookup gets the same count.
        int count = getResources().getDisplayMetrics().widthPixels / iconWidth;
        if (count < 0) {count = 1;}
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), count);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new NormalOrAgentSpaceAdapter((BaseActivity) getActivity(), this, true);
        mRecyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new FirstItemSpanSizeLookup(this, count));

        mRefreshLayout = LayoutUtils.configureRefresh(mRefreshLayout, 1);
        mRefreshLayout.setOnRefreshListener(this);
        // Stays disabled until showUser enables it, so no pull can start before data is shown.
        mRefreshLayout.setEnabled(false);

        addListHeader(mRecyclerView);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests queued under TAG when the view goes away.
        if(getRequestQueue()!=null){
            getRequestQueue().cancelAll(TAG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(TAG);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Logger.debug(TAG, "setUserVisibleHint " + isVisibleToUser);
        // Each time the page becomes visible while attached, it reloads from the cache.
        if (isVisibleToUser && getActivity() != null) {
            loadData(false);
        }
    }

    void loadData(boolean loadInfo) {
        // Does nothing when getNqApplication returns null.
        if(getNqApplication()!=null){
            Logger.debug(TAG, "loadData(" + loadInfo + ")");
            if (loadInfo) {
                state |= loadedFlag;
            } else {
                state &= ~loadedFlag;
            }
            showLoading();
            if (loadInfo) {
                // A new listener is added on every network fetch.
                getNqApplication().addUserInfoListener(new NormalSpaceUserInfoCallback(this));
                getNqApplication().fetchUserInfo();
            } else {//从缓存中获取
                Logger.debug(TAG,(String) NqApplication.getVarContainer().get("NextQueen_user_info_extra_detail"));
                // Reads the cached user from the application's variable container under the key
                // shown and parses it with fastjson.
                NormalUser normalUser = JSON.parseObject(((String) NqApplication.getVarContainer().get("NextQueen_user_info_extra_detail")), NormalUser.class);
                showUser(normalUser);
            }
        }
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setEnabled(false);
        // During a network fetch the grid stays visible; otherwise the spinner replaces it.
        if ((state & loadedFlag) == loadedFlag) {
            mLoadingView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    public void showUser(NormalUser user) {
        adapter.setUser(user);
        mRefreshLayout.setEnabled(true);
        mLoadingView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the spinner and the grid, and leaves pull-to-refresh disabled as showLoading left
     * it.
     */
    public void showLoadError(@Nullable NormalUser errorMsg) {
        mLoadingView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        ToastHelper.show(R.string.hint_refresh_failed);
    }

    @Override
    public void onNetworkError() {
        if(getBaseActivity()!=null){
            getBaseActivity().showHintWithRetry(this,new NormalSpaceRefreshRunnable(this));
        }
    }

    @Override
    public void onRefresh() {
        // true marks a network fetch, so the grid stays visible while it runs.
        loadData(true);
    }

    @Override
    public void onSuccess(Object response) {
        // Responses are cast to NormalUser; a different type would throw.
        showUser((NormalUser) response);
    }

    @Override
    public void onFailure(Object errorMsg) {
        showLoadError((NormalUser) errorMsg);
    }

    @Override
    public View getNoNetworkView() {
        return mNoNetworkContainer;
    }

    @Override
    public void reset() {
        // Shows the no-network container; onConfirm hides it again.
        mNoNetworkContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfirm() {
        mNoNetworkContainer.setVisibility(View.GONE);
    }
}
