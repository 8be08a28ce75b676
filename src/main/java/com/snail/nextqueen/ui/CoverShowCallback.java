/*
 * Animation listener that makes the edit activity's cover view visible as soon as an animation
 * starts, so it shows during the animation.
 */
package com.snail.nextqueen.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CoverShowCallback extends AnimatorListenerAdapter {
    final UserInfoEditActivity activity;
    CoverShowCallback(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator event) {
        activity.coverView.setVisibility(View.VISIBLE);
    }
}
