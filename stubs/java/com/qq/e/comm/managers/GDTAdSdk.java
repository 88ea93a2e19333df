// Stand-in for the GDT (Tencent Ads) SDK's app-level init; the stand-in ads need nothing set up.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
