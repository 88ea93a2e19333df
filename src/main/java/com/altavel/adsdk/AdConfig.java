package com.altavel.adsdk;

/**
 * Settings the ad server hands out: the ad api hosts from the host query, and whether video
 * interstitials show full screen (ctrl.video_interstitia_full).
 */
public class AdConfig {
    public static String hvApi;
    public static String hxApi;
    public static int videoInterstitialFull;
}
