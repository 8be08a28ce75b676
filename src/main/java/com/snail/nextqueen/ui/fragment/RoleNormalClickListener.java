/*
 * Click listener that passes any click on its view to the role fragment's doNormal step; the
 * clicked view is not used.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

/**
 * 点击路人
 */
final class RoleNormalClickListener implements View.OnClickListener {
    final RoleSelectedFragment roleFragment;

    RoleNormalClickListener(RoleSelectedFragment roleFragment) {
        this.roleFragment = roleFragment;
    }

    @Override
    public void onClick(View v) {
        roleFragment.doNormal();
    }
}
