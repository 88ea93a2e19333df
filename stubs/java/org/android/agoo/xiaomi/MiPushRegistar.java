package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Stand-in for the agoo Xiaomi push channel; there is no vendor channel here, so registering does nothing.
 */
public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
