package com.yk.yikeshipin;

/**
 * Request codes of the screens started for a result. They only need to differ from each other.
 */
public final class DelayConstants {
    /** Picking a publication theme. */
    public static final int pickThemeRequest = 1000;
    /** The "install unknown apps" settings page. */
    public static final int installUnknownSourcesRequest = 2000;
    /** The phone maker's permission settings page. */
    public static final int permissionSettingsRequest = 3000;

    private DelayConstants() {
    }
}
