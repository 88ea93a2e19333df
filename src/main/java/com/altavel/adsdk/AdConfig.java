package com.altavel.adsdk;

/**
 * Settings the ad server hands out: the ad api hosts from the host query, and whether video
 * interstitials show full screen (ctrl.video_interstitia_full).
 */
public class AdConfig {
    public static String hvApi;
    public static String hxApi;
    public static int videoInterstitialFull;

    /** Base url of the ad servers (host discovery, mediation config): setting ad.base.url, this machine by default. */
    public static String host() {
        return System.getProperty("ad.base.url", "http://127.0.0.1:8090/");
    }
}
