/*
 * Drives the NorriFen SDK through one lazily created singleton. initSdk starts the SDK with an app
 * id and only logs its events. registerAdListeners installs a status listener that only logs and a
 * popup listener that reports outcomes. initRewardAd stores the caller's AdShowCallback and then
 * asks the SDK to show a scene. The stored callback is read only inside the popup listener passed
 * to NorriFen.showPopup, so outcomes go to whichever listener the latest initRewardAd call stored.
 * Nothing is reported while that field is null.
 */
package com.yk.yikeshipin.ads;

import android.app.Activity;

import app.ad.core.AdEventListener;
import app.ad.core.AdStatusCallback;
import norrifen.EventSink;
import norrifen.NorriFen;
import com.yk.yikeshipin.util.LogUtils;

import java.util.Map;

public class PelnoTraAdManager {
    private static PelnoTraAdManager instance;
    /**
     * Overwritten by initRewardAd and read by the popup listener; null until the first
     * initRewardAd call.
     */
    private AdShowCallback callback;

    public static PelnoTraAdManager getInstance() {
        if (instance == null) {
            synchronized (PelnoTraAdManager.class) {
                if (instance == null) {
                    instance = new PelnoTraAdManager();
                }
            }
        }
        return instance;
    }

    private PelnoTraAdManager() {
    }

    public void initSdk(Activity activity) {
        NorriFen.init(activity, "YOUR_PELNOTRA_APP_ID", new EventSink() {
            @Override
            public void onEvent(Object action, Map<String, String> params) {
                LogUtils.log("PelnoTraNativeManager", "initialize-onSuccess------");
            }

            @Override
            public void onMessage(Object action, String msg) {
                LogUtils.log("onFailure", "initialize-onSuccess------");
            }
        });
    }

    public void registerAdListeners(final Activity activity) {
        // None of these status events reaches AdShowCallback; they are logged only.
        NorriFen.showAd(activity, new AdStatusCallback() {
            @Override
            public void onAdClicked(String s) {
                LogUtils.log("PelnoTraNativeManager", "onInterstitialVideoLoaded------");

            }

            @Override
            public void onAdClosed(String s) {
                LogUtils.log("PelnoTraNativeManager", "onPreloadSuccess------");

            }

            @Override
            public void onAdFailed(String s, String s1) {
                LogUtils.log("PelnoTraNativeManager", "onPreloadFailed------");
            }

            @Override
            public void onAdLoaded(String s) {
                LogUtils.log("PelnoTraNativeManager", "onAwardVideoLoaded------");

            }

            @Override
            public void onAdShown(String s) {
                LogUtils.log("PelnoTraNativeManager", "onInterstitialLoaded------");
            }
        });
        NorriFen.showPopup(new AdEventListener() {
            @Override
            public void onAdClosed(String scene, String result, boolean couldReward) {
                // A close with couldReward true is the only path to onAdRewarded. A close without
                // reward is reported as a failure with error "无效广告".
                if (callback != null) {
                    if (couldReward) {
                        callback.onAdRewarded();
                    } else {
                        callback.onAdShowFailed(scene, result, "无效广告");
                    }
                }
                LogUtils.log("PelnoTraNativeManager", "onADClose---scene---" + scene);
                LogUtils.log("PelnoTraNativeManager", "onADClose---result---" + result);
                LogUtils.log("PelnoTraNativeManager", "onADClose---couldReward---" + couldReward);
            }

            @Override
            public void onAdStatus(String scene, String result, String error) {
                // Every status event is forwarded as a failure, whatever result holds.
                if (callback != null) {
                    callback.onAdShowFailed(scene, result, error);
                }
                LogUtils.log("PelnoTraNativeManager", "onShowFailed---scene---" + scene);
                LogUtils.log("PelnoTraNativeManager", "onShowFailed---result---" + result);
                LogUtils.log("PelnoTraNativeManager", "onShowFailed---error---" + error);
            }
        });
    }

    public void initRewardAd(Activity activity, AdShowCallback listener) {
        // Stored before showView so the popup listener sees this caller for the scene just
        // requested. A second call replaces the first caller's callback.
        callback = listener;
        NorriFen.showView(activity, "YOUR_PELNOTRA_SCENE_ID");
    }

    public interface AdShowCallback {
        void onAdRewarded();

        void onAdShowFailed(String scene, String result, String error);
    }
}
