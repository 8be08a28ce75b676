/*
 * Runnable that makes the star space activity request the star user's details again.
 */
package com.snail.nextqueen.ui;

class StarSpaceRefreshRunnable implements Runnable {
    final StarSpaceActivity activity;

    StarSpaceRefreshRunnable(StarSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestStarUserDetail();
    }
}
