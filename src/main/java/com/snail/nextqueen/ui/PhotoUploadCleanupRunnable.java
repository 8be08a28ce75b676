/*
 * Deletes the upload's temporary files by name through ExternalStorageUtil, covering both the
 * picked originals and the compressed copies. It then empties only the compressed list and leaves
 * the originals list as it is. It uses the application context rather than the activity.
 */
package com.snail.nextqueen.ui;

import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.log.ExternalStorageUtil;

import java.io.File;

class PhotoUploadCleanupRunnable implements Runnable {
    final PhotoUploadActivity activity;

    PhotoUploadCleanupRunnable(PhotoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (String path : activity.photoPaths) {
            File f = new File(path);
            ExternalStorageUtil.deleteFile(NqApplication.getAppContext(), f.getName());
        }
        for (String path : activity.photoFiles) {
            File f = new File(path);
            ExternalStorageUtil.deleteFile(NqApplication.getAppContext(), f.getName());
        }
        activity.photoFiles.clear();
    }
}
