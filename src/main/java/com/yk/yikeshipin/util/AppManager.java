package com.yk.yikeshipin.util;

/**
 * Earlier name of ActivityStack, still used by an old screen.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public void finishTop() {
        ActivityStack.getInstance().finishTop();
    }
}
