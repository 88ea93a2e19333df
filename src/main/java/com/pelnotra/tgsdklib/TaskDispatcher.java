package com.pelnotra.tgsdklib;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands tasks (listener calls) to the main thread.
 */
public class TaskDispatcher {
    private static final TaskDispatcher instance = new TaskDispatcher();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskDispatcher getInstance() {
        return instance;
    }

    public void dispatch(Runnable task) {
        handler.post(task);
    }
}
