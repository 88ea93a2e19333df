package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle (ByteDance) ad SDK entry point: its ads load at once and show plain labelled views.
 */
public final class TTAdSdk {

    /** SDK callbacks arrive on the main thread, after the load call has returned. */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config) {
        manager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
