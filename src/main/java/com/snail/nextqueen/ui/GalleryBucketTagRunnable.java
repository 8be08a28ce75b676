/*
 * When run, reads the bucket stored as the tag of the gallery's bucket view and selects it.
 */
package com.snail.nextqueen.ui;

import com.snail.nextqueen.model.MediaBucket;

class GalleryBucketTagRunnable implements Runnable {
    final GalleryActivity activity;
    GalleryBucketTagRunnable(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MediaBucket bucket = (MediaBucket) activity.mBucketView.getTag();
        activity.selectBucket(bucket);
    }
}
