package com.snail.nextqueen.ui;

import android.view.View;

import com.a.a.c;

class CoverHideCallback extends c {
    final UserInfoEditActivity activity;
    CoverHideCallback(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses GONE, so the cover stops taking layout space.
     */
    @Override
    public void b(com.a.a.a_2 event) {
        activity.coverView.setVisibility(View.GONE);
    }
}
