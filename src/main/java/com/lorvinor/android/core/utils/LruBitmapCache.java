package com.lorvinor.android.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.collection.LruCache;

/**
 * Memory cache of bitmaps keyed by URL; sizes are counted in bytes, so maxSize is a byte budget.
 */
public class LruBitmapCache extends LruCache<String, Bitmap>{

    public LruBitmapCache(int maxSize) {
        super(maxSize);
    }

    public LruBitmapCache(Context context) {
        this(getCacheSize(context));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Bytes held by the pixel data, so eviction follows real memory use rather than entry
        // count.
        return value.getRowBytes() * value.getHeight();
    }

    public Bitmap getBitmap(String url) {
        return get(url);
    }

    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

    public static int getCacheSize(Context context) {
        final DisplayMetrics displayMetrics = context.getResources().
                getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        // Example: a 1080x1920 screen gives 1080 * 1920 * 12 = 24,883,200 bytes.
        final int screenBytes = screenWidth * screenHeight * 12;

        return screenBytes;
    }
}
