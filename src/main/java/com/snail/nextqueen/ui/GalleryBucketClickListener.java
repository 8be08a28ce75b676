/*
 * Click listener that tells the gallery activity its bucket view was clicked, ignoring which view
 * fired.
 */
package com.snail.nextqueen.ui;

import android.view.View;

final class GalleryBucketClickListener implements View.OnClickListener {
    final GalleryActivity activity;
    GalleryBucketClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bucketViewClicked();
    }
}
