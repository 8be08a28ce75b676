/*
 * Closes the splash screen with RESULT_OK when run, so the activity that started it gets a
 * successful result.
 */
package com.snail.nextqueen.ui;

import android.app.Activity;

class SplashFinishRunnable implements Runnable {
    final SplashActivity activity;

    SplashFinishRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
