/*
 * Builds one LruCache for album bitmaps, sized in bytes from the device's memory class. Only the
 * first call to init creates it, so later calls keep the first size. sizeOf weighs each entry by
 * its bitmap's byte count, so the limit counts bytes rather than entries.
 */
package com.ixvato.jqk.picsel;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache for album thumbnails, an eighth of the app's memory class, set up once at start.
 */
public class AlbumBitmapCacheHelper {
    private static AlbumBitmapCacheHelper instance;
    private final LruCache<String, Bitmap> cache;

    private AlbumBitmapCacheHelper(int maxBytes) {
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            int memoryClassMb = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            // For example, a memory class of 192 MB gives 192 * 1024 * 1024 / 8 = 25,165,824
            // bytes, or 24 MB.
            instance = new AlbumBitmapCacheHelper(memoryClassMb * 1024 * 1024 / 8);
        }
    }
}
