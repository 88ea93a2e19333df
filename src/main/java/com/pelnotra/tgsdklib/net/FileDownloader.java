package com.pelnotra.tgsdklib.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads one url at a time on a worker thread into savePath, through a ".tmp" file renamed when
 * complete. Progress is in percent, reported only when the length is known; all callbacks run on
 * the worker thread.
 */
public class FileDownloader {
    private static final FileDownloader instance = new FileDownloader();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface Callback {
        void onFailure();

        void onSuccess();

        void onProgress(float progress);
    }

    public static FileDownloader getInstance() {
        return instance;
    }

    public void download(final String url, final String savePath, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File tmp = new File(savePath + ".tmp");
                try {
                    URLConnection conn = new URL(url).openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(30000);
                    long total = conn.getContentLength();
                    long done = 0;
                    InputStream in = conn.getInputStream();
                    OutputStream out;
                    try {
                        out = new FileOutputStream(tmp);
                    } catch (IOException e) {
                        in.close();
                        throw e;
                    }
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            if (total > 0) {
                                callback.onProgress(done * 100f / total);
                            }
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    if (!tmp.renameTo(new File(savePath))) {
                        throw new IOException("rename failed: " + savePath);
                    }
                } catch (IOException e) {
                    tmp.delete();
                    callback.onFailure();
                    return;
                }
                callback.onSuccess();
            }
        });
    }
}
