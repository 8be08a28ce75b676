/*
 * Reads and adjusts image dimensions. loadImageSize and parseImageSize report width and height as
 * a two-element array. The first decodes only the bounds from a content URI, and the second finds
 * a WIDTHxHEIGHT run in a path. calculateSampleSize turns bounds into a subsample factor, which
 * scaleAndSaveBitmap uses to shrink a file and write it back over itself.
 */
package com.snail.nextqueen.log;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图像信息读取和转换
 */
public class ImageUtils {

    /**
     * 加载图片文件像素大小
     * @param context
     * @param uri
     * @return
     */
    public static int[] loadImageSize(Context context, Uri uri) {
        int[] sizes = null;
        InputStream in = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Null comes back only when the URI cannot be opened. Otherwise the array holds whatever
        // bounds the decoder reported.
        try {
            in =context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            sizes = new int[2];
            sizes[0] = options.outWidth;
            sizes[1] = options.outHeight;
        } catch (FileNotFoundException ex) {
            // ignore
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sizes;
    }

    /**
     * 从路径中解析形如 宽x高 的图像大小
     * @param filePath
     * @return
     */
    @Nullable
    public static int[] parseImageSize(String filePath) {
        int[] sizes = null;

        if (filePath != null) {
            // Takes the first digits-x-digits run, with a lowercase x only. "photo_640x480.jpg"
            // gives {640, 480}, and a path without such a run gives null.
            Pattern pattern = Pattern.compile("[0-9]+[x][0-9]+");
            Matcher matcher = pattern.matcher(filePath);
            if (matcher.find()) {
                sizes = new int[2];
                String str = matcher.group();
                String[] values = str.split("x");
                sizes[0] = Integer.parseInt(values[0]);
                sizes[1] = Integer.parseInt(values[1]);
            }
        }

        return sizes;
    }

    /**
     * 计算一个图片实际采样大小
     * @param options 图片选项
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Each ratio is rounded and the smaller one is kept, so the side nearer its target
        // decides. 4000x3000 against 1080x1920 gives width round(3.70) = 4 and height round(1.56)
        // = 2, so 2. An image within both limits uses 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 根据文件路径缩小文件，同名保存文件，注意：此操作是同步的，可能会阻塞
     * @param filePath 文件路径
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     * @return
     */
    public static Bitmap scaleAndSaveBitmap(String filePath, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        if (bitmap != null) {
            FileOutputStream out = null;
            try {
                // The file is overwritten in place as a JPEG at quality 95, whatever its original
                // format.
                out = new FileOutputStream(new File(filePath));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (Exception ex) {
                // 保存失败时仍返回已缩放的图片
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Null when the file cannot be decoded, and then nothing is written.
        return bitmap;
    }
}
