/*
 * Animation listener that hides the edit activity's cover view once an animation finishes, using
 * GONE so it takes no layout space.
 */
package com.snail.nextqueen.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CoverHideCallback extends AnimatorListenerAdapter {
    final UserInfoEditActivity activity;
    CoverHideCallback(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator event) {
        activity.coverView.setVisibility(View.GONE);
    }
}
