package org.android.agoo.huawei;

import android.app.Application;

/**
 * Stand-in for the agoo Huawei push channel; there is no vendor channel here, so registering does nothing.
 */
public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
