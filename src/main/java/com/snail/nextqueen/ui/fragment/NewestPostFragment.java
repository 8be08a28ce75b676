/*
 * Shows a paged list of the newest posts under an auto-scrolling advert header, with
 * pull-to-refresh and load-more. onViewCreated starts loadContent, which asks for the current page
 * of posts and for adverts; onSuccess and onFailure hand post results to showPosts or
 * showLoadError. The flags loading and refreshing, together with page and totalCount, decide
 * whether a response is appended as the next page or replaces the whole list, and which loading
 * view is shown. A broadcast receiver is registered once the activity exists and removed in
 * onDestroy, which also cancels the requests tagged with TAG.
 */
package com.snail.nextqueen.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.analytics.agent.PageTracker;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.log.UserTypeUtils;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.AdvertReq;
import com.snail.nextqueen.network.bean.NewestPostReq;
import com.snail.nextqueen.ui.ContentPanel;
import com.snail.nextqueen.ui.DataCallback;
import com.snail.nextqueen.ui.adapter.AdvertHeadAdapter;
import com.snail.nextqueen.ui.adapter.NewestPostAdapter;
import com.snail.nextqueen.ui.helper.LayoutUtils;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.snail.nextqueen.ui.widget.AutoScrollView;
import com.snail.nextqueen.ui.widget.LoadMoreListView;

/**
 * Desc:
 * 最新帖子
 */
public class NewestPostFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, DataCallback, ContentPanel {

    /**
     * Tags this fragment's requests so onDestroy can cancel them, and names the page for
     * PageTracker.
     */
    public static final String TAG = NewestPostFragment.class.getSimpleName();

    AutoScrollView advertScrollView;
    AdvertHeadAdapter advertAdapter;
    NewestPostAdapter postAdapter;

    /**
     * page is the next page number to request: it starts at 1 and rises only after a page is
     * appended. totalCount is copied from each appended response and compared with page to stop
     * loading more.
     */
    int totalCount, page = 1;

    @InjectView(R.id.lv_newest)
    LoadMoreListView mNewestPostListView;
    @InjectView(R.id.progress_container)
    View mLoadingView;
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.no_network_hint_container)
    View mNoNetworkContainer;

    /**
     * True from a pull-to-refresh until its answer or error arrives; while it is set, showPosts
     * replaces the list instead of appending to it.
     */
    private boolean refreshing = false;
    /**
     * Set by showLoading and cleared by showPosts or showLoadError; onRefresh reads it so a
     * refresh does not overlap a running page load.
     */
    boolean loading = false;
    /**
     * Registered in onActivityCreated and unregistered in onDestroy, in both cases only when an
     * activity is attached.
     */
    private BroadcastReceiver voteReceiver = new VotedUserReceiver(this);

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newest_post_layout, container, false);

        ButterKnife.inject(this, view);

        // Both headers are added before setAdapter, which older ListView versions require.
        addListHeader(mNewestPostListView);
        addAdvertHeader(mNewestPostListView);

        // Starts with no data; showPosts fills it page by page.
        postAdapter = new NewestPostAdapter(getActivity(),null);
        mNewestPostListView.setAdapter(postAdapter);
        mNewestPostListView.setLoadingMoreListener(new PostLoadMoreListener(this));
        mNewestPostListView.setOnScrollListener(null);
        mNewestPostListView.setLoadMoreEnabled(true);

        refreshLayout.setOnRefreshListener(this);
        LayoutUtils.configureRefresh(refreshLayout, 1);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getActivity()!=null){
            getActivity().registerReceiver(voteReceiver, new IntentFilter("com.snail.nextqueen.user.voted"));
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void addAdvertHeader(ListView listView) {
        View header = View.inflate(getActivity(), R.layout.auto_scrollview_include, null);
        advertScrollView = (AutoScrollView) header.findViewById(R.id.autoScrollView);
        advertAdapter = new AdvertHeadAdapter(getActivity(),null);
        advertScrollView.setAdapter(advertAdapter);
        listView.addHeaderView(header);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadContent();
    }

    /**
     * Uses the current page with a limit of 5, the page size that showPosts counts its 15-post
     * limit in; on first launch this is page 1.
     */
    final void loadContent(){
        requestPosts(page,5);
        requestAdverts();
    }

    private void requestAdverts(){
        AdvertReq advertReq = new AdvertReq();
        advertReq.setPosition(1);
        advertReq.setNums(4);
        RequestHelper.send(getActivity(), TAG, advertReq, AdvertReq.Response.class, new AdvertCallback(this));
    }

    /**
     * Passes the fragment itself, which implements DataCallback and ContentPanel, rather than a
     * separate callback object. The user identify goes with every post request.
     */
    void requestPosts(int pageNum,int limit){
        NewestPostReq newestPostReq = new NewestPostReq();
        newestPostReq.setPage(pageNum);
        newestPostReq.setLimit(limit);
        newestPostReq.setIdentify(getUserIdentify());
        RequestHelper.sendForView(this,TAG,newestPostReq,NewestPostReq.Response.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (advertScrollView != null) {
            advertScrollView.startAutoScroll();
        }
        PageTracker.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (advertScrollView != null) {
            advertScrollView.stopAutoScroll();
        }
        PageTracker.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getActivity()!=null){
            getActivity().unregisterReceiver(voteReceiver);
        }
        if(getRequestQueue()!=null){
            getRequestQueue().cancelAll(TAG);
        }
    }

    /**
     * The full-screen spinner replaces the list only for the first page outside a refresh; later
     * pages and refreshes keep the list visible.
     */
    @Override
    public void showLoading() {
        loading = true;
        if (page == 1 && !refreshing) {
            mLoadingView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null response, or one without data, only restores the views and clears loading, leaving
     * page unchanged.
     */
    public void showPosts(NewestPostReq.Response response) {
        mLoadingView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        loading = false;
        if (response != null && response.getData() != null) {
            if (refreshing) {
                refreshing = false;
                postAdapter.replaceData(response);
                refreshLayout.setRefreshing(false);
            } else {
                totalCount = response.getData().getCount();
                postAdapter.appendData(response);
                mNewestPostListView.resetLoadState();
                if (UserTypeUtils.isSpecialUser()) {
                    // Example for a special user: pages 1 and 2 pass unless page has reached
                    // totalCount, and page 3 gives 3 * 5 = 15, so the list stops after 15 posts
                    // and a login hint footer is added.
                    if (page * 5 >= 15 || page >= totalCount) {
                        mNewestPostListView.showNoMore();
                        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_guest_login_hint, mNewestPostListView, false);
                        mNewestPostListView.addFooterView(footerView);
                    }
                } else {
                    // Other users stop only when page reaches totalCount.
                    if (page >= totalCount) {
                        mNewestPostListView.showNoMore();
                    }
                }
                // Raised after the checks, so they compare against the page just appended.
                page++;
            }
        }
    }

    /**
     * page is not raised here, so the next request built from page asks for the same page again.
     */
    public void showLoadError(@Nullable NewestPostReq.Response errorMsg) {
        Logger.printStackTrace();
        mLoadingView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        loading = false;
        if (refreshing) {
            refreshing = false;
            refreshLayout.setRefreshing(false);
        } else {
            mNewestPostListView.resetLoadState();
        }
        ToastHelper.show(R.string.loading_fail);
    }

    @Override
    public void onNetworkError() {
        if(getBaseActivity()!=null){
            // Shows a retry hint through the host activity; nothing happens when no base activity
            // is available.
            getBaseActivity().showHintWithRetry(this,new NewestPostRunnable(this));
        }
    }

    @Override
    public void onRefresh() {
        // A running page load would be taken for the refresh's answer, so the pull waits for it.
        // With nothing shown yet, the first page loads as at the start.
        if ((loading && !refreshing) || postAdapter.getCount() == 0) {
            refreshLayout.setRefreshing(false);
            if (!loading) {
                loadContent();
            }
            return;
        }
        // Set before the request so showLoading keeps the list visible and showPosts replaces
        // rather than appends.
        refreshing = true;
        // Re-fetches everything shown in one call. After three pages of 5 the count is 15, so page
        // 1 is requested with limit 15.
        requestPosts(1,postAdapter.getCount());
    }

    @Override
    public void onSuccess(Object response) {
        // Adverts use their own AdvertCallback, so any response here is cast to the post response
        // type; a different type would throw.
        showPosts((NewestPostReq.Response) response);
    }

    @Override
    public void onFailure(Object errorMsg) {
        showLoadError((NewestPostReq.Response) errorMsg);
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
