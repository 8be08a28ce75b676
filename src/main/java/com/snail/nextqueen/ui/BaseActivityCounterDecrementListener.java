/*
 * Same decrement-and-clamp on animation end, but the activity field has no constructor and must be
 * assigned before any animation ends.
 */
package com.snail.nextqueen.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BaseActivityCounterDecrementListener extends AnimatorListenerAdapter {
    BaseActivity activity;

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.pendingAnimations--;
        if (activity.pendingAnimations < 0) {
            activity.pendingAnimations = 0;
        }
    }
}
