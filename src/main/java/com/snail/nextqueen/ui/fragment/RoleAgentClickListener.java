/*
 * Click listener that passes any click on its view to the role fragment's doAgent step; the
 * clicked view is not used.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

/**
 * 点击经纪人
 */
final class RoleAgentClickListener implements View.OnClickListener {
    final RoleSelectedFragment roleFragment;

    RoleAgentClickListener(RoleSelectedFragment roleFragment) {
        this.roleFragment = roleFragment;
    }

    @Override
    public void onClick(View v) {
        roleFragment.doAgent();
    }
}
