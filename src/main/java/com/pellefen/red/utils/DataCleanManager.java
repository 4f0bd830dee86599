/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed
 * recursively over all files. Clearing deletes everything inside both directories but keeps the
 * directories themselves. A missing external cache directory counts as 0 bytes and is skipped when
 * clearing.
 */
package com.pellefen.red.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理：应用内部缓存目录和外部缓存目录
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // The recursion also reaches plain files. For those this returns at once, and the caller
        // deletes the file.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied first, because File.delete cannot remove a directory that still
            // has contents.
            deleteChildren(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // Sizes start in KB and are divided down while at least 1024, stopping at TB. For example,
        // 5,242,880 bytes gives 5120 KB, then 5 MB, shown as "5.00MB". 512 bytes gives "0.50KB".
        double value = size / 1024;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // The exact binary value of the double is rounded half up to two decimal places.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
