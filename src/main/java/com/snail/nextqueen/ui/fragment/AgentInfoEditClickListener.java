/*
 * Click listener that calls the agent edit fragment's submit step on every click, whichever view
 * was clicked.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

/**
 * 点击提交
 */
class AgentInfoEditClickListener implements View.OnClickListener {
    final AgentInfoEditFragment fragment;

    AgentInfoEditClickListener(AgentInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
