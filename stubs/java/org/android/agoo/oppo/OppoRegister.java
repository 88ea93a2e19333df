package org.android.agoo.oppo;

import android.content.Context;

/**
 * Stand-in for the agoo OPPO push channel; there is no vendor channel here, so registering does nothing.
 */
public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
