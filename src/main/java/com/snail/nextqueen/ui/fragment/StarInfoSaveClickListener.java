/*
 * Click listener that starts the star info fragment's submitInfo step, saving the info and avatar,
 * on any click.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

/**
 * 提交头像和信息修改
 */
class StarInfoSaveClickListener implements View.OnClickListener {
    final StarInfoEditFragment fragment;

    StarInfoSaveClickListener(StarInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitInfo();
    }
}
