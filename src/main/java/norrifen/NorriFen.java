package norrifen;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import app.ad.core.AdEventListener;
import app.ad.core.AdResultCode;
import app.ad.core.AdStatusCallback;

/**
 * Facade of the NorriFen mediation SDK. init keeps the app id and the cache folder; showAd and
 * showPopup register the status and the close/reward listeners; showView shows the ad of a scene.
 * getConfig reads the SDK's config values (CacheSizeLimit, debugForceADSDK).
 */
public class NorriFen {
    private static final NorriFen instance = new NorriFen();
    static final Map<String, String> config = new HashMap<String, String>();
    public boolean debugEnv;
    public boolean logEnabled;
    public String cacheDir;
    String appId;
    EventSink eventSink;
    AdStatusCallback statusCallback;
    AdEventListener eventListener;

    public static NorriFen getInstance() {
        return instance;
    }

    public static String getConfig(String key) {
        return config.get(key);
    }

    public static void init(Activity activity, String appId, EventSink sink) {
        instance.appId = appId;
        instance.eventSink = sink;
        instance.cacheDir = activity.getCacheDir().getAbsolutePath();
    }

    /**
     * Despite the name, registers the callback for load, failure, click, close and display.
     */
    public static void showAd(Activity activity, AdStatusCallback callback) {
        instance.statusCallback = callback;
    }

    /**
     * Registers the listener for status changes and for the close (with or without reward).
     */
    public static void showPopup(AdEventListener listener) {
        instance.eventListener = listener;
    }

    /**
     * Shows the ad of a scene. No ad platform is loaded yet, so the listener hears that the scene
     * is not ready, or that the SDK is not initialised.
     */
    public static void showView(Activity activity, String sceneId) {
        AdResultCode code = instance.appId == null ? AdResultCode.NORRIFENNotInitialize : AdResultCode.TGADNotReady;
        if (instance.eventListener != null) {
            instance.eventListener.onAdStatus(sceneId, code.name(), "no ad ready");
        }
    }
}
