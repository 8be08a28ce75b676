/*
 * Keeps the photo upload activity's send button in step with its text field. After each edit it
 * stores whether any non-space text is left and asks the activity to redraw the button.
 */
package com.snail.nextqueen.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PhotoUploadTextWatcher implements TextWatcher {
    final PhotoUploadActivity activity;

    PhotoUploadTextWatcher(PhotoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Text made only of spaces counts as no text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // trim also drops tabs and line breaks, so text of only "\n\t" gives false.
        activity.hasText = s.toString().trim().length() > 0;
        activity.updateSendButton();
    }
}
