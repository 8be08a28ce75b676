/*
 * Click listener that starts the crop on the crop image activity each time its view is clicked.
 */
package com.snail.nextqueen.ui;

import android.view.View;

class CropClickListener implements View.OnClickListener {
    final CropImageActivity activity;
    CropClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.crop();
    }
}
