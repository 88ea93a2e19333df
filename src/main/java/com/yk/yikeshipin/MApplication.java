package com.yk.yikeshipin;

import android.app.Application;

import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yk.yikeshipin.ad.AdSdkHelper;
import com.yk.yikeshipin.base.IPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Application. It sets up the ad, analytics and WeChat SDKs once per process and keeps
 * the presenters of activities and fragments across their recreation.
 */
public class MApplication extends Application {

    /** WeChat open-platform app id, registered here and used by the share popup. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static MApplication instance;

    /**
     * Keyed by the UUID each MBaseActivity/MBaseFragment keeps in its saved state, so a recreated
     * screen finds its presenter again. The screen removes the entry when it finishes.
     */
    private static final Map<String, IPresenter> presenters = new HashMap<>();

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
    }
}
