/*
 * Immutable description of one media album: an id, a display name, a thumbnail Uri and an item
 * count, all fixed at construction. toString returns the name, so the object can be shown directly
 * wherever its string form is used.
 */
package com.snail.nextqueen.model;

import android.content.Context;
import android.net.Uri;

import com.snail.nextqueen.R;

public class MediaBucket {

    private final String mBucketId;
    private final String mBucketName;
    private final Uri mBucketThumb;
    private final int mBucketCount;

    public String getBucketId() {
        return mBucketId;
    }

    public String getBucketName() {
        return mBucketName;
    }

    public Uri getBucketThumb() {
        return mBucketThumb;
    }

    public int getBucketCount() {
        return mBucketCount;
    }

    public MediaBucket(String bucketId, String bucketName, Uri bucketThumb, int bucketCount) {
        this.mBucketId = bucketId;
        this.mBucketName = bucketName;
        this.mBucketThumb = bucketThumb;
        this.mBucketCount = bucketCount;
    }

    @Override
    public String toString() {
        return mBucketName;
    }

    /**
     * Builds the catch-all entry with a null id and thumbnail, zero count and a localized name.
     */
    public static MediaBucket getAllPhotosBucket(Context ctx) {
        return new MediaBucket(null, ctx.getString(R.string.gallery_album_all), null, 0);
    }
}
