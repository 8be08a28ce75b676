/*
 * Acts as the single scroll listener of a LoadMoreListView and passes each scroll-state change and
 * scroll event to every listener in the owner's scrollListeners list, in list order. The list is
 * read on each event, so listeners added to the owner later also receive events.
 */
package com.snail.nextqueen.ui.widget;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final LoadMoreListView owner;

    LoadMoreScrollListener(LoadMoreListView owner) {
        this.owner = owner;
    }

    /**
     * 将滚动状态的变化转发给所有注册的监听器
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener listener : owner.scrollListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        for (AbsListView.OnScrollListener listener : owner.scrollListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
