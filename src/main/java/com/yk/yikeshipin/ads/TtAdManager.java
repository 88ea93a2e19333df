/*
 * Wraps the com.bytedance openadsdk TTAdNative loader in a lazily built singleton that serves draw
 * feed, express, feed, reward video and splash ads. The constructor fills one code id pool per
 * format and creates adNative from AdSdkHelper's manager. The draw, express, feed and reward
 * loaders rebuild adNative if it is null. Every public loader first checks UserSettings.isNormal
 * and, on failure, reports code 1 with an empty message. Otherwise it picks a random pool id,
 * builds an AdSlot and passes the results to the caller's callback. Splash results go through
 * TtSplashAdListener, which calls the TtSplashCallback.
 */
package com.yk.yikeshipin.ads;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.yk.yikeshipin.MApplication;
import com.yk.yikeshipin.ad.AdSdkHelper;
import com.yk.yikeshipin.util.ScreenUtil;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TtAdManager {

    private static TtAdManager instance;

    /**
     * Built with the application instance rather than an Activity and shared by every request.
     */
    private TTAdNative adNative;
    /**
     * Each pool holds a single id, so randomIndex(1) always returns 0 and every request of a
     * format uses the same id. expressIds and feedIds hold the same id.
     */
    private List<String> expressIds;
    private List<String> rewardIds;
    private List<String> splashIds;
    private List<String> drawIds;
    private List<String> feedIds;

    /**
     * The second null check inside the class lock makes a thread that waited on the lock reuse the
     * instance built by the first thread.
     */
    public static TtAdManager getInstance() {
        if (instance == null) {
            synchronized (TtAdManager.class) {
                if (instance == null) {
                    instance = new TtAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Pools are filled before createAdNative. This relies on AdSdkHelper.getAdManager returning a
     * manager at this point.
     */
    private TtAdManager() {
        TTAdManager manager = AdSdkHelper.getAdManager();
        initDrawIds();
        initExpressIds();
        initFeedIds();
        initRewardIds();
        initSplashIds();
        adNative = manager.createAdNative(MApplication.getInstance());
    }

    private void initExpressIds() {
        expressIds = new ArrayList<>();
        expressIds.add("YOUR_TT_NATIVE_EXPRESS_ID");
    }

    private void initFeedIds() {
        feedIds = new ArrayList<>();
        feedIds.add("YOUR_TT_NATIVE_EXPRESS_ID");
    }

    private void initRewardIds() {
        rewardIds = new ArrayList<>();
        rewardIds.add("YOUR_TT_REWARD_ID");
    }


    private void initDrawIds() {
        drawIds = new ArrayList<>();
        drawIds.add("YOUR_TT_DRAW_ID");
    }

    private void initSplashIds() {
        splashIds = new ArrayList<>();
        splashIds.add("YOUR_TT_SPLASH_ID");
    }

    /**
     * Returns 0 to tatolIndex-1. The argument must be positive or Random.nextInt throws, which is
     * why each loader refills an empty pool first.
     */
    private int randomIndex(int tatolIndex) {
        Random random = new Random();
        return random.nextInt(tatolIndex);
    }

    /**
     * Requests three draw ads sized to the full screen, using only the drawIds pool.
     */
    public void loadExpressDrawFeed(Activity context, TtExpressDrawCallback callback) {
        if (!UserSettings.isNormal(context)) {
            callback.onError(1, "");
            return;
        }
        if (drawIds == null || drawIds.size() == 0) {
            initDrawIds();
        }
        int point = randomIndex(drawIds.size());
        String codeId = drawIds.get(point);
        AdSlot slot;
        // Screen size from ScreenUtil becomes the accepted express view size, in whatever unit
        // ScreenUtil returns.
        float expressWidth = ScreenUtil.getScreenWidth(context);
        float expressHeight = ScreenUtil.getScreenHeight(context);
        slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板渲染的view大小
                .setAdCount(3)
                .build();
        if (adNative == null) {
            TTAdManager manager = AdSdkHelper.getAdManager();
            adNative = manager.createAdNative(MApplication.getInstance());
        }
        adNative.loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                callback.onError(i, s);
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
                // Each ad allows video interruption and has render started before the list reaches
                // the caller. A null or empty list becomes onError(1, "").
                if (list != null && !list.isEmpty()) {
                    for (TTNativeExpressAd ad : list) {
                        ad.setCanInterruptVideoPlay(true);
                        ad.render();
                    }
                    callback.onExpressDrawLoaded(list);
                } else {
                    callback.onError(1, "");
                }
            }
        });
    }

    /**
     * codeId is overwritten from expressIds below, so the value the caller passes never reaches
     * the slot.
     */
    public void loadNativeExpress(Activity context, float expressWidth, float expressHeight, String codeId, int count, final TtExpressCallback callback) {
        if (!UserSettings.isNormal(context)) {
            callback.onError(1, "");
            return;
        }
        if (adNative == null) {
            TTAdManager manager = AdSdkHelper.getAdManager();
            adNative = manager.createAdNative(MApplication.getInstance());
        }
        if (expressIds == null || expressIds.size() == 0) {
            initExpressIds();
        }
        int point = randomIndex(expressIds.size());
        codeId = expressIds.get(point);
        AdSlot slot;
        slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板渲染的view大小
                .setAdCount(count)
                .build();
        // The list is forwarded as-is, even when null or empty, and no render is started here.
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                callback.onError(i, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                callback.onNativeExpressAdLoad(list);
            }
        });
    }

    //    信息流广告
    public void loadNativeExpressFeed(Context context, float expressWidth, float expressHeight, String codeId, int count, final TtExpressCallback callback) {
        if (!UserSettings.isNormal(context)) {
            callback.onError(1, "");
            return;
        }
        if (adNative == null) {
            TTAdManager manager = AdSdkHelper.getAdManager();
            adNative = manager.createAdNative(MApplication.getInstance());
        }
        if (feedIds == null || feedIds.size() == 0) {
            initFeedIds();
        }
        int point = randomIndex(feedIds.size());
        codeId = feedIds.get(point);
        LogUtils.log("TTAdNativeManager", "CodeId--------" + codeId);
        AdSlot slot;
        slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板渲染的view大小
                .setAdCount(count)
                .build();
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                callback.onError(i, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                callback.onNativeExpressAdLoad(list);
            }
        });
    }

    //    激励视频
    public void loadRewardVideo(final Activity context, String rewardId, final TtRewardCallback callback) {
        // rewardId is overwritten from the pool below, so the caller's value is not used.
        if (!UserSettings.isNormal(context)) {
            callback.onError(1, "");
            return;
        }
        if (adNative == null) {
            TTAdManager manager = AdSdkHelper.getAdManager();
            adNative = manager.createAdNative(MApplication.getInstance());
        }
        if (rewardIds == null || rewardIds.size() == 0) {
            initRewardIds();
        }
        int point = randomIndex(rewardIds.size());
        rewardId = rewardIds.get(point);
        // Reward name "金币" and amount 1 are sent with the request. The user id comes from
        // UserSettings, and orientation is value 1.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(rewardId)
                .setSupportDeepLink(true)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(String.valueOf(UserSettings.getUserId(context)))//用户id
                .setOrientation(1)//期望视频的播放方向
                .build();
        adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            // Held per request so concurrent loads do not share one ad object.
            private TTRewardVideoAd rewardVideoAd;

            @Override
            public void onError(int i, String s) {
                callback.onError(i,s);
            }

            //视频资源缓存到本地后直接展示激励视频
            @Override
            public void onRewardVideoCached() {
                // The video is shown only once its media is cached, not at load. The reference is
                // then cleared so this listener holds no finished ad.
                rewardVideoAd.showRewardVideoAd(context);
                rewardVideoAd = null;
            }

            //视频广告素材加载完成
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Stored so onRewardVideoCached can show it. The interaction listener is attached
                // here, before caching triggers the show.
                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // Playback errors reach the caller as code 1 with "onVideoError".
                        callback.onError(1, "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        //奖励校验回调
                        if (rewardVerify) {
                            // Only a verified reward reaches the caller; amount, name, code and
                            // msg are ignored, and an unverified result produces no call.
                            callback.onRewardVerified();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }


    //开屏广告
    public void loadSplashAd(Activity activity, int width, int adHeight, int timeout, TtSplashCallback callback) {
        // A rejected request reports onSplashError(1, ""). Every splash outcome, including
        // rejection, arrives through TtSplashCallback.
        if (!UserSettings.isNormal(activity)) {
            callback.onSplashError(1, "");
            return;
        }
        LogUtils.log("aaaaaaaaaaaaaaaaaaaaaaa","siddd-------------------"+ScreenUtil.dpToPx(activity,180.0F));
        if (splashIds == null || splashIds.size() == 0) {
            initSplashIds();
        }
        int point = randomIndex(splashIds.size());
        String codeId = splashIds.get(point);
        // The image accepted size is width by adHeight. timeout is passed to the SDK load together
        // with a new TtSplashAdListener.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, adHeight)
                .build();
        //加载开屏广告
        adNative.loadSplashAd(adSlot,new TtSplashAdListener(this, callback), timeout);
    }

    public interface TtRewardCallback {
        void onRewardVerified();
        void onError(int code, String message);
    }

    public interface TtExpressCallback {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> list);

        void onError(int code, String message);
    }

    public interface TtExpressDrawCallback {
        void onExpressDrawLoaded(List<TTNativeExpressAd> list);
        void onError(int code, String message);
    }

    /**
     * onSplashAdLoad comes from TtSplashAdListener before interaction tracking starts. onAdSkip
     * and onAdTimeOver come later from TtSplashInteractionListener.
     */
    public interface TtSplashCallback{
        void onAdTimeOver();
        void onAdSkip();
        void onSplashError(int code, String message);
        void onSplashAdLoad(TTSplashAd ad);
    }
}
