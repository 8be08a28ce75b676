package com.snail.nextqueen.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BaseActivityFadeEndListener extends AnimatorListenerAdapter {
    final BaseActivity activity;
    BaseActivityFadeEndListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Same decrement as the animation end listener; the zero floor absorbs unmatched
        // callbacks.
        activity.pendingAnimations--;
        if (activity.pendingAnimations < 0) {
            activity.pendingAnimations = 0;
        }
    }
}
