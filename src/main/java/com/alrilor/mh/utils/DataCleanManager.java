/*
 * Deletes everything inside the app's internal and external cache directories, measures a file
 * tree in bytes, and turns a byte count into text with a unit. clearCash passes each cache root to
 * deleteFolderFile with false, so the roots survive while everything beneath them is removed
 * depth-first. getFolderSize and getFormatSize keep no state and can be chained, with the long
 * from one fed in as the double of the other.
 */
package com.alrilor.mh.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清除
 */
public class DataCleanManager {

    /**
     * 清除本应用内部和外部缓存目录里的文件（拍照、裁剪、压缩的临时图片都在这里）
     */
    public static void clearCash(Context context) {
        if (context == null) {
            return;
        }
        File cache = context.getCacheDir();
        if (cache != null) {
            // Passing false keeps the directory itself and removes only what is inside it.
            deleteFolderFile(cache.getAbsolutePath(), false);
        }
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteFolderFile(external.getAbsolutePath(), false);
        }
    }

    /**
     * 文件或目录（含子目录）的总字节数
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, so such a subtree counts as 0 bytes instead of
        // failing.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 删除目录里的所有文件；deleteThisPath 为 true 时连目录本身一起删
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Children are always deleted with true, so nested folders are emptied first
                    // and then removed themselves; File.delete cannot remove a non-empty
                    // directory, which is why the recursion runs before the delete below.
                    deleteFolderFile(f.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            // The boolean result of delete is ignored, so a file that cannot be removed is left in
            // place without notice.
            file.delete();
        }
    }

    /**
     * 字节数转成 B/KB/MB/GB 文字，保留两位小数
     */
    public static String getFormatSize(double size) {
        // Below 1024 the raw double is concatenated unrounded, so 512 gives "512.0B".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        int i = 0;
        // Each pass divides by 1024 and moves to the next unit, stopping at TB; e.g. 1572864 bytes
        // becomes 1536 KB, then 1.5 MB, printed as "1.50MB".
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[i];
    }
}
