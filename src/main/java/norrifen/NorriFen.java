package norrifen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.altavel.adsdk.AdConfig;
import com.altavel.adsdk.AltavelPlatform;
import com.altavel.adsdk.parse.StringParser;
import com.altavel.adsdk.request.HttpRequester;
import com.altavel.adsdk.request.RequestTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.core.AdEventListener;
import app.ad.core.AdManager;
import app.ad.core.AdResultCode;
import app.ad.core.AdStatusCallback;

/**
 * Facade of the NorriFen mediation SDK. init collects the device info and the OAID, sends them to
 * the mediation server, loads the config it answers into an AdManager with the altavel provider,
 * and tells the EventSink; showAd and showPopup register the status and the close/reward
 * listeners; showView shows the ad of a scene. getConfig reads the config values (CacheSizeLimit,
 * debugForceADSDK).
 */
public class NorriFen {
    private static final NorriFen instance = new NorriFen();
    static final Map<String, String> config = new HashMap<String, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean debugEnv;
    public boolean logEnabled;
    public String cacheDir;
    String oaid = "";
    AdManager manager;
    AdStatusCallback statusCallback;
    AdEventListener eventListener;

    public static NorriFen getInstance() {
        return instance;
    }

    public static String getConfig(String key) {
        return config.get(key);
    }

    public static void init(Activity activity, String appId, final EventSink sink) {
        instance.cacheDir = activity.getCacheDir().getAbsolutePath();
        final AdManager manager = new AdManager(activity.getApplicationContext(), appId);
        manager.addPlatform(new AltavelPlatform());
        new OaidHelper().init(activity, new OaidHelper.OaidListener() {
            @Override
            public void onIdsReceived(String oaid, String vaid, String aaid) {
                if (oaid != null) {
                    instance.oaid = oaid;
                }
            }
        });
        Map<String, String> device = DeviceInfoCollector.collectDeviceInfo(activity);
        String body = device == null ? "{}" : new JSONObject(device).toString();
        HttpRequester.enqueueKeyed(AdConfig.host() + "norrifen/config?appid=" + appId + "&oaid=" + instance.oaid, body, null, 0,
                new StringParser(), new RequestTask.Callback2() {
                    @Override
                    public void onResult(final Object result) {
                        instance.handler.post(() -> {
                            try {
                                JSONObject conf = new JSONObject((String) ((RequestTask) result).result);
                                JSONObject values = conf.getJSONObject("config");
                                for (Iterator<String> it = values.keys(); it.hasNext(); ) {
                                    String key = it.next();
                                    config.put(key, values.getString(key));
                                }
                                manager.load(conf);
                                instance.manager = manager;
                                sink.onEvent(instance, Collections.singletonMap("result", AdResultCode.TGADIsOK.name()));
                            } catch (JSONException e) {
                                sink.onMessage(instance, e.toString());
                            }
                        });
                    }

                    @Override
                    public void onError(final Object error) {
                        instance.handler.post(() -> sink.onMessage(instance, String.valueOf(error)));
                    }
                });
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
     * Shows the ad of a scene through the provider the config picks; before the config has loaded
     * the listener hears that the SDK is not initialised.
     */
    public static void showView(Activity activity, String sceneId) {
        if (instance.manager != null) {
            instance.manager.show(activity, sceneId, instance.statusCallback, instance.eventListener);
        } else if (instance.eventListener != null) {
            instance.eventListener.onAdStatus(sceneId, AdResultCode.NORRIFENNotInitialize.name(), "not initialised");
        }
    }
}
