/*
 * Applies one page of star search results to the search fragment's list and switches between
 * showing results and the failure view. Every handler clears searchInProgress while the fragment
 * is attached, and does nothing when it is not.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.annotation.Nullable;
import android.view.View;

import com.snail.nextqueen.R;
import com.snail.nextqueen.network.RequestCallback;
import com.snail.nextqueen.network.bean.StarSearReq;
import com.snail.nextqueen.ui.helper.ToastHelper;

/**
 * 回调：明星搜索结果
 */
class StarSearchCallback implements RequestCallback<StarSearReq.Response> {
    final SearchFragment fragment;
    /**
     * The page this request asked for; page 1 replaces earlier results and later pages are
     * appended.
     */
    final int page;

    StarSearchCallback(SearchFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(StarSearReq.Response response) {
        if (fragment.getActivity() != null) {
            if (response != null && response.getData() != null
                    && response.getData().getUserLists() != null) {
                // Once page reaches pageCount, for example page 3 of 3, the list shows its no-more
                // state; otherwise its load state is reset so another page can load.
                if (page >= response.getData().getPageCount()) {
                    fragment.searchResultListView.showNoMore();
                } else {
                    fragment.searchResultListView.resetLoadState();
                }

                if (page == 1) {
                    fragment.searchResults.clear();
                }
                fragment.searchResults.addAll(response.getData().getUserLists());
                fragment.resultAdapter.notifyDataSetChanged();
            }
            fragment.searchInProgress = false;
            fragment.hideSearchProgress();
            // A successful call that leaves no results still shows the failure view; with results,
            // that view is hidden only if it is showing.
            if (fragment.searchResults.isEmpty()) {
                fragment.showSearchFailed();
            } else {
                if (fragment.searchFailLayout.getVisibility() == View.VISIBLE) {
                    fragment.hideSearchFailed();
                }
            }
        }
    }

    @Override
    public void onNetworkError() {
        if (fragment.getActivity() != null) {
            // A network error keeps the current results and, unlike success, does not hide the
            // search progress.
            fragment.searchInProgress = false;
            // 显示搜索出错的提示
            fragment.showSearchFailed();
        }
    }

    @Override
    public void onFailure(@Nullable StarSearReq.Response response) {
        if (fragment.getActivity() != null) {
            // The server's message is used when a response exists, otherwise a fixed string
            // resource.
            if (response != null) {
                ToastHelper.show(response.msg);
            } else {
                ToastHelper.show(R.string.star_search_fail);
            }
            fragment.searchInProgress = false;
            fragment.showSearchFailed();
        }
    }
}
