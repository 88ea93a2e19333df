/*
 * Initializes the TTAdSdk with a fixed config at most once and hands out its ad manager. init must
 * run before getAdManager, which throws otherwise.
 */
package com.yk.yikeshipin.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkHelper {

    /**
     * Set after the first TTAdSdk.init call, so later init calls skip a second initialization.
     */
    private static boolean initialized;

    private static TTAdConfig buildConfig(Context context) {
        String appId = "YOUR_TT_APP_ID";
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("一刻APP")
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false)
                .directDownloadNetworkType(4) //允许直接下载的网络状态
                .supportMultiProcess(true) //是否支持多进程，true支持
                .asyncInit(true)
                .build();
    }

    private static void initSdk(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }

    /**
     * Throws a RuntimeException before any init call instead of returning the SDK's manager.
     */
    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * Repeated calls do nothing after the first one.
     */
    public static void init(Context context) {
        initSdk(context);
    }
}
