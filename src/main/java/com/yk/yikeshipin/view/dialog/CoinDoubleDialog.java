/*
 * Shows a full-screen coin-doubling offer, plays a rewarded ad when the user accepts, then asks
 * the server to double the coins and shows the result in the same window. showDoubleCoinDialog
 * stores the scene and ids and fills the offer view. The action button goes through playRewardAd,
 * whose ad callbacks pick requestCoinDoubleById, requestSignDouble or requestCoinDouble by scene.
 * Two queues of ad configs are fetched in the constructor and refilled when emptied; each reward
 * tap and each banner display uses up one entry. A sign double reopens the offer view with scene
 * "sign", while the other requests switch to showCoinResult.
 */
package com.yk.yikeshipin.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.yk.yikeshipin.IntCodes;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.AdConfigBean;
import com.yk.yikeshipin.bean.GoldDoubleBean;
import com.yk.yikeshipin.api.GoldApi;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.ads.GdtAdManager;
import com.yk.yikeshipin.ads.TtAdManager;
import com.yk.yikeshipin.ads.PelnoTraAdManager;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 金币翻倍弹窗
 *
 */

public class CoinDoubleDialog {
    /**
     * The window is shown only through showDialogFullScreen. With ads off that happens at once;
     * with ads on it happens when a banner load succeeds or fails, or at once when no usable
     * banner config is cached.
     */
    private Activity activity;
    /**
     * Created once and reused for both the offer view and the result view. showDialogFullScreen
     * calls show only when it is not already showing, so later showBannerAd calls change the
     * contents without opening a second window.
     */
    private final Dialog dialog;
    /**
     * Shows the remaining ad display seconds while the close button is hidden; startCountdown
     * decides which of the two is visible.
     */
    private TextView countdownText;
    private TextView titleText;

    private TextView coinCountText;
    private TextView coinLabelText;
    private TextView actionButton;
    private ImageView coinIcon;

    private ImageView closeButton;

    /**
     * Called from the dialog's dismiss listener, so it fires on every close: the close button,
     * dismissDialog, and the "newUser" login path.
     */
    private DismissListener listener;

    /**
     * Chooses both the login check on tap and the server request that follows a reward. "newUser"
     * and "videoDetail" use requestCoinDoubleById(taskId), "userSign" uses
     * requestSignDouble(tmpId), and any other value uses requestCoinDouble. It is null until
     * showDoubleCoinDialog runs, and a switch on a null String throws NullPointerException, so
     * that call must come before any tap.
     */
    private String scene;
    /**
     * taskId, tmpId and bubbleId are overwritten by both showDoubleCoinDialog and showCoinResult;
     * requestCoinDouble sends all three.
     */
    private int taskId;
    private int tmpId;
    private int bubbleId;
    /**
     * Shown at the start of playRewardAd. Each branch there either closes it at once or leaves
     * that to the callback of the ad it starts.
     */
    private LoadingDialog loadingDialog;


    /**
     * Read as the slot code only by loadTtNativeAd; the GDT banner loader is called without it.
     */
    private String bannerAdId; //横幅广告id
    /**
     * Passed as the slot code only to TtAdManager.loadRewardVideo; the GDT and PelnoTraAdManager
     * reward paths are called without it.
     */
    private String rewardAdId; //激励视频id

    private FrameLayout adContainer;
    private TextView withdrawText;

    // 激励视频广告配置请求相关变量
    private boolean rewardConfigLoading = false;
    /**
     * Queue of ad configs. The head entry's type picks the network ("1" TtAdManager, "2"
     * GdtAdManager, "3" PelnoTraAdManager), and each tap consumes one entry.
     */
    private List<AdConfigBean> rewardAdConfigs = new ArrayList<>();

    // 横幅广告配置请求相关变量
    private boolean bannerConfigLoading = false;
    /**
     * Same shape as the reward queue but used by showBannerAd: type "1" loads a TT native express
     * ad, and "2" and "3" both load a GDT native express ad.
     */
    private List<AdConfigBean> bannerAdConfigs = new ArrayList<>();
    private final GoldApi api = new GoldApi();


    /**
     * Builds the window and wires its views but does not show it. The window first opens when
     * showDoubleCoinDialog or showCoinResult reaches showBannerAd. Both config fetches start here,
     * so the queues can be filled before the first tap.
     */
    public CoinDoubleDialog(Activity activity) {
        loadingDialog = new LoadingDialog(activity);
        this.activity = activity;
        this.dialog = new Dialog(activity, R.style.DefaultFullScreenDialog);
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_coin_double, null);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the back key, so it never closes the dialog;
        // other keys keep their default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });

        titleText = root.findViewById(R.id.title_text);
        coinLabelText = root.findViewById(R.id.coin_label);
        coinIcon = root.findViewById(R.id.coin_icon);
        actionButton = root.findViewById(R.id.action_button);
        coinCountText = root.findViewById(R.id.coin_count);
        adContainer = root.findViewById(R.id.ad_container);
        countdownText = root.findViewById(R.id.countdown);
        closeButton = root.findViewById(R.id.close);
        withdrawText = root.findViewById(R.id.withdraw);

        withdrawText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpUtil.WithDrawMoneyActivity();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // Without login, "newUser" closes the dialog before opening the login page, while
        // "videoDetail" leaves it open behind that page. "userSign" and other scenes skip the
        // login check and report action_coin_double before playing the ad.
        actionButton.setOnClickListener(v -> {
            switch (scene) {
                case "newUser"://新人金币
                    // 授权登录
                    if (UserSettings.isLoggedIn(activity)) {
                        playRewardAd(rewardAdId);
                    } else {
                        dismissDialog();
                        PageJumpUtil.LoginInWxActivity();
                    }
                    break;
                case "videoDetail"://看视频金币
                    // 授权登录
                    if (UserSettings.isLoggedIn(activity)) {
                        playRewardAd(rewardAdId);
                    } else {
                        PageJumpUtil.LoginInWxActivity();
                    }
                    break;
                case "userSign"://签到
                    EventReporter.reportTestEvent(activity, "action_coin_double", null);//埋点
                    playRewardAd(rewardAdId);
                    break;
                default:
                    EventReporter.reportTestEvent(activity, "action_coin_double", null);//埋点
                    playRewardAd(rewardAdId);
                    break;
            }
        });

        // 初始化时预加载广告配置
        loadRewardConfigs();
        loadBannerConfigs();
    }

    /**
     * With ads off, skips the video and goes straight to the scene's server request. Otherwise the
     * head config is removed whatever its type, so an unknown type uses up its entry and only
     * closes the loading dialog. For example, with queue types ["9","1"] the first tap shows
     * nothing and the second plays a TT video. An empty queue closes the loading dialog and starts
     * a fetch unless one is running, and nothing plays when that fetch returns, so the user taps
     * again.
     */
    private void playRewardAd(String rewardAdId) {
        loadingDialog.showLoading();
        //判断是否显示广告
        if (!UserSettings.isShowAd(activity)) {
            loadingDialog.dismissLoading();
            switch (scene) {
                case "newUser"://新人金币
                    requestCoinDoubleById(taskId);
                    break;
                case "userSign"://签到
                    requestSignDouble(tmpId);
                    break;
                case "videoDetail"://看视频金币
                    requestCoinDoubleById(taskId);
                    break;
                default:
                    requestCoinDouble();
                    break;
            }
        } else {
            // 优先使用缓存的配置
            if (rewardAdConfigs.size() > 0) {
                String adType = rewardAdConfigs.get(0).getAdType();
                if (adType.equals("1")) {
                    playRewardVideo(activity, rewardAdId);
                } else if (adType.equals("2")) {
                    showGdtRewardVideo(activity);
                } else if (adType.equals("3")) {
                    showInterstitialAd(activity);
                } else {
                    loadingDialog.dismissLoading();//加载框消失
                }
                rewardAdConfigs.remove(0); // 移除已使用的配置
                
                // 如果缓存配置用完了，预加载新的配置
                if (rewardAdConfigs.size() == 0) {
                    loadRewardConfigs();
                }
            } else {
                // 如果没有预加载的配置，则重新加载
                loadingDialog.dismissLoading();//加载框消失
                if (!rewardConfigLoading) {
                    loadRewardConfigs();
                }
            }
        }
    }

    /**
     * Type "3" reward path. A show failure closes the loading dialog without a toast. A reward
     * runs the same scene dispatch as the other networks, and only the default scene reports
     * coin_double_success.
     */
    private void showInterstitialAd(Activity activity) {
        PelnoTraAdManager.getInstance().initRewardAd(activity, new PelnoTraAdManager.AdShowCallback() {
            @Override
            public void onAdShowFailed(String unitId, String errorMessage, String platform) {
                loadingDialog.dismissLoading();//加载框消失
            }

            @Override
            public void onAdRewarded() {
                //广告加载并播放完成
                loadingDialog.dismissLoading();//加载框消失
                if (scene.equals("newUser")) {
                    requestCoinDoubleById(taskId);
                } else if (scene.equals("userSign")) {
                    requestSignDouble(tmpId);
                } else if (scene.equals("videoDetail")) {
                    requestCoinDoubleById(taskId);
                } else {
                    EventReporter.reportTestEvent(CoinDoubleDialog.this.activity, "coin_double_success", null);
                    requestCoinDouble();
                }
            }
        });
    }

    /**
     * Default-scene claim: sends the three stored ids to receiveTaskReward and, on success, swaps
     * in the result view with the same ids. An error only shows a toast, and the offer stays, so
     * another tap uses up another reward config.
     */
    private void requestCoinDouble() {
        Map<String, Object> param = new HashMap<>();
        param.put("task_id", taskId);
        param.put("tmp_id", tmpId);
        param.put("bubble_id", bubbleId);
        api.receiveTaskReward(param, new BaseObserver<GoldDoubleBean>(activity, new ResultCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int type, GoldDoubleBean obj, String msg) {
                showCoinResult(taskId, tmpId, bubbleId, obj.getTopContent(), obj.getMyCoinNumber(), bannerAdId);
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.showAppToast(error);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        }));
    }

    /**
     * Decides when the window opens. If ads are off, the queue is empty or the head type is
     * unknown, the ad area is hidden and the window opens at once. Otherwise opening waits for the
     * chosen loader's callback. loadTtNativeAd reads the bannerAdId field, which both callers set
     * just before calling here. Showing the offer and then the result therefore uses two banner
     * entries.
     */
    private void showBannerAd(String bannerAdId) {
        if (!UserSettings.isShowAd(activity)) {
            // INVISIBLE rather than GONE keeps the ad area's space in the layout, so the window
            // keeps the same shape with or without a banner.
            adContainer.setVisibility(View.INVISIBLE);
            //显示对话框
            showDialogFullScreen();
        } else {
            // 优先使用缓存的配置
            if (bannerAdConfigs.size() > 0) {
                String adType = bannerAdConfigs.get(0).getAdType();
                if (adType.equals("1")) {
                    loadTtNativeAd();
                } else if (adType.equals("2")) {
                    loadNativeExpressAd();
                } else if (adType.equals("3")) {
                    loadNativeExpressAd();
                } else {
                    adContainer.setVisibility(View.INVISIBLE);
                    //显示对话框
                    showDialogFullScreen();
                }
                bannerAdConfigs.remove(0); // 移除已使用的配置
                
                // 如果缓存配置用完了，预加载新的配置
                if (bannerAdConfigs.size() == 0) {
                    loadBannerConfigs();
                }
            } else {
                // 如果没有预加载的配置，则重新加载
                if (!bannerConfigLoading) {
                    loadBannerConfigs();
                }
                adContainer.setVisibility(View.INVISIBLE);
                //显示对话框
                showDialogFullScreen();
            }
        }
    }

    /**
     * Loads one GDT native express ad and opens the window in both callbacks, so a failed load
     * still shows the dialog with the ad area hidden.
     */
    private void loadNativeExpressAd() {
        GdtAdManager.getInstance().loadNativeExpressAd(activity, 1, -1, -2, new GdtAdManager.ExpressAdCallback() {
            @Override
            public void onAdFailed(String message) {
                adContainer.setVisibility(View.INVISIBLE);
                //显示对话框
                showDialogFullScreen();
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                //显示对话框
                showDialogFullScreen();

                if (adList == null || adList.isEmpty()) {
                    adContainer.setVisibility(View.INVISIBLE);
                } else {
                    adContainer.setVisibility(View.VISIBLE);
                    NativeExpressADView adView = adList.get(0);

                    // The container is shared by the offer view and the result view, so an earlier
                    // banner is cleared before the new one is added and rendered.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    adView.render();
                }
            }
        });
    }

    /**
     * The one place the window is opened. A finishing activity is skipped because ad and network
     * callbacks arrive asynchronously and may come after the page has started closing. Width and
     * height are set to MATCH_PARENT after each show.
     */
    private void showDialogFullScreen() {
        if (activity.isFinishing()) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Fit the dialog to display full screen
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * With ads off, the close button is visible at once. Otherwise intervalRange emits
     * displaySecond + 1 values, 0 up to displaySecond, the first with no delay and then one per
     * second. The text therefore counts down to 0: with 3 it reads 3, 2, 1, 0 over three seconds.
     * Completion then swaps in the close button. With 0, it shows 0 and completes at once.
     */
    private void startCountdown() {
        if (!UserSettings.isShowAd(activity)) {
            countdownText.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            countdownText.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            int displaySecond = UserSettings.getAdDisplaySecond(activity);
            // 每秒倒计时一次，结束后显示关闭按钮
            io.reactivex.Flowable.intervalRange(0L, displaySecond + 1, 0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        countdownText.setText(String.valueOf((int) (displaySecond - aLong)));
                    })
                    .doOnComplete(() -> {
                        countdownText.setVisibility(View.GONE);
                        closeButton.setVisibility(View.VISIBLE);
                    })
                    .subscribe();
        }
    }

    /**
     * Type "1" reward path, using slotCode as the TT slot. Unlike the GDT and PelnoTraAdManager
     * paths, an error shows its message as a toast before the loading dialog closes.
     */
    private void playRewardVideo(Activity activity, String slotCode) {
        TtAdManager.getInstance()
                .loadRewardVideo(activity, slotCode, new TtAdManager.TtRewardCallback() {
                    @Override
                    public void onRewardVerified() {
                        loadingDialog.dismissLoading();//加载框消失
                        //广告加载并播放完成
                        if (scene.equals("newUser")) {
                            requestCoinDoubleById(taskId);
                        } else if (scene.equals("userSign")) {
                            requestSignDouble(tmpId);
                        } else if (scene.equals("videoDetail")) {
                            requestCoinDoubleById(taskId);
                        } else {
                            EventReporter.reportTestEvent(CoinDoubleDialog.this.activity, "coin_double_success", null);
                            requestCoinDouble();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {//加载错误后回调
                        ToastUtils.showAppToast(message);
                        loadingDialog.dismissLoading();//加载框消失
                    }
                });
    }

    /**
     * Banner type "1": requests one TT native express ad for the bannerAdId slot. As in the GDT
     * loader, the window opens in both callbacks, and on success the first ad's express view
     * replaces the container's contents and is then rendered.
     */
    private void loadTtNativeAd() {
        TtAdManager.getInstance()
                .loadNativeExpress(activity, 280.0F, 0.0F, bannerAdId, 1, new TtAdManager.TtExpressCallback() {
                    @Override
                    public void onError(int code, String message) {
                        adContainer.setVisibility(View.INVISIBLE);
                        //显示对话框
                        showDialogFullScreen();
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        //显示对话框
                        showDialogFullScreen();

                        if (ads == null || ads.isEmpty()) {
                            adContainer.setVisibility(View.INVISIBLE);
                            return;
                        }
                        adContainer.setVisibility(View.VISIBLE);
                        // 获取需要的容器
                        View child = ads.get(0).getExpressAdView();
                        // 把view添加到容器中
                        adContainer.removeAllViews();
                        adContainer.addView(child);
                        ads.get(0).render();
                    }
                });
    }


    /**
     * The id sent here becomes taskId in the result view. Errors are shown as a toast, and the
     * offer view stays as it is.
     */
    private void requestCoinDoubleById(int id) {
        Map<String, Object> param = new HashMap<>();
        // Only the id goes to the server; tmpId and bubbleId pass to the result view unchanged.
        param.put("id", id);
        api.doubleCoins(param, new BaseObserver<GoldDoubleBean>(activity, new ResultCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int type, GoldDoubleBean obj, String msg) {
                showCoinResult(id, tmpId, bubbleId, obj.getTopContent(), obj.getMyCoinNumber(), bannerAdId);
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.showAppToast(error);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        }));
    }

    /**
     * Type "2" reward path. An error closes the loading dialog without a toast. A reward runs the
     * same scene dispatch as the other networks.
     */
    private void showGdtRewardVideo(Activity activity) {
        GdtAdManager.getInstance().loadRewardVideo(activity, new GdtAdManager.RewardCallback() {
            @Override
            public void onError(String message) {
                loadingDialog.dismissLoading();//加载框消失
            }

            @Override
            public void onReward() {
                loadingDialog.dismissLoading();//加载框消失
                if (scene.equals("newUser")) {
                    requestCoinDoubleById(taskId);
                } else if (scene.equals("userSign")) {
                    requestSignDouble(tmpId);
                } else if (scene.equals("videoDetail")) {
                    requestCoinDoubleById(taskId);
                } else {
                    EventReporter.reportTestEvent(CoinDoubleDialog.this.activity, "coin_double_success", null);
                    requestCoinDouble();
                }
            }
        });
    }

    //金币翻倍
    public void requestSignDouble(int id) {
        // A sign double ends in a new offer, not a result. On success, showDoubleCoinDialog
        // reopens the offer with scene "sign", IntCodes.typeOne as taskId, the returned sign id as
        // tmpId and bubbleId 0, keeping the stored ad ids. "sign" falls to the default case, so
        // the next reward goes through requestCoinDouble with those ids. The window is already
        // showing, so it stays open, and a fresh countdown starts.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        api.doubleSign(param,
                new BaseObserver<>(activity, new ResultCallback<GoldDoubleBean>() {
                    @Override
                    public void onSuccess(int type, GoldDoubleBean result, String msg) {
                        String title = result.getTopContent();
                        String coinCount = result.getMyCoinNumber();
                        showDoubleCoinDialog("sign", IntCodes.typeOne, result.getSignId(), 0, title, "观看30秒视频还可以再翻最高100倍", "金币翻倍", coinCount, bannerAdId, rewardAdId);
                    }

                    @Override
                    public void onError(int type, String msg) {
                        ToastUtils.showAppToast(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }));
    }

    public void dismissDialog() {
        // Does nothing when the window is not showing, so the dismiss listener fires only for a
        // real close.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setDismissListener(DismissListener listener) {
        this.listener = listener;
    }

    /**
     * 显示金币翻倍弹窗
     *
     * @param scene       场景
     * @param title       对话框标题
     * @param coinLabel   金币描述
     * @param taskDesc    按钮文本
     * @param buttonTitle 我的金币
     * @param bannerAdId  横幅广告id
     * @param rewardAdId  激励视频id
     */
    public void showDoubleCoinDialog(String scene, int taskId, int tmpId, int bubbleId, String title, String coinLabel, String taskDesc, String buttonTitle, String bannerAdId, String rewardAdId) {
        // Stores the scene, ids and ad ids for the later tap, adjusts the texts when ads are off
        // and fills the views. It then starts the countdown and the banner step, which opens the
        // window.
        this.scene = scene;
        this.taskId = taskId;
        this.tmpId = tmpId;
        this.bubbleId = bubbleId;


        this.bannerAdId = bannerAdId;
        this.rewardAdId = rewardAdId;

        // With ads off there is no video to watch. A taskDesc of "金币翻倍" also becomes the label;
        // any other taskDesc is replaced by "领取金币" with an empty label. taskDesc must not be null
        // here.
        if (!UserSettings.isShowAd(activity)) {
            // 如果不显示广告且按钮文本为"金币翻倍"，保持金币翻倍显示
            if (taskDesc.equals("金币翻倍")) {
                coinLabel = "金币翻倍";
            } else {
                // 其他情况下只显示领取金币按钮
                coinLabel = "";
                taskDesc = "领取金币";
            }
        }

        if (dialog == null) {
            return;
        }

        titleText.setText(title);
        coinCountText.setText("我的金币：" + buttonTitle);

        // These views are made visible again because showCoinResult hides them, and the same
        // window can be reused for a new offer, as the sign path does.
        coinLabelText.setVisibility(View.VISIBLE);
        coinLabelText.setText(coinLabel);
        coinIcon.setVisibility(View.VISIBLE);

        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(taskDesc);

        startCountdown();
        showBannerAd(bannerAdId);
    }


    /**
     * 显示金币领取结果
     *
     * @param title        对话框标题
     * @param buttonTitle  我的金币
     * @param bannerAdId   横幅广告id
     */
    public void showCoinResult(int taskId, int tmpId, int bubbleId, String title, String buttonTitle, String bannerAdId) {

        // Turns the window into the result view: the label, icon and action button are hidden and
        // the close button shows at once, without starting a countdown. scene and rewardAdId keep
        // their earlier values.
        this.taskId = taskId;
        this.tmpId = tmpId;
        this.bubbleId = bubbleId;

        this.bannerAdId = bannerAdId;

        if (dialog == null) {
            return;
        }

        titleText.setText(title);
        coinCountText.setText("我的金币：" + buttonTitle);

        coinLabelText.setVisibility(View.GONE);
        coinIcon.setVisibility(View.GONE);

        actionButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        // Uses up another banner config; if the window is already open, the banner is replaced in
        // place.
        showBannerAd(bannerAdId);
    }

    /**
     * 关闭对话框监听事件
     */
    public interface DismissListener {
        void onDismissed();
    }

    /**
     * 手动加载激励视频广告配置
     */
    public void loadRewardConfigs() {
        // Fetches a config list with empty params. On success it replaces the reward queue's
        // contents, and both outcomes clear the loading flag, which playRewardAd checks to avoid a
        // second concurrent fetch. Being public, it can also be called to refresh the queue from
        // outside.
        rewardConfigLoading = true;
        HashMap<String, Object> requestParams = new HashMap<>();

        api.getAdConfig(requestParams, new BaseObserver<>(new ResultCallback<List<AdConfigBean>>() {
            @Override
            public void onSuccess(int type, List<AdConfigBean> obj, String msg) {
                rewardConfigLoading = false;
                
                if (rewardAdConfigs != null && rewardAdConfigs.size() > 0) {
                    rewardAdConfigs.clear();
                }
                rewardAdConfigs.addAll(obj);
                // 只是缓存配置，不立即显示广告
            }

            @Override
            public void onError(int code, String error) {
                rewardConfigLoading = false;
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        }));
    }

    /**
     * 手动加载横幅广告配置
     */
    public void loadBannerConfigs() {
        // Same request as loadRewardConfigs but kept in its own queue, so banner displays and
        // reward taps use up entries independently.
        bannerConfigLoading = true;
        HashMap<String, Object> requestParams = new HashMap<>();

        api.getAdConfig(requestParams, new BaseObserver<>(new ResultCallback<List<AdConfigBean>>() {
            @Override
            public void onSuccess(int type, List<AdConfigBean> obj, String msg) {
                bannerConfigLoading = false;
                
                if (bannerAdConfigs != null && bannerAdConfigs.size() > 0) {
                    bannerAdConfigs.clear();
                }
                bannerAdConfigs.addAll(obj);
                // 只是缓存配置，不立即显示广告
            }

            @Override
            public void onError(int code, String error) {
                bannerConfigLoading = false;
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        }));
    }
}
