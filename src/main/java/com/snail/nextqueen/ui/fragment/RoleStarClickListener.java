/*
 * Click listener that passes any click on its view to the role fragment's doStar step; the clicked
 * view is not used.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

/**
 * 点击明星
 */
final class RoleStarClickListener implements View.OnClickListener {
    final RoleSelectedFragment roleFragment;

    RoleStarClickListener(RoleSelectedFragment roleFragment) {
        this.roleFragment = roleFragment;
    }

    @Override
    public void onClick(View v) {
        roleFragment.doStar();
    }
}
