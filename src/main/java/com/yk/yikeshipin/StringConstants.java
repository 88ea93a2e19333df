package com.yk.yikeshipin;

/**
 * String constants shared by the splash screens.
 */
public final class StringConstants {

    /**
     * The ad platform code of the TT (Pangle) splash. When the splash queue is empty, the platform
     * from the server config is compared with this to pick the TT splash over the GDT one.
     */
    public static final String ttAdPlatform = "1";

    private StringConstants() {
    }
}
