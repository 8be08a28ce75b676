package com.snail.nextqueen.ui;

import android.view.View;

import com.a.a.c;

class CoverShowCallback extends c {
    final UserInfoEditActivity activity;
    CoverShowCallback(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes the cover visible; CoverHideCallback hides it again.
     */
    @Override
    public void a(com.a.a.a_2 event) {
        activity.coverView.setVisibility(View.VISIBLE);
    }
}
