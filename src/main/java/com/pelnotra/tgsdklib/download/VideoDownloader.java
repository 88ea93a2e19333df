/*
 * Downloads a remote file into a per-name path from SdkUtils and reports the outcome to a
 * DownloadListener2. download checks the name and that the activity is still alive, deletes any
 * old file at the target path, announces start, then hands the transfer to the FileDownloader
 * singleton. Start, failure and completion callbacks go through TaskDispatcher, and completion is
 * then posted to the main looper 800 ms later. Error code 3 covers an empty name, a collected
 * activity or an outer exception; code 2 covers a failed transfer or a setup exception.
 */
package com.pelnotra.tgsdklib.download;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelnotra.tgsdklib.TaskDispatcher;
import com.pelnotra.tgsdklib.net.FileDownloader;
import com.pelnotra.tgsdklib.util.SdkUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class VideoDownloader {

    /**
     * Held weakly so a pending download does not keep the activity alive; once it has been
     * collected, download reports error 3 instead of starting.
     */
    private final WeakReference<Activity> activityRef;
    private DownloadListener2 listener;
    /**
     * Bound to the main looper, so the delayed onComplete always runs on the main thread, whatever
     * thread the dispatcher uses.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public VideoDownloader(Activity context, DownloadListener2 downloadListener) {
        this.activityRef = new WeakReference<>(context);
        this.listener = downloadListener;
    }

    /**
     * 下载广告资源
     */
    public void download(final String remoteUrl, String ad_name) {
        try {
            final Activity activity = activityRef.get();

            // An empty name is reported at once on the caller's thread, not through the dispatcher
            // as every other outcome is.
            if (TextUtils.isEmpty(ad_name)) {
                if (listener != null) {
                    listener.onError(3);
                }
                return;
            }

            if (null != activity) {
                try {
                    final String savePath = SdkUtils.getFilePath(activity, ad_name);
                    File savePathFile = new File(savePath);

                    // Removes a leftover file with the same name before downloading into that
                    // path; the result of delete is ignored.
                    if (savePathFile.exists()) {
                        savePathFile.delete();
                    }

                    // Posted before the transfer is requested, so onStart is queued ahead of any
                    // dispatched outcome from this call.
                    TaskDispatcher.getInstance().dispatch(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStart();
                            }
                        }
                    });

                    FileDownloader.getInstance().download(remoteUrl, savePath, new FileDownloader.Callback() {
                        @Override
                        public void onFailure() {
                            TaskDispatcher.getInstance().dispatch(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onError(2);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSuccess() {
                            TaskDispatcher.getInstance().dispatch(new Runnable() {
                                @Override
                                public void run() {
                                    // Success takes two hops: through the dispatcher, then 800 ms
                                    // later on the main thread, and only then is the saved path
                                    // reported.
                                    mainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) {
                                                listener.onComplete(savePath);
                                            }
                                        }
                                    }, 800);
                                }
                            });
                        }

                        @Override
                        public void onProgress(final float progress) {
                            // Progress is not dispatched: it reaches the listener on the thread
                            // FileDownloader calls back on, with the float widened to double.
                            if (listener != null) {
                                listener.onProgress(progress);
                            }
                        }
                    });
                } catch (SecurityException e) {
                    // Setup failures, such as building the path or starting the transfer, map to
                    // error code 2, the same code as a failed transfer.
                    e.printStackTrace();
                    TaskDispatcher.getInstance().dispatch(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(2);
                            }
                        }
                    });
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    TaskDispatcher.getInstance().dispatch(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(2);
                            }
                        }
                    });
                    return;
                }
            } else {
                // Reached when the weak reference has been cleared.
                TaskDispatcher.getInstance().dispatch(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(3);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Anything thrown outside the inner try, for example while reading the name or the
            // reference, maps to error code 3.
            e.printStackTrace();
            TaskDispatcher.getInstance().dispatch(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(3);
                    }
                }
            });
        }
    }
}
