/*
 * Callback contract for download start, saved file path, numeric error codes and progress.
 */
package com.pelnotra.tgsdklib.download;

public interface DownloadListener2 {
    void onStart();

    void onComplete(String path);

    void onError(int errorCode);

    void onProgress(double progress);
}
