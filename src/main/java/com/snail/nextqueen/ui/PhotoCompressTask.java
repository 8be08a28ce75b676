/*
 * Compresses the chosen photos off the UI thread behind a cancellable progress dialog, then hands
 * the compressed paths to the upload activity. Cancelling stops the loop before the next image and
 * skips the upload.
 */
package com.snail.nextqueen.ui;

import android.os.AsyncTask;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.ImageCompressor;
import com.snail.nextqueen.ui.dialog.UploadProgressDialog;

import java.util.ArrayList;

class PhotoCompressTask extends AsyncTask<ArrayList<String>, Integer, ArrayList<String>> {
    final PhotoUploadActivity activity;
    UploadProgressDialog dialog;
    /**
     * Volatile because the UI thread sets it on cancel while doInBackground reads it on the worker
     * thread.
     */
    volatile boolean cancelled;

    PhotoCompressTask(PhotoUploadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        dialog = new UploadProgressDialog(activity);
        dialog.setTitle(R.string.upload_compressing);
        dialog.setCancelable(true);
        dialog.setCancelListener(new PhotoCompressDialogCallback(this));
        dialog.show();
    }

    @Override
    protected ArrayList<String> doInBackground(ArrayList<String>... paths) {
        ArrayList<String> compressed = new ArrayList<>(paths[0].size());
        for (String path : paths[0]) {
            if(cancelled) {
                break;
            }
            compressed.add(ImageCompressor.getInstance().compressImage(path));
        }
        return compressed;
    }

    @Override
    protected void onPostExecute(ArrayList<String> strings) {
        onCompressed(strings);
    }

    protected void onCompressed(ArrayList<String> pathStrings) {
        dialog.dismiss();
        // Compressed files are recorded even after a cancel so cleanup can still delete them. For
        // example, cancelling during the second of three images still records two paths.
        activity.photoFiles.addAll(pathStrings);
        if(cancelled) {
            cancelled = false;
        } else {
            activity.submitUpload(pathStrings);
        }
    }
}
