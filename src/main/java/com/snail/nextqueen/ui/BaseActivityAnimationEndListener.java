/*
 * Decrements the activity's pending-animation count each time an animation ends.
 */
package com.snail.nextqueen.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BaseActivityAnimationEndListener extends AnimatorListenerAdapter {
    final BaseActivity activity;
    BaseActivityAnimationEndListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.pendingAnimations--;
        // More end events than counted starts would push the count below zero, so it is clamped
        // back to 0.
        if (activity.pendingAnimations < 0) {
            activity.pendingAnimations = 0;
        }
    }
}
