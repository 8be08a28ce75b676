/*
 * Timer task that asks the input method manager to show the soft keyboard for the upload text
 * field, with no flags. It runs on the Timer's own thread, not on the UI thread.
 */
package com.snail.nextqueen.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class PhotoUploadKeyboardTask extends TimerTask {
    final PhotoUploadActivity activity;

    PhotoUploadKeyboardTask(PhotoUploadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.uploadText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.uploadText, 0);
    }
}
