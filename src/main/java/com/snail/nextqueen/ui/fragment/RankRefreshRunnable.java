/*
 * Runnable whose run simply calls the rank fragment's onRefresh, for use wherever a Runnable is
 * required.
 */
package com.snail.nextqueen.ui.fragment;

/**
 * 刷新列表
 */
class RankRefreshRunnable implements Runnable {
    final RankFragment rankFragment;

    RankRefreshRunnable(RankFragment rankFragment) {
        this.rankFragment = rankFragment;
    }

    @Override
    public void run() {
        rankFragment.onRefresh();
    }
}
