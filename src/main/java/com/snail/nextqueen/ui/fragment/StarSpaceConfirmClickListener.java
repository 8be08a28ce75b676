/*
 * Click listener that calls the star space check fragment's confirmButtonClick on any click of its
 * view.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

/**
 * 点击确认按钮
 */
final class StarSpaceConfirmClickListener implements View.OnClickListener {
    final StarSpaceCheckFragment fragment;

    StarSpaceConfirmClickListener(StarSpaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmButtonClick();
    }
}
