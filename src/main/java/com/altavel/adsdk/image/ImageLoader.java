/*
 * Loads images by URL through one process-wide instance that wraps a BitmapCache and targets half
 * the display's width and height. init must run before load or the setters, since it creates the
 * cache, the in-flight set and the target size. load checks memory and, if enabled, disk
 * synchronously and calls back at once on a hit; otherwise it downloads on a background thread and
 * calls back from onPostExecute. The memory and size maps are static, so they survive repeated
 * init calls while the cache object is rebuilt.
 */
package com.altavel.adsdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.Display;
import android.view.WindowManager;

import com.altavel.adsdk.AdSdkConfig;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executors;

public class ImageLoader {

    private BitmapCache diskCache;
    /**
     * URLs with a load in progress; a second load of the same URL while one is pending returns
     * without calling its callback.
     */
    private HashSet<String> loadingSet;
    private static ImageLoader instance = null;
    private Context context;
    private static Map<String, SoftReference<Bitmap>> softCache = null;
    /**
     * Holds per-URL downloaded byte sizes and is passed to BitmapCache as its size map.
     */
    private static Map<String, Long> expiryMap = null;
    private int width, height;

    private ImageLoader() {
    }

    public interface BitmapCallback {
        void onBitmapLoaded(final Bitmap bitmap, final String link);
    }

    private void loadInternal(final String link, final boolean cache, final BitmapCallback callback) {
        synchronized (loadingSet) {
            if (!loadingSet.add(link)) {
                return;
            }
        }
        // On a cache hit, the in-flight mark is cleared and the callback runs on the caller's
        // thread before returning.
        final Bitmap b1 = diskCache.get(link, width, height);
        if (b1 != null) {
            synchronized (loadingSet) {
                loadingSet.remove(link);
            }
            if (callback != null) {
                callback.onBitmapLoaded(b1, link);
            }
            return;
        }
        // Each miss gets a new cached thread pool. download always stores its result in memory,
        // and onPostExecute runs on the main thread, calling back with a bitmap that may be null
        // before clearing the in-flight mark.
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                return diskCache.download(params[0], true, width, height);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (callback != null) {
                    callback.onBitmapLoaded(bitmap, link);
                }
                synchronized (loadingSet) {
                    loadingSet.remove(link);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), link);
    }

    /**
     * Creates the instance lazily with a double check; the instance cannot load anything until
     * init is called.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null)
                    instance = new ImageLoader();
            }
        }
        return instance;
    }

    public void load(final String link, final BitmapCallback callback) {
        loadInternal(link, true, callback);
    }

    /**
     * Returns null before init instead of throwing, and never downloads.
     */
    public Bitmap getCached(String link) {
        if (diskCache == null) return null;
        return diskCache.get(link, width, height);
    }

    /**
     * Replaces loadingSet on each call, which drops any in-flight marks, but creates the static
     * maps only once. E.g. a 1080x1920 display gives a 540x960 target.
     */
    public ImageLoader init(Context context) {
        this.context = context;
        loadingSet = new HashSet<>();
        if (softCache == null) {
            softCache = new HashMap<>();
        }
        if (expiryMap == null) {
            expiryMap = new HashMap<>();
        }
        WindowManager w = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        width = d.getWidth() / 2;
        height = d.getHeight() / 2;
        diskCache = new BitmapCache(softCache, expiryMap);
        setCacheDirectory(AdSdkConfig.cacheDir);
        return this;
    }

    /**
     * Warms the caches; no callback runs.
     */
    public void preload(String link) {
        load(link, null);
    }

    /**
     * Turns BitmapCache.get's fallback to disk files on or off.
     */
    public ImageLoader setBlurEnabled(boolean enabled) {
        this.diskCache.setDiskEnabled(enabled);
        return this;
    }

    public ImageLoader setCacheDirectory(String catchDir) {
        this.diskCache.setCacheDirectory(catchDir);
        return this;
    }
}
