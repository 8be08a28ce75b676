/*
 * Runnable that makes the star space check fragment request user info each time it runs.
 */
package com.snail.nextqueen.ui.fragment;

class StarSpaceCheckRunnable implements Runnable {
    final StarSpaceCheckFragment fragment;

    StarSpaceCheckRunnable(StarSpaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestUserInfo();
    }
}
