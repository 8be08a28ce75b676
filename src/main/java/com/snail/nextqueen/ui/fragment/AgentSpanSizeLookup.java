/*
 * Grid span rule where the first item fills the whole row and every later item takes one column;
 * for span 3, position 0 gets 3 and position 1 gets 1.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

/**
 * 第一个栏目占满
 */
class AgentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final AgentSpaceFragment fragment;
    final int span;

    AgentSpanSizeLookup(AgentSpaceFragment fragment, int span) {
        this.fragment = fragment;
        this.span = span;
    }

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? span : 1;
    }
}
