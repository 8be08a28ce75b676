/*
 * On a load-more trigger, requests the next page only while page is at most pageCount and no load
 * is running; with page 3 and pageCount 2, nothing happens.
 */
package com.snail.nextqueen.ui.fragment;

import com.snail.nextqueen.ui.widget.OnTriggerListener;

/**
 * 触发时加载更多
 */
class StarSpaceLoadMoreListener implements OnTriggerListener {
    final StarSpaceAccessFragment fragment;

    StarSpaceLoadMoreListener(StarSpaceAccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTrigger() {
        if (fragment.page <= fragment.pageCount && !fragment.loading) {
            fragment.requestNextPage();
        }
    }
}
