package com.pelnotra.tgsdklib.util;

import android.content.Context;

import java.io.File;

/**
 * norrifen.SdkUtils plus the log and the download path of this library.
 */
public class SdkUtils extends norrifen.SdkUtils {

    public static void log(String msg) {
        logDebug(msg);
    }

    /**
     * A file named name in the NorriFen cache's "video" folder (trimmed with the cache).
     */
    public static String getFilePath(Context context, String name) {
        return new File(getCacheSubDir("video"), name).getAbsolutePath();
    }
}
