/*
 * Callback told when an ad is requested for a placement, type and name.
 */
package app.ad.core;

public interface AdRequestListener {
    void onAdRequest(String placementId, AdType adType, String adName);
}
