/*
 * In-memory bitmap cache for Volley's ImageLoader, keyed by request URL, with capacity and entry
 * sizes both counted in kilobytes. The default capacity is an eighth of the VM's maximum heap: a
 * 256 MB heap gives 262144 / 8 = 32768 KB.
 */
package com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {


    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return sizeOfBitmap(key, bitmap);
    }

    public BitmapLruCache() {
        this(defaultCacheSize());
    }

    public BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    public static int defaultCacheSize() {
        return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        // Integer division truncates, so a bitmap under 1 KB counts as 0 against capacity.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
