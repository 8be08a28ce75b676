/*
 * Measures, formats and deletes the app's internal and external cache directories. getCacheSize
 * walks both directories through the recursive getFileSize and adds their byte totals, and
 * formatSize turns such a total into a short label. clearCache removes both directories through
 * the recursive deleteFile. The shared DecimalFormat is the only state, and only formatSize uses
 * it.
 */
package com.snail.nextqueen.log;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存工具类
 */

public class CacheUtils {

    private static DecimalFormat sizeFormat = new DecimalFormat("0.00");

    /**
     * 获取当前缓存大小
     * @param context
     * @return
     */
    public static long getCacheSize(Context context) {
        long size = 0;
        Context appContext = context.getApplicationContext();
        File cacheDir = appContext.getCacheDir();
        File externalCacheDir = appContext.getExternalCacheDir();

        // Each directory is counted only if it exists and is a directory. The external one is null
        // when external storage is not available.
        if (externalCacheDir != null && externalCacheDir.exists()  // 外部存储设备缓存
                && externalCacheDir.isDirectory()) {
            size += getFileSize(externalCacheDir);
        }
        
        if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {  // 内部存储设备缓存
            size += getFileSize(cacheDir);
        }

        return size;
    }

    /**
     * 获取一个文件大小
     * @param file
     * @return
     */
    public static long getFileSize(File file) {
        long size = 0;
        try {
            // Adds file lengths depth-first. If listing throws, for example when listFiles returns
            // null for an unreadable path, the walk ends and the bytes summed so far are returned.
            File[] fileList = file.listFiles();
            for (File f : fileList) {
                if (f.isDirectory()) {
                    size += getFileSize(f);
                } else {
                    size += f.length();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return size;
    }

    /**
     * 清除程序缓存
     * @param context
     */
    public static void clearCache(Context context) {
        Context appContext = context.getApplicationContext();
        File cacheDir = appContext.getCacheDir();
        if (cacheDir != null && cacheDir.exists()) {
            // The cache directories themselves are deleted as well as emptied, because deleteFile
            // ends by deleting the file it was given.
            deleteFile(cacheDir);
        }

        File externalCacheDir = appContext.getExternalCacheDir();
        if (externalCacheDir != null && externalCacheDir.exists()) {
            deleteFile(externalCacheDir);
        }
    }

    /**
     * 删除一个文件
     * @param file
     */
    public static void deleteFile(File file) {
        // Children go first because File.delete does not remove a directory that still has
        // entries.
        if (file != null && file.isDirectory()) {
            String [] subFiles = file.list();
            for (String subFile : subFiles) {
                deleteFile(new File(file, subFile));
            }
        }

        if (file != null) {
            file.delete();
        }
    }

    /**
     * 格式化大小
     * @param size
     * @return
     */
    public static String formatSize(long size) {
        String formatSize = null;
        
        // Integer division picks the unit and double division gives the shown value. 1536 gives
        // 1536 / 1024 = 1, so "1.50KB". 1023 stays "1023B", and 3 * 1024 * 1024 gives "3.00MB".
        if (size / (1024 * 1024 * 1024) >= 1) {
            formatSize = sizeFormat.format(size / (double)(1024 * 1024 * 1024)) + "GB";
        } else if (size / (1024 * 1024) >= 1) {
            formatSize = sizeFormat.format(size / (double)(1024 * 1024)) + "MB";
        } else if (size / 1024 >= 1) {
            formatSize = sizeFormat.format(size / (double)1024) + "KB";
        } else {
            formatSize = String.valueOf(size) + "B";
        }
        
        return formatSize;
    }
}
