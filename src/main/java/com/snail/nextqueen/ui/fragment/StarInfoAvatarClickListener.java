/*
 * Click listener that starts the star info fragment's avatar selection whenever its view is
 * clicked.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

/**
 * 点击头像
 */
final class StarInfoAvatarClickListener implements View.OnClickListener {
    final StarInfoEditFragment fragment;

    StarInfoAvatarClickListener(StarInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.doAvatarSelect();
    }
}
