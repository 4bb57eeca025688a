/*
 * Process-wide LRU cache of bitmaps, reached through a lazily created singleton. Null keys and
 * values are ignored rather than passed to LruCache.
 */
package mh.alrilor.com.hyphenate.easeui.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of decoded chat images, keyed by file path, sized to an eighth of the heap.
 */
public class EaseImageCache {
    private static EaseImageCache instance;
    private final LruCache<String, Bitmap> cache;

    private EaseImageCache() {
        // The budget is in bytes, e.g. a 256 MB heap gives 32 MB, capped at Integer.MAX_VALUE.
        int size = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizing each entry by its byte count makes the budget above a byte limit, not an
                // entry count.
                return value.getByteCount();
            }
        };
    }

    public static synchronized EaseImageCache getInstance() {
        if (instance == null) {
            instance = new EaseImageCache();
        }
        return instance;
    }

    public Bitmap get(String key) {
        // LruCache throws on a null key, so a null key is treated as a miss.
        return key == null ? null : cache.get(key);
    }

    public Bitmap put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return null;
        }
        return cache.put(key, bitmap);
    }
}
