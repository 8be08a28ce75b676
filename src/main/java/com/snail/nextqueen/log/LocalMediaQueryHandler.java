/*
 * Turns the cursor from an asynchronous content query into a list of LocalMedia and passes it to a
 * LocalMediaCallback. AsyncQueryHandler calls onQueryComplete once the query finishes.
 * buildMediaList reads the rows against the callback's base URI, and the result goes back to that
 * same callback. setCallback must be called before any query completes, because onQueryComplete
 * uses the callback without checking for null.
 */
package com.snail.nextqueen.log;

import android.content.AsyncQueryHandler;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.snail.nextqueen.model.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalMediaQueryHandler extends AsyncQueryHandler {
    private LocalMediaCallback callback;

    public void setCallback(LocalMediaCallback callback) {
        this.callback = callback;
    }

    public LocalMediaQueryHandler(Context context){
        super(context.getContentResolver());
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        callback.onMediaLoaded(buildMediaList(cursor, callback.getBaseUri()));
    }

    private List<LocalMedia> buildMediaList(Cursor cursor, Uri baseUri) {
        ArrayList<LocalMedia> medias = new ArrayList<>();

        if(cursor != null){
            if(cursor.getCount() != 0){
                // Rows are read only when the base URI's path equals a MediaStore image collection
                // path. Any other base URI gives an empty list, though the cursor is still closed.
                if(   TextUtils.equals(baseUri.getPath(), MediaStore.Images.Media.INTERNAL_CONTENT_URI.getPath())
                   || TextUtils.equals(baseUri.getPath(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath())
                   || TextUtils.equals(baseUri.getPath(), MediaStore.Images.Media.INTERNAL_CONTENT_URI.getPath())
                   || TextUtils.equals(baseUri.getPath(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath()))
                {
                    int idIndex = cursor.getColumnIndex(BaseColumns._ID);
                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if(cursor.moveToFirst()){
                        do{
                            File file = new File(cursor.getString(dataIndex));
                            // Rows whose file is missing or has zero length are skipped. In a
                            // do-while, continue still runs moveToNext, so the loop goes on to the
                            // next row.
                            if(!file.exists() || file.length() <= 0){
                                continue;
                            }
                            long id = cursor.getLong(idIndex);
                            Uri uri = ContentUris.withAppendedId(baseUri, id);

                            LocalMedia media = new LocalMedia();
                            media.setMediaUri(uri);
                            media.setMediaPath(file.getAbsolutePath());
                            medias.add(media);
                        }while(cursor.moveToNext());
                    }
                }
            }
            // Closed for every non-null cursor, used or not, so nothing downstream may read it
            // after the callback runs.
            cursor.close();
        }

        // Returns an empty list, never null, for a null cursor, an empty cursor or an unmatched
        // base URI.
        return medias;
    }
}
