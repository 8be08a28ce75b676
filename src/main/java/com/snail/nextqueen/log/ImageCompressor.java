/*
 * Shrinks an image file that is over a byte limit into a new JPEG and returns the path to use.
 * compressImage reads the bounds, picks a subsample factor against a 1080 by 1920 limit, decodes,
 * and undoes EXIF rotation through readExifRotation and rotateBitmap. It then hands the bitmap to
 * saveBitmapToFile, which lowers JPEG quality until the bytes fit. One shared instance holds the
 * limit, so setMaxSize changes it for every caller.
 */
package com.snail.nextqueen.log;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.snail.nextqueen.NqApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static ImageCompressor instance;
    /**
     * The default limit is 500 KB. setMaxSize ignores zero and negative values.
     */
    private int maxSizeBytes = 500 * 1024;

    public static ImageCompressor getInstance() {
        if (instance == null) {
            synchronized (ImageCompressor.class) {
                if (instance == null) {
                    instance = new ImageCompressor();
                }
            }
        }
        return instance;
    }

    private ImageCompressor() {
    }

    public void setMaxSize(int bytes) {
        if(bytes > 0){
            maxSizeBytes = bytes;
        }
    }

    /**
     * 文件超过大小上限时压缩并返回新文件路径，否则返回原路径
     */
    public String compressImage(String filePath) {
        String newPath = filePath;
        try {
            File file = new File(filePath);

            // Files at or under the limit, and paths that do not exist (length 0), return the
            // original path.
            if (file.length() > maxSizeBytes) {

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, opts);
                opts.inJustDecodeBounds = false;

                final float widthLimit = 1080f;
                final float heightLimit = 1920f;

                // Only the longer side counts, and integer truncation sets the factor. 4000x3000
                // gives 4000 / 1080 = 3.7, so 3. 3000x5000 gives 5000 / 1920 = 2.6, so 2. A square
                // image stays at 1.
                int scale = 1;
                if (opts.outWidth > opts.outHeight && opts.outWidth > widthLimit) {
                    scale = (int) (opts.outWidth / widthLimit);
                } else if (opts.outWidth < opts.outHeight && opts.outHeight > heightLimit) {
                    scale = (int) (opts.outHeight / heightLimit);
                }

                opts.inSampleSize = scale > 0 ? scale : 1;

                Bitmap compressBitmap = BitmapFactory.decodeFile(filePath, opts);
                // A file that does not decode is left as it is.
                if (compressBitmap == null) {
                    return newPath;
                }
                int degree = readExifRotation(filePath);
                if (degree != 0) {
                    compressBitmap = rotateBitmap(compressBitmap, degree);
                }

                // If saving fails, the original path is kept even though a bitmap was decoded.
                String savedPath = saveBitmapToFile(compressBitmap);
                if (savedPath != null) {
                    newPath = savedPath;
                }
            }
        } catch (OutOfMemoryError e) {
            // 内存不足时不压缩, 返回原路径
        }
        return newPath;
    }

    private String saveBitmapToFile(Bitmap bitmap) {

        // 图片上传时，压缩一下
        int quality = 100;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

        // Compressing into memory lets the size be checked before anything is written. Quality
        // drops by 10 from 100. Once quality reaches 20 the loop stops even if the data is still
        // over the limit, so 20 is the lowest quality written.
        while (stream.size() > maxSizeBytes) {
            quality -= 10;
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            if(quality <= 20){
                Logger.warn("CompressUtil", "quality too low, abort con-compress.");
                break;
            }
        }

        // 保存到一个新文件
        String newFile = "UPLOAD-" + RandomCodeUtil.generate() + ".jpg";
        // Each call writes a new randomly named file and leaves the source file in place. A failed
        // write returns null.
        File file = ExternalStorageUtil.getFile(NqApplication.getAppContext(), newFile);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            stream.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file.getAbsolutePath();
    }

    private int readExifRotation(String filePath) {
        int rotate = 0;

        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three plain rotations are mapped. Mirrored orientations and read errors
            // give 0, so no rotation is applied.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotate;
    }

    private Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        // Returns a new rotated bitmap with filtering on. The input bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
