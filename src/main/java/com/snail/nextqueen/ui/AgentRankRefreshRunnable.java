/*
 * Runnable that asks the agent rank activity to request its rank data again when run.
 */
package com.snail.nextqueen.ui;

class AgentRankRefreshRunnable implements Runnable {
    final AgentRankActivity activity;

    AgentRankRefreshRunnable(AgentRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestRank();
    }
}
