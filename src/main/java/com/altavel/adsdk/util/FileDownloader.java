/*
 * Downloads a file into the SDK cache directory unless it is already there, returning whether the
 * final file was produced. The name is first checked to resolve inside the cache directory. Data
 * is then streamed into a .tmp file, and the .tmp is renamed to the final name only after the
 * optional MD5 check passes, so a download that fails with an exception is not renamed. A
 * media-scan broadcast follows each attempt that gets past the existence check.
 */
package com.altavel.adsdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import core.sdk.log.Logger;
import com.altavel.adsdk.AdSdkConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {

    /**
     * 下载文件到缓存目录
     *
     * @param context   上下文
     * @param filename  文件名
     * @param vMD5      md5校验值
     * @param urlStr    下载地址
     */
    public static boolean downloadToCache(Context context, String filename, String vMD5, String urlStr) {
        boolean isSuccess = false;
        InputStream instream = null;
        FileOutputStream outstream = null;
        // Rejects names such as ../x that would escape the cache directory before anything is
        // opened.
        if (!isInsideCacheDir(filename)) {
            Logger.debug("invalid file name:" + filename);
            return false;
        }
        try {
            Logger.debug("filename:" + filename + "  vMD5:" + vMD5 + "  url:" + urlStr);
            File file = new File(AdSdkConfig.CACHE_PATH + filename);
            Logger.debug("path:" + file.getAbsolutePath());
            //如果文件存在，不需要下载，即刻返回
            if (file.exists()) {
                Logger.debug("file mame:" + filename + " exist");
                return true;
            }
            Logger.debug("file mame:" + filename + " not exist");

            URL url = new URL(urlStr);
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(30000);
            connection.connect();
            instream = connection.getInputStream();
            if (instream != null) {
                if (!new File(AdSdkConfig.CACHE_PATH).exists()) {
                    new File(AdSdkConfig.CACHE_PATH).mkdirs();
                }
                // Writes go to name.tmp, never directly to the final name.
                outstream = new FileOutputStream(AdSdkConfig.CACHE_PATH + filename + ".tmp");
                byte[] buffer = new byte[1024];
                int len = -1;
                while ((len = instream.read(buffer)) != -1) {
                    outstream.write(buffer, 0, len);
                }
            } else {
                throw new RuntimeException("stream is null");
            }
        } catch (Exception e) {
            // On any exception the partial .tmp is deleted, so the finally block finds nothing to
            // rename and the result stays false.
            File tmpFile = new File(AdSdkConfig.CACHE_PATH + filename + ".tmp");
            Logger.debug("tmpFile:" + tmpFile);
            if (tmpFile.exists()) {
                Logger.debug("delete-tmpFile:" + tmpFile);
                tmpFile.delete();
            }

            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            if (outstream != null) {
                try {
                    outstream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            if (outstream != null) {
                try {
                    outstream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // 防止文件损坏
            File tmpFile = new File(AdSdkConfig.CACHE_PATH + filename + ".tmp");
            if (tmpFile.exists()) {
                try {
                    Logger.debug(Md5Util.fileMd5(tmpFile.getPath()));
                    // The MD5 check runs only when vMD5 is non-empty; a mismatch, or an error
                    // while hashing, deletes the .tmp so it is not renamed. Hashes compare as
                    // lowercase hex, so vMD5 must be given in that form.
                    if (vMD5 != null && !vMD5.isEmpty() && !vMD5.equals(Md5Util.fileMd5(tmpFile.getPath()))) {
                        tmpFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    tmpFile.delete();
                }
                if (tmpFile.exists()) {
                    // isSuccess becomes true only when this rename succeeds.
                    isSuccess = tmpFile.renameTo(new File(AdSdkConfig.CACHE_PATH + filename));
                    Logger.debug("视频缓存是否成功1:" + isSuccess + " path :" + tmpFile.getAbsolutePath());
                }
            }
        }

        Logger.debug("视频缓存是否成功2-flag:" + isSuccess);
        notifyMediaScanner(context, new File(AdSdkConfig.CACHE_PATH + filename).getAbsolutePath()); // 通知系统媒体库更新
        return isSuccess;
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. With CACHE_PATH /data/cache/
     * and filename ../a.mp4 the target is /data/a.mp4, which does not start with /data/cache/, so
     * the method returns false. The base gets a trailing separator so that a sibling such as
     * /data/cache2 does not pass the prefix test. An I/O error while resolving also returns false.
     */
    private static boolean isInsideCacheDir(String filename) {
        try {
            String base = AdSdkConfig.CACHE_PATH;
            if (base == null || base.isEmpty()) {
                base = ".";
            }
            String basePath = new File(base).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            String targetPath = new File(AdSdkConfig.CACHE_PATH + filename).getCanonicalPath();
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Asks the media scanner to index the file; failures are only logged.
     */
    private static void notifyMediaScanner(Context context, String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (Exception t) {
            Logger.error(t.toString());
        }
    }
}
