/*
 * Passes RecyclerView scroll callbacks on to the listeners kept by a MultiScrollRecyclerView. The
 * owner's scrollListeners collection is the shared state and is iterated on every event, so
 * additions or removals take effect on the next callback.
 */
package com.snail.nextqueen.ui.widget;

import android.support.v7.widget.RecyclerView;

/**
 * 将RecyclerView的滚动事件分发给{@link MultiScrollRecyclerView}中注册的所有监听器。
 */
class MultiScrollListener extends RecyclerView.OnScrollListener {

    final MultiScrollRecyclerView owner;

    MultiScrollListener(MultiScrollRecyclerView owner) {
        this.owner = owner;
    }

    /**
     * 描述：通知关注该Scroll的订阅者，滚动状态发生改变<p/>
     *
     * @param recyclerView {@link RecyclerView}
     * @param newState     RecyclerView.SCROLL_STATE_DRAGGING :手下拖动，记作SCROLL.
     *                     RecyclerView-SCROLL_STATE_IDLE 静止状态记作IDLE
     *                     SCROLL_STATE_SETTLING 自己而来的滚动，记作SETTING
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The base OnScrollListener methods have empty bodies, so these super calls do nothing;
        // subscribers are then notified in iteration order with unchanged arguments.
        super.onScrollStateChanged(recyclerView, newState);
        for (RecyclerView.OnScrollListener listener : owner.scrollListeners)
            listener.onScrollStateChanged(recyclerView, newState);
    }

    /**
     * 描述：通知关注该Scroll的订阅者，发生了滚动<p/>
     */

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        for (RecyclerView.OnScrollListener listener : owner.scrollListeners)
            listener.onScrolled(recyclerView, dx, dy);
    }

}
