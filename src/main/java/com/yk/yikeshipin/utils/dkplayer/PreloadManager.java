package com.yk.yikeshipin.utils.dkplayer;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads upcoming feed videos ahead of time into the cache folder; a video that has arrived
 * plays from its local file.
 */
public class PreloadManager {

    private static PreloadManager instance;

    private final File cacheDir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-preload");
        thread.setDaemon(true);
        return thread;
    });
    /** Urls queued or downloading, so each is fetched once. */
    private final Set<String> tasks = Collections.synchronizedSet(new HashSet<>());

    private PreloadManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
        cacheDir.mkdirs();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Queues url for download; position is the item it belongs to (tasks run in order). */
    public void addPreloadTask(final String url, int position) {
        if (url == null || url.isEmpty() || cacheFile(url).exists() || !tasks.add(url)) {
            return;
        }
        executor.execute(() -> {
            File part = new File(cacheDir, cacheFile(url).getName() + ".part");
            try (InputStream in = open(url); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                part.delete();
                tasks.remove(url);
                return;
            }
            part.renameTo(cacheFile(url));
            tasks.remove(url);
        });
    }

    /** The local copy of url when it has been downloaded, else url itself. */
    public String getProxyUrl(String url) {
        File file = url == null ? null : cacheFile(url);
        return file != null && file.exists() ? Uri.fromFile(file).toString() : url;
    }

    private static InputStream open(String url) throws java.io.IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection.getInputStream();
    }

    private File cacheFile(String url) {
        return new File(cacheDir, UUID.nameUUIDFromBytes(url.getBytes()) + ".mp4");
    }
}
