package app.ad.core;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mediation manager that each AdPlatform is handed on load, show and close. It holds the app id,
 * the placements, show limit, show record and price table of the mediation config, and picks the
 * provider of each show: the show record's next level while it has one, else the placement's
 * rotation.
 */
public class AdManager {
    public final Context context;
    public final String appId;
    public AdPriceTable priceTable;
    private final Map<String, AdPlacementConfig> placements = new HashMap<String, AdPlacementConfig>();
    private final Map<String, AdPlatform> platforms = new HashMap<String, AdPlatform>();
    private final AdShowLimit showLimit = new AdShowLimit();
    private AdShowRecord showRecord;

    public AdManager(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void addPlatform(AdPlatform platform) {
        platforms.put(platform.name(), platform);
        platform.preload(this);
    }

    /**
     * Reads the mediation config: placements[], limit{}, record{} and price{}.
     */
    public void load(JSONObject conf) throws JSONException {
        JSONArray list = conf.getJSONArray("placements");
        for (int i = 0; i < list.length(); i++) {
            AdPlacementConfig placement = new AdPlacementConfig();
            placement.parse(list.getJSONObject(i));
            placements.put(placement.adScene, placement);
        }
        showLimit.parse(conf.optJSONObject("limit"));
        showRecord = new AdShowRecord(context, conf.optJSONObject("record"));
        priceTable = new AdPriceTable(conf.getJSONObject("price"));
    }

    /**
     * Shows the scene's ad through the chosen provider; a missing config, a reached show limit or
     * a provider that is absent or not ready is reported to the listener's onAdStatus.
     */
    public void show(Activity activity, String scene, AdStatusCallback callback, AdEventListener listener) {
        AdPlacementConfig config = placements.get(scene);
        String provider = null;
        if (config != null && !showLimit.isLimitReached()) {
            showRecord.refreshIfExpired();
            List<String> levels = showRecord.getShowList();
            provider = levels != null ? levels.get(0) : config.nextContentKey();
            if (levels != null) {
                showRecord.removeShown(0);
            }
        }
        AdPlatform platform = platforms.get(provider);
        if (platform == null || !platform.isReady(config)) {
            if (listener != null) {
                listener.onAdStatus(scene, (config == null ? AdResultCode.TGADConfigNotFound : AdResultCode.TGADNotReady).name(),
                        config == null ? "no config" : showLimit.isLimitReached() ? "show limit reached" : provider + " not ready");
            }
            return;
        }
        platform.setEventListener(listener);
        platform.show(activity, this, config, callback);
    }
}
