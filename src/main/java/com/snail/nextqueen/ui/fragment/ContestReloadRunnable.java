/*
 * Runnable that asks the contest web fragment to request its schedule again each time it runs.
 */
package com.snail.nextqueen.ui.fragment;

class ContestReloadRunnable
        implements Runnable {

    final ContestWebFragment owner;

    ContestReloadRunnable(ContestWebFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.requestSchedule();
    }
}
