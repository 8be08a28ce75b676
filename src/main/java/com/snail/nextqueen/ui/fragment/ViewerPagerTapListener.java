/*
 * Closes the hosting activity when the photo is tapped, while plain touch events pass through
 * untouched.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击关闭界面
 */
class ViewerPagerTapListener implements View.OnTouchListener, uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final ViewerPagerFragment fragment;

    ViewerPagerTapListener(ViewerPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves each touch event unconsumed, so other handlers still receive it.
        return false;
    }
}
