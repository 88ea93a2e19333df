/*
 * Contract for one ad provider. It loads, preloads and reports readiness through an AdManager, and
 * shows a placement's ad while reporting progress to an AdStatusCallback. It also closes and
 * releases, and exposes its name, version, id, a price entry for a placement, and request and
 * event listeners.
 */
package app.ad.core;

import android.app.Activity;

public interface AdPlatform {
    String name();
    void load(Activity activity, AdManager manager, AdPlacementConfig config);
    void preload(AdManager manager);
    boolean isLoaded(AdManager manager);
    boolean canShow(AdManager manager);
    void show(Activity activity, AdManager manager, AdPlacementConfig config, AdStatusCallback callback);
    void close(Activity activity, AdManager manager);
    void release();
    void onResume(Activity activity);
    String getVersion();
    AdPriceTable.PriceEntry getPrice(AdPlacementConfig config);
    void setRequestListener(AdRequestListener listener);
    boolean isReady(AdPlacementConfig config);
    String getPlatformId();
    void setEventListener(AdEventListener listener);
}
