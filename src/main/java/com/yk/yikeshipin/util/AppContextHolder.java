package com.yk.yikeshipin.util;

import android.content.Context;

import com.yk.yikeshipin.MApplication;

/**
 * The application Context for code that has none at hand.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getAppContext() {
        return MApplication.getInstance();
    }
}
