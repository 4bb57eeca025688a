/*
 * Singleton that clears Glide's memory and disk caches, each on the thread Glide allows.
 */
package mh.alrilor.com.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * 清除 Glide 的图片缓存
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 清除内存和磁盘缓存
     */
    public void clearImageAllCache(Context context) {
        // Memory is cleared first and at once; the disk clear may still be running when this
        // returns.
        clearImageMemoryCache(context);
        clearImageDiskCache(context);
    }

    /**
     * 清除内存缓存（只能在主线程）
     */
    private void clearImageMemoryCache(Context context) {
        // Glide clears memory only on the main thread, so a call from any other thread silently
        // skips the memory clear.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    /**
     * 清除磁盘缓存（不能在主线程，在主线程调用时放到子线程）
     */
    public void clearImageDiskCache(Context context) {
        final Glide glide = Glide.get(context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Glide forbids a disk clear on the main thread, so a main-thread call starts a new
            // thread and returns before the clear finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            }).start();
        } else {
            glide.clearDiskCache();
        }
    }
}
