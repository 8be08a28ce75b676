package com.snail.nextqueen.ui.fragment;

import com.snail.nextqueen.ui.widget.OnTriggerListener;

/**
 * Load-more trigger that requests the newest post list's current page, passing 5 as the second
 * argument.
 */
class PostLoadMoreListener implements OnTriggerListener {

    final NewestPostFragment owner;

    PostLoadMoreListener(NewestPostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTrigger() {
        // With totalCount 3, page 3 is requested but page 4 is not, and no request starts while
        // loading is true.
        if (owner.page <= owner.totalCount && !owner.loading) {
            owner.requestPosts(owner.page, 5);
        }
    }

}
