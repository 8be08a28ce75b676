package com.snail.nextqueen.log;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Camera capture into a file in the app's folder (ExternalStorageUtil).
 */
public class ImagePicker {

    /**
     * The file the last camera intent asked the camera to write. The camera returns no path, so
     * the result is read back from here in onActivityResult.
     */
    private static File cameraFile;

    public static Intent createCameraIntent(Activity activity) {
        cameraFile = ExternalStorageUtil.getFile(activity, "CAMERA-" + RandomCodeUtil.generate() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        return intent;
    }

    /**
     * Path of the picture taken for the last camera intent, or null if none was started.
     */
    public static String getCameraPath() {
        return cameraFile != null ? cameraFile.getAbsolutePath() : null;
    }
}
