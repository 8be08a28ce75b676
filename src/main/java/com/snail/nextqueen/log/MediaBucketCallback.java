/*
 * Receives the bucket list that MediaBucketQueryHandler builds when its query completes.
 */
package com.snail.nextqueen.log;

import com.snail.nextqueen.model.MediaBucket;

import java.util.List;

public interface MediaBucketCallback {
    void onBucketsLoaded(List<MediaBucket> buckets);
}
