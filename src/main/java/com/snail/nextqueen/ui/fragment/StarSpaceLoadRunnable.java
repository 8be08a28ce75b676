/*
 * Runnable that asks the star space fragment for its next page each time it runs, without the
 * checks used by the load-more listener.
 */
package com.snail.nextqueen.ui.fragment;

/**
 * 加载下一页
 */
class StarSpaceLoadRunnable implements Runnable {
    final StarSpaceAccessFragment fragment;

    StarSpaceLoadRunnable(StarSpaceAccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestNextPage();
    }
}
