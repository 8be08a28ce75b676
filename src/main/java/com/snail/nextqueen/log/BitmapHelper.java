package com.snail.nextqueen.log;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapHelper {

    /**
     * Scales the bitmap so that its shorter side, which bounds a square crop, is size pixels,
     * keeping the aspect ratio.
     */
    public static Bitmap scale(Bitmap bitmap, int size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (size <= 0 || Math.min(width, height) == size) {
            return bitmap;
        }
        float ratio = (float) size / Math.min(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)),
                Math.max(1, Math.round(height * ratio)), true);
    }

    /**
     * Sample size for decoding the file at path within 1080x1920 (or 1920x1080 for landscape),
     * the same bounds ImageCompressor uses. An unreadable file gives 1.
     */
    public static int calculateSampleSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > options.outHeight) {
            return ImageUtils.calculateSampleSize(options, 1920, 1080);
        }
        return ImageUtils.calculateSampleSize(options, 1080, 1920);
    }
}
