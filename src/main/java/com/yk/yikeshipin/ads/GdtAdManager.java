/*
 * Wraps the com.qq.e ad SDK in one lazily created singleton that serves splash, express, reward
 * video and self-rendered native ads. Each public method first checks UserSettings.isNormal. If
 * that check returns false, it reports failure through the caller's callback and never touches the
 * SDK. Otherwise it refills its code id pool if that pool is null or empty, picks an id with
 * randomIndex, builds the SDK object with a listener and starts the request. Results reach the
 * caller only through the four callback interfaces at the bottom. The two express loaders share
 * the expressAd and expressViews fields, so a later request from either one replaces what the
 * earlier request stored.
 */
package com.yk.yikeshipin.ads;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GdtAdManager {

    private static GdtAdManager instance;
    private RewardVideoAD rewardVideoAd = null;
    /**
     * Views from the most recent express load of either express loader. It is cleared and refilled
     * in onADLoaded after the caller's callback has already been handed the same list.
     */
    private List<NativeExpressADView> expressViews = new ArrayList<>();
    /**
     * Loader of the latest express request. Each express call overwrites it before setting video
     * options and calling loadAD on it.
     */
    private NativeExpressAD expressAd;

    /**
     * Code id pools, one per ad format, filled by the init methods. A loader refills its pool when
     * it finds it null or empty, and randomIndex picks one entry per request.
     */
    private List<String> rewardIds;
    private List<String> expressFeedIds;
    private List<String> splashIds;
    private List<String> expressIds;
    private List<String> unifiedIds;

    /**
     * Builds the manager on the first call. The second null check inside the class lock makes a
     * thread that waited on the lock reuse the instance built by the first thread.
     */
    public static GdtAdManager getInstance() {
        if (instance == null) {
            synchronized (GdtAdManager.class) {
                if (instance == null) {
                    instance = new GdtAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fills every pool up front, so the first request of each format finds ids without going
     * through the refill branch.
     */
    private GdtAdManager() {
        initRewardIds();
        initExpressFeedIds();
        initSplashIds();
        initExpressIds();
        initUnifiedIds();
    }

    /**
     * Assigns a new list rather than appending, so a refill cannot duplicate ids. This pool feeds
     * loadExpressFeedAd, not loadNativeExpressAd.
     */
    private void initExpressIds() {
        expressIds = new ArrayList<>();
        expressIds.add("YOUR_GDT_EXPRESS_ID_1");
        expressIds.add("YOUR_GDT_EXPRESS_ID_2");
        expressIds.add("YOUR_GDT_EXPRESS_ID_3");
    }

    /**
     * This pool feeds loadNativeExpressAd. With five ids, randomIndex(5) returns 0 to 4, so each
     * id has a one-in-five chance per request.
     */
    private void initExpressFeedIds() {
        expressFeedIds = new ArrayList<>();
        expressFeedIds.add("YOUR_GDT_EXPRESS_FEED_ID_1");
        expressFeedIds.add("YOUR_GDT_EXPRESS_FEED_ID_2");
        expressFeedIds.add("YOUR_GDT_EXPRESS_FEED_ID_3");
        expressFeedIds.add("YOUR_GDT_EXPRESS_FEED_ID_4");
        expressFeedIds.add("YOUR_GDT_EXPRESS_FEED_ID_5");
    }

    /**
     * Pool for loadRewardVideo. It is rebuilt whole on refill, like the other pools.
     */
    private void initRewardIds() {
        rewardIds = new ArrayList<>();
        rewardIds.add("YOUR_GDT_REWARD_ID_1");
        rewardIds.add("YOUR_GDT_REWARD_ID_2");
        rewardIds.add("YOUR_GDT_REWARD_ID_3");
        rewardIds.add("YOUR_GDT_REWARD_ID_4");
        rewardIds.add("YOUR_GDT_REWARD_ID_5");
    }


    /**
     * Pool for loadUnifiedNativeAd.
     */
    private void initUnifiedIds() {
        unifiedIds = new ArrayList<>();
        unifiedIds.add("YOUR_GDT_UNIFIED_ID_1");
        unifiedIds.add("YOUR_GDT_UNIFIED_ID_2");
        unifiedIds.add("YOUR_GDT_UNIFIED_ID_3");
        unifiedIds.add("YOUR_GDT_UNIFIED_ID_4");
        unifiedIds.add("YOUR_GDT_UNIFIED_ID_5");
    }

    /**
     * Pool for showSplashAd. With three ids, randomIndex(3) picks index 0, 1 or 2.
     */
    private void initSplashIds() {
        splashIds = new ArrayList<>();
        splashIds.add("YOUR_GDT_SPLASH_ID_1");
        splashIds.add("YOUR_GDT_SPLASH_ID_2");
        splashIds.add("YOUR_GDT_SPLASH_ID_3");
    }


    //    开屏广告
    public void showSplashAd(Activity activity, ViewGroup viewGroup, TextView skipText, int fetchDelay, final SplashCallback callback) {
        // A failed settings check calls onSplashFailed at once and creates no SDK object.
        if (!UserSettings.isNormal(activity)) {
            callback.onSplashFailed();
            return;
        }

        // The refill keeps randomIndex from being called with 0, which would throw.
        if (splashIds == null || splashIds.size() == 0) {
            initSplashIds();
        }

        int index = randomIndex(splashIds.size());
        String codeId = splashIds.get(index);
        // skipText is passed as the SDK's skip view and fetchDelay as its fetch delay argument.
        // Only onADDismissed, onNoAD and onADTick reach the caller; the other events are only
        // logged.
        SplashAD splash = new SplashAD(activity, skipText, codeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                callback.onAdDismissed();
                LogUtils.log("addSplashAdList", "onADDismissed-------");
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.log("addSplashAdList", "onNoAD-------" + adError.getErrorCode() + "---" + adError.getErrorMsg());
                // Uses the same callback as the settings rejection, so the caller can tell the two
                // cases apart only from the log.
                callback.onSplashFailed();
            }

            @Override
            public void onADLoaded(long l) {
                LogUtils.log("addSplashAdList", "onADLoaded-------");
            }

            @Override
            public void onADExposure() {
                LogUtils.log("addSplashAdList", "onADExposure-------");
            }

            @Override
            public void onADPresent() {
                LogUtils.log("addSplashAdList", "onADPresent-------");
            }

            @Override
            public void onADClicked() {
                LogUtils.log("addSplashAdList", "onADClicked-------");
            }

            @Override
            public void onADTick(long l) {
                callback.onADTick(l);
                LogUtils.log("addSplashAdList", "onADTick-------");
            }
        }, fetchDelay);

        // Nothing is fetched until this call; the SDK then shows into viewGroup and reports
        // through the listener above.
        splash.fetchAndShowIn(viewGroup);
    }


    /**
     * Requests count express ads of width x height from the expressIds pool. The delivered views
     * replace those of the previous request in expressViews.
     */
    public void loadExpressFeedAd(Context activity, int count, int width, int height, final ExpressAdCallback callback) {
        // A rejected request reports an empty message.
        if (!UserSettings.isNormal(activity)) {
            callback.onAdFailed("");
            return;
        }

        if (expressIds == null || expressIds.size() == 0) {
            initExpressIds();
        }
        int point = randomIndex(expressIds.size());
        String codeId = expressIds.get(point);
        ADSize adSize = new ADSize(width, height);
        // The listener forwards onADLoaded, onNoAD and onRenderFail. onRenderFail is reported per
        // failing view, so one request can produce onADLoaded followed by onAdFailed.
        expressAd = new NativeExpressAD(activity, adSize, codeId, new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                callback.onADLoaded(adList);
                // Clearing first keeps only the newest batch; an empty adList leaves expressViews
                // empty.
                expressViews.clear();
                expressViews.addAll(adList);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                callback.onAdFailed("onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {

            }

            @Override
            public void onADExposure(NativeExpressADView adView) {

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {

            }

            @Override
            public void onADClosed(NativeExpressADView adView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                // Message is the SDK text followed by the code, so message "msg" with code 1
                // becomes "msg错误码-1".
                callback.onAdFailed(adError.getErrorMsg() + "错误码-" + adError.getErrorCode());
            }
        });

        //设置视频播放策略

        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        // Options are set before loadAD so they apply to this request: auto play policy value 0,
        // with autoplay muted.
        expressAd.setVideoOption(option);

        // count is the number of ads requested; results arrive only in the listener.
        expressAd.loadAD(count);
    }

    /**
     * Same flow as loadExpressFeedAd but draws from expressFeedIds, and overwrites the same
     * expressAd and expressViews fields.
     */
    public void loadNativeExpressAd(Context context, int count, int width, int height, final ExpressAdCallback callback) {
        if (!UserSettings.isNormal(context)) {
            callback.onAdFailed("");
            return;
        }

        if (expressFeedIds == null || expressFeedIds.size() == 0) {
            initExpressFeedIds();
        }
        int point = randomIndex(expressFeedIds.size());
        String codeId = expressFeedIds.get(point);
        ADSize adSize = new ADSize(width, height);
        expressAd = new NativeExpressAD(context, adSize, codeId, new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                callback.onADLoaded(adList);
                expressViews.clear();
                expressViews.addAll(adList);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                callback.onAdFailed("onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {

            }

            @Override
            public void onADExposure(NativeExpressADView adView) {

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {

            }

            @Override
            public void onADClosed(NativeExpressADView adView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                callback.onAdFailed(adError.getErrorMsg() + "错误码-" + adError.getErrorCode());
            }
        });

        //设置视频播放策略
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        expressAd.setVideoOption(option);

        expressAd.loadAD(count);
    }

    /**
     * 加载激励视频
     *
     * @param activity：上下文
     */
    public void loadRewardVideo(final Activity activity, final RewardCallback callback) {
        // A rejected request calls onError with an empty message.
        if (!UserSettings.isNormal(activity)) {
            callback.onError("");
            return;
        }
        if (rewardIds == null || rewardIds.size() == 0) {
            initRewardIds();
        }
        int point = randomIndex(rewardIds.size());
        String codeId = rewardIds.get(point);
        // rewardVideoAd holds only the latest request. onADLoad shows the ad of its own request,
        // even when a second call is made before the first load finishes.
        final RewardVideoAD[] requestAd = new RewardVideoAD[1];
        rewardVideoAd = requestAd[0] = new RewardVideoAD(activity, codeId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Shows as soon as the load completes. showRewardVideo checks the shown state and
                // expiry first and reports problems through onError.
                showRewardVideo(requestAd[0], callback);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward() {
                // The only success signal; closing or completing the video is not passed to the
                // caller.
                callback.onReward();
            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {

            }

            @Override
            public void onError(AdError adError) {
                // Only the SDK message is forwarded; the error code is dropped.
                callback.onError(adError.getErrorMsg());
            }
        });
        // requestAd[0] was assigned on the same line as rewardVideoAd, so this starts the load on
        // the object the listener will show.
        rewardVideoAd.loadAD();
    }

    /**
     * 展示激励视频广告
     *
     * @param ad：RewardVideoAD对象
     */
    private void showRewardVideo(RewardVideoAD ad, RewardCallback callback) {
        // Three outcomes: show, expired, or not showable. Each failure goes to onError with its
        // own message, and nothing is retried here.
        if (ad != null) {
            if (!ad.hasShown()) {
                // Example: with an expire timestamp of 60000 and a current time of 59500, 59500 <
                // 59000 is false, so the ad counts as expired although 500 ms remain.
                long delta = 1000;
                // 距离过期不足 delta 毫秒时视为已过期
                if (SystemClock.elapsedRealtime() < (ad.getExpireTimestamp() - delta)) {
                    ad.showAD();//展示广告
                } else {
                    callback.onError("视频过期，尝试重新获取视频");
                }
            } else {
                callback.onError("获取激励视频失败，尝试重新获取视频");
            }
        } else {
            callback.onError("获取激励视频失败");
        }
    }

    /**
     * Returns 0 to tatolIndex-1. tatolIndex must be positive because Random.nextInt throws for
     * zero or less, which is why every caller refills an empty pool first.
     */
    private int randomIndex(int tatolIndex) {
        Random random = new Random();
        return random.nextInt(tatolIndex);
    }


    //加载元素自渲染广告
    public void loadUnifiedNativeAd(Context context, int count, final NativeUnifiedAdCallback callback) {
        // A rejected request uses code 1 with an empty message. The empty-list case below also
        // uses code 1, so the code alone does not tell the two apart.
        if (!UserSettings.isNormal(context)) {
            callback.onError(1, "");
            return;
        }
        if (unifiedIds == null || unifiedIds.size() == 0) {
            initUnifiedIds();
        }
        int point = randomIndex(unifiedIds.size());
        String codeId = unifiedIds.get(point);
        // Success only when the list is non-null and non-empty; otherwise the caller gets
        // onError(1, "无广告").
        NativeUnifiedAD unifiedAD = new NativeUnifiedAD(context, codeId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && list.size() > 0) {
                    callback.onAdLoaded(list);
                } else {
                    callback.onError(1, "无广告");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                callback.onError(adError.getErrorCode(), adError.getErrorMsg());
            }
        });
        // Play policy 1 and container render 1 are set before loadData so they apply to this
        // request.
        unifiedAD.setVideoPlayPolicy(1);
        unifiedAD.setVideoADContainerRender(1);
        unifiedAD.loadData(count);

    }

    /**
     * Outcome of either express loader. onAdFailed can follow onADLoaded when a view fails to
     * render.
     */
    public interface ExpressAdCallback {
        void onADLoaded(List<NativeExpressADView> adList);

        void onAdFailed(String errorMessage);
    }

    /**
     * onReward fires only when the SDK grants the reward. onError covers the settings rejection,
     * load errors and the show checks.
     */
    public interface RewardCallback {
        void onError(String errorMessage);

        void onReward();
    }

    public interface NativeUnifiedAdCallback {

        void onAdLoaded(List<NativeUnifiedADData> adDatas);

        void onError(int errorCode, String errorMessage);
    }

    /**
     * onADTick carries the SDK countdown. onSplashFailed covers both the settings rejection and
     * the no-ad case.
     */
    public interface SplashCallback {
        void onADTick(long millisUntilFinished);

        void onAdDismissed();

        void onSplashFailed();
    }

}
