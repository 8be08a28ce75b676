package com.snail.nextqueen.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BaseActivityBottomAnimationEndListener extends AnimatorListenerAdapter {
    final BaseActivity activity;
    BaseActivityBottomAnimationEndListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Same decrement as the top animation end listener; the zero floor absorbs unmatched
        // callbacks.
        activity.pendingAnimations--;
        if (activity.pendingAnimations < 0) {
            activity.pendingAnimations = 0;
        }
    }
}
