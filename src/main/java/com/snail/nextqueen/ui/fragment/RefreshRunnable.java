/*
 * Runnable that reloads the agent space fragment's data through loadData each time it runs.
 */
package com.snail.nextqueen.ui.fragment;

class RefreshRunnable implements Runnable {

    final AgentSpaceFragment fragment;

    RefreshRunnable(AgentSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData();
    }

}
