package org.android.agoo.vivo;

import android.content.Context;

/**
 * Stand-in for the agoo vivo push channel; there is no vendor channel here, so registering does nothing.
 */
public class VivoRegister {
    public static void register(Context context) {
    }
}
