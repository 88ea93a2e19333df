package com.yk.yikeshipin.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Forwards only skip and countdown end to the callback held by the outer listener. Clicks and
 * shows are ignored.
 */
class TtSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final TtSplashAdListener outer;

    TtSplashInteractionListener(TtSplashAdListener outer) {
        this.outer = outer;
    }

    /**
     * 广告点击后回调
     *
     * @param view 广告
     * @param type type
     */
    @Override
    public void onAdClicked(View view, int type) {
    }

    /**
     * 广告展示回调
     *
     * @param view 广告
     * @param type 广告类型
     */
    @Override
    public void onAdShow(View view, int type) {
    }

    /**
     * 跳过倒计时回调
     */
    @Override
    public void onAdSkip() {
        outer.callback.onAdSkip();
    }

    /**
     * 倒计时结束回调
     */
    @Override
    public void onAdTimeOver() {
        outer.callback.onAdTimeOver();
    }
}
