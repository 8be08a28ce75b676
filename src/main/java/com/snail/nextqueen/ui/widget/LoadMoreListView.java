/*
 * ListView that asks a listener for more items when the scroll state changes while the last row is
 * visible, and shows a footer while load-more is enabled. isLoading and isNoMore stop further
 * requests until the owner calls resetLoadState or showNoMore after the load. Scroll listeners
 * handed in are collected in a list, while the base list keeps one delegate.
 */
package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.snail.nextqueen.R;

import java.util.ArrayList;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private boolean isLoading = false;
    private boolean isNoMore = false;
    private boolean loadMoreEnabled = false;
    private View footerView;
    private View footerProgress;
    private OnTriggerListener loadingMoreListener;
    /**
     * Filled by setOnScrollListener, with initView adding this object first. Field initializers
     * run before the constructor body, so the list exists when initView uses it.
     */
    ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnScrollListener scrollDelegate = new LoadMoreScrollListener(this);

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setLoadingMoreListener(OnTriggerListener loadingMoreListener) {
        this.loadingMoreListener = loadingMoreListener;
    }

    private void initView(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.load_more_footer, null);
        footerProgress = footerView.findViewById(R.id.loadMoreProgress);

        setOnScrollListener(this);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Once the footer is added, getCount includes it, so this test means the footer row is
        // visible. isLoading is set only when a listener exists, so with none the check runs again
        // on every state change.
        if (loadMoreEnabled && view.getLastVisiblePosition() == view.getCount() - 1 &&
                !isLoading && !isNoMore) {
            if (loadingMoreListener != null) {
                isLoading = true;
                loadingMoreListener.onTrigger();
            }
        }
    }

    /**
     * Disabling does not remove a footer that was already added; enabling again adds it only once.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (loadMoreEnabled) {
            removeFooterView(footerView);
            addFooterView(footerView);
        }
    }

    /**
     * Changes only the flags; the footer and its progress view keep whatever state showNoMore
     * left.
     */
    public void resetLoadState() {
        isLoading = false;
        isNoMore = false;
    }

    public void showNoMore() {
        isLoading = false;
        isNoMore = true;
        footerProgress.setVisibility(View.GONE);

        removeFooterView(footerView);
    }

    public boolean getIsNoMore() {
        return this.isNoMore;
    }

    /**
     * Each call appends rather than replaces, and null adds this list view itself; super is given
     * the same delegate every time.
     */
    @Override
    public void setOnScrollListener(@Nullable OnScrollListener l) {
        if (l == null) {
            scrollListeners.add(this);
        } else {
            scrollListeners.add(l);
        }

        super.setOnScrollListener(scrollDelegate);
    }
}
