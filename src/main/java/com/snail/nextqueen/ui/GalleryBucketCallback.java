/*
 * Media bucket callback that passes each loaded bucket list straight to the gallery activity for
 * display, unchanged.
 */
package com.snail.nextqueen.ui;

import com.snail.nextqueen.log.MediaBucketCallback;
import com.snail.nextqueen.model.MediaBucket;

import java.util.List;

class GalleryBucketCallback implements MediaBucketCallback {
    final GalleryActivity activity;
    GalleryBucketCallback(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBucketsLoaded(List<MediaBucket> buckets) {
        activity.showBuckets(buckets);
    }
}
