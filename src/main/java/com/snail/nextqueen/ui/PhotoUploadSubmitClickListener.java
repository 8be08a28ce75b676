/*
 * Submit handler for photo upload. It checks that at least one photo is picked and that every
 * picked file still exists on disk before it starts compression.
 */
package com.snail.nextqueen.ui;

import android.view.View;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.helper.ToastHelper;

import java.io.File;

class PhotoUploadSubmitClickListener implements View.OnClickListener {
    final PhotoUploadActivity activity;

    PhotoUploadSubmitClickListener(PhotoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photoPaths.size() > 0) {
            for (String path : activity.photoPaths) {
                File f = new File(path);
                // The first missing file stops the check with a toast, and nothing is compressed
                // or uploaded.
                if (!f.exists()) {
                    ToastHelper.show(R.string.upload_delete_error_file);
                    return;
                }
            }
            new PhotoCompressTask(activity).execute(activity.photoPaths);
        } else {
            ToastHelper.show(R.string.upload_with_file);
        }
    }
}
