/*
 * Collapses the rows of an asynchronous image query into distinct buckets and passes the list to a
 * MediaBucketCallback. onQueryComplete hands the cursor to buildBuckets, which reads a bucket id
 * and a display name from each row. Only the first row of each id is kept. The stored Context is
 * used only to build the leading all-photos bucket.
 */
package com.snail.nextqueen.log;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.snail.nextqueen.model.MediaBucket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MediaBucketQueryHandler extends AsyncQueryHandler {
    private MediaBucketCallback callback;
    private Context context;

    public void setCallback(MediaBucketCallback callback) {
        this.callback = callback;
    }

    public MediaBucketQueryHandler(Context context){
        super(context.getContentResolver());
        this.context = context;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        callback.onBucketsLoaded(buildBuckets(cursor));
    }

    private List<MediaBucket> buildBuckets(Cursor cursor) {
        ArrayList<MediaBucket> buckets = new ArrayList<>();
        // Added first, so index 0 always holds the all-photos entry and the list is never empty,
        // even for a null cursor.
        buckets.add(MediaBucket.getAllPhotosBucket(context));

        if(cursor != null){
            if(cursor.getCount() != 0){
                HashSet<String> bucketIds = new HashSet<>();
                int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                if(cursor.moveToFirst()){
                    do{
                        String bucketId = cursor.getString(bucketIdIndex);
                        // HashSet.add returns false for an id it has already seen. So rows with
                        // ids A, B, A yield buckets A and B, each named from its first row.
                        if(!bucketIds.add(bucketId)){
                            continue;
                        }
                        MediaBucket b = new MediaBucket(bucketId, cursor.getString(nameIndex), null, 0);
                        buckets.add(b);
                    }while(cursor.moveToNext());
                }
            }
            // Closed whenever it is non-null, after all rows have been read.
            cursor.close();
        }
        return buckets;
    }
}
