/*
 * On click, loads media again for the gallery's current bucket, passing false as the second
 * argument.
 */
package com.snail.nextqueen.ui;

import android.view.View;

class GalleryReloadClickListener implements View.OnClickListener {
    final GalleryActivity activity;
    GalleryReloadClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadMedia(activity.currentBucket, false);
    }
}
