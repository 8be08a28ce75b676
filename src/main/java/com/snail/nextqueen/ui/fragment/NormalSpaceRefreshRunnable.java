/*
 * Wraps a reload of the given fragment as a Runnable, so the reload can be passed to anything that
 * accepts one.
 */
package com.snail.nextqueen.ui.fragment;

/**
 * Reloads by calling loadData with true.
 */
class NormalSpaceRefreshRunnable implements Runnable {

    final NormalSpaceFragment fragment;

    NormalSpaceRefreshRunnable(NormalSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData(true);
    }
}
