/*
 * Callback for one ad's lifecycle: loaded, failed, clicked, closed and shown.
 */
package app.ad.core;

public interface AdStatusCallback {
    void onAdLoaded(String txt);
    void onAdFailed(String txt1, String txt2);
    void onAdClicked(String s);
    void onAdClosed(String s);
    void onAdShown(String s);
}
