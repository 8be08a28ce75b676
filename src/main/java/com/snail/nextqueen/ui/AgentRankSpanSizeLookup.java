package com.snail.nextqueen.ui;

import android.support.v7.widget.GridLayoutManager;

/**
 * Sets grid span sizes for the agent rank list. Positions 0 to 2 return 1 and position 3 onward
 * returns 3, so on a three-span grid the first three items share a row and each later item fills a
 * full row.
 */
class AgentRankSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final AgentRankActivity activity;

    AgentRankSpanSizeLookup(AgentRankActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return position > 2 ? 3 : 1;
    }
}
