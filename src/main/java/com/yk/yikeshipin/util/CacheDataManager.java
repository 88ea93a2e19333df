package com.yk.yikeshipin.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cached files.
 */
public final class CacheDataManager {

    private CacheDataManager() {
    }

    /** Empties the internal and the external cache folder. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
