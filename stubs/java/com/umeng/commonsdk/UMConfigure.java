package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for umeng's common set-up; the stand-in sends nothing anywhere, so there is nothing to set up.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
