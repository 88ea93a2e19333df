package com.altavel.adsdk;

import android.os.Environment;

import java.io.File;

/**
 * Storage of the SDK: storageDir (moved to the app's own external folder without write
 * permission), CACHE_DIR for downloaded videos and apks (emptied daily), CACHE_PATH its prefix,
 * cacheDir for ad images.
 */
public class AdSdkConfig {
    public static String storageDir = Environment.getExternalStorageDirectory().getPath() + File.separator;
    public static String CACHE_DIR = storageDir + "altavel" + File.separator + "cache";
    public static String CACHE_PATH = CACHE_DIR + File.separator;
    public static String cacheDir = storageDir + "altavel" + File.separator + "image";
}
