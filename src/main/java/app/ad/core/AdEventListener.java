/*
 * Callback for ad status changes per placement and for ad closing, with an exit flag.
 */
package app.ad.core;

public interface AdEventListener {
    void onAdStatus(String placementId, String caseCode, String status);

    void onAdClosed(String placementId, String adName, boolean exit);
}
