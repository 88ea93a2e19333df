package com.hpplay.sdk.source.browse.api;

/**
 * Stand-in for a cast receiver found by the Lebo (hpplay) cast SDK.
 */
public class LelinkServiceInfo {
    private final String name;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
