/*
 * Adapts the openadsdk splash load listener to TtAdManager.TtSplashCallback. Load errors, a null
 * ad and timeouts all become onSplashError. A loaded ad goes to the caller and then gets a
 * TtSplashInteractionListener, which relays skip and countdown end through this object's callback.
 * Download-type ads also get a download listener.
 */
package com.yk.yikeshipin.ads;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.yk.yikeshipin.util.LogUtils;

class TtSplashAdListener implements TTAdNative.SplashAdListener {
    /**
     * Read by TtSplashInteractionListener through this object, so skip and time-over reach the
     * same caller as the load result.
     */
    final TtAdManager.TtSplashCallback callback;

    TtSplashAdListener(TtAdManager ttAdNativeManager, TtAdManager.TtSplashCallback callback) {
        this.callback = callback;
    }

    @MainThread
    @Override
    public void onError(int code, String message) {
        LogUtils.log("TTAdNativeManager","getSplashAdonError---code"+code);
        LogUtils.log("TTAdNativeManager","getSplashAdonError---message"+message);
        callback.onSplashError(code,message);
    }


    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad is reported with code 1, the same code as a timeout, so only the message tells
        // them apart.
        if (ad == null) {
            callback.onSplashError(1,"ad == null");
            return;
        }
        // The caller gets the ad before the interaction listener is set; both happen in this same
        // call.
        callback.onSplashAdLoad(ad);
            //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new TtSplashInteractionListener(this));
        // 4 表示下载类广告
        if (ad.getInteractionType() == 4){
            // Its progress callbacks pass nothing to the caller.
            ad.setDownloadListener(new TTAppDownloadListener() {
                boolean hasShow = false;
                @Override
                public void onIdle() {

                }
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!hasShow){
                        hasShow = true;
                    }
                }
                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });
        }

    }


    @MainThread
    @Override
    public void onTimeout() {
        // Timeout uses code 1 with message "onTimeout".
        callback.onSplashError(1,"onTimeout");
    }
}
