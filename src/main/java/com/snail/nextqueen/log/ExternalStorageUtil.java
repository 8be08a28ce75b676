package com.snail.nextqueen.log;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's own file folder: getExternalFilesDir on mounted external storage, otherwise the
 * internal files directory. Files are addressed by name only, so deletes never leave this folder.
 */
public class ExternalStorageUtil {

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageRemovable() {
        return Environment.isExternalStorageRemovable();
    }

    private static File getStorageDir(Context context) {
        File dir = isExternalStorageAvailable() ? context.getExternalFilesDir(null) : null;
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * The file of that name in the app's folder; it is not created here.
     */
    public static File getFile(Context context, String name) {
        return new File(getStorageDir(context), name);
    }

    /**
     * Deletes the file of that name from the app's folder. Files elsewhere, such as the user's
     * own photos with the same name, are left alone.
     */
    public static void deleteFile(Context context, String name) {
        File file = getFile(context, name);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Called once an upload of the temporary picture is done or abandoned: the file is removed.
     */
    public static void onFileUploaded(Context context, String picName) {
        deleteFile(context, picName);
    }
}
