package com.yk.yikeshipin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yk.yikeshipin.ad.AdSdkHelper;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.mvp.ui.activity.ShowADActivity;
import com.yk.yikeshipin.mvp.ui.activity.SplashActivity;
import com.yk.yikeshipin.util.UserSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Application. It sets up the ad, analytics and WeChat SDKs once per process and keeps
 * the presenters of activities and fragments across their recreation. When the app comes back
 * to the foreground it shows a splash ad (ShowADActivity), under the same switches as SplashActivity.
 */
public class MApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /** WeChat open-platform app id, registered here and used by the share popup. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static MApplication instance;

    /**
     * Keyed by the UUID each MBaseActivity/MBaseFragment keeps in its saved state, so a recreated
     * screen finds its presenter again. The screen removes the entry when it finishes.
     */
    private static final Map<String, IPresenter> presenters = new HashMap<>();

    /** Activities started and not yet stopped: 0 while the app is in the background. */
    private int startedActivities;
    /** Set when the app has gone to the background, so the first start shows no ad here. */
    private boolean wentToBackground;

    public static MApplication getInstance() {
        return instance;
    }

    /** Null when nothing is stored under uuid. */
    @SuppressWarnings("unchecked")
    public static <T extends IPresenter> T getPresenter(String uuid) {
        return (T) presenters.get(uuid);
    }

    public static void putPresenter(String uuid, IPresenter presenter) {
        presenters.put(uuid, presenter);
    }

    public static void removePresenter(String uuid) {
        presenters.remove(uuid);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // TtAdManager asks AdSdkHelper for the manager, which throws until init has run.
        AdSdkHelper.init(this);
        GDTAdSdk.init(this, "YOUR_GDT_APP_ID");
        WXAPIFactory.createWXAPI(this, WX_APP_ID, true).registerApp(WX_APP_ID);
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && wentToBackground && !(activity instanceof SplashActivity)
                && !(activity instanceof ShowADActivity) && UserSettings.isHidden(activity) && UserSettings.isShowAd(activity)) {
            activity.startActivity(new Intent(activity, ShowADActivity.class));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            // A screen rotating is stopped and started again without the app leaving the foreground.
            wentToBackground = !activity.isChangingConfigurations();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
