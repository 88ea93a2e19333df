/*
 * Drives the coin-task screen. Each public method builds a parameter map and calls one GoldApi
 * request, then passes the result to the view in mRootView; most failures show the server message
 * as a toast. Every request's Disposable goes to addSubscription. Claim and double requests turn
 * the returned top text and coin count into a share or ad prompt on the view. showAdAndReward
 * takes one entry from an ad-config queue that loadAdConfigs fills, shows the matching ad type,
 * and tells the view to grant the reward when the ad reports it. A sign-in success and a sign-day
 * load both end by reloading the task list.
 */
package com.yk.yikeshipin.presenter;

import android.app.Activity;

import com.yk.yikeshipin.IntCodes;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.bean.AdConfigBean;
import com.yk.yikeshipin.bean.BubbleListBean;
import com.yk.yikeshipin.bean.ConfigBean;
import com.yk.yikeshipin.bean.GoldDoubleBean;
import com.yk.yikeshipin.bean.GoldTaskListBean;
import com.yk.yikeshipin.bean.SignDayListBean;
import com.yk.yikeshipin.bean.UserInfoBean;
import com.yk.yikeshipin.api.GoldApi;
import com.yk.yikeshipin.mvp.view.GoldTaskView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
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

import io.reactivex.disposables.Disposable;

public class CoinTaskPresenter extends BasePresenter<GoldTaskView> {
    private Activity activity;
    private GoldApi coinModel;
    /**
     * Queue of ad configs filled by loadAdConfigs. Each time showAdAndReward runs with ads enabled
     * it reads and removes the head entry, so each entry picks the ad type for one reward.
     */
    private List<AdConfigBean> adConfigs;
    /**
     * True while an ad-config request is pending. showAdAndReward checks it so that an empty queue
     * does not start a second fetch. Both callbacks of that request reset it.
     */
    private boolean loading = false;
    /**
     * One dialog shared by the ad-config load and every ad path. showAdAndReward shows it, and the
     * ad callbacks or the config callbacks dismiss it.
     */
    private final LoadingDialog loadingDialog;

    public CoinTaskPresenter(Activity activity) {
        this.activity = activity;
        this.coinModel = new GoldApi();
        loadingDialog = new LoadingDialog(activity);
        adConfigs = new ArrayList<>();
    }

    public void loadConfig() {
        Map<String, Object> params = new HashMap<>();
        // The request has no parameters. Errors are ignored, and no toast is shown.
        coinModel.getConfig(params, new BaseObserver<>(new ResultCallback<ConfigBean>() {
            @Override
            public void onSuccess(int code, ConfigBean configBean, String msg) {
                // The config is saved on every success, whatever its tip type.
                UserSettings.saveConfig(activity, configBean);
                // Only a show-tip type of 1 reaches the view. Any other value just stores the
                // config.
                if (configBean.getShowTipType() == 1) {
                    mRootView.showConfig(configBean);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }


            @Override
            public void onError(int code, String msg) {

            }
        }));
    }

    public void loadAdConfigs() {
        // Set before the request goes out, so a showAdAndReward call made meanwhile sees it and
        // skips another fetch.
        loading = true;
        Map<String, Object> params = new HashMap<>();
        coinModel.getAdConfig(params, new BaseObserver<>(new ResultCallback<List<AdConfigBean>>() {
            @Override
            public void onSuccess(int code, List<AdConfigBean> adConfigBeans, String msg) {
                loading = false;
                // The queue is replaced, not appended to: old entries are cleared first, so after
                // a refill it holds only the latest server list.
                if (null != adConfigs && adConfigs.size() > 0) {
                    adConfigs.clear();
                }
                adConfigs.addAll(adConfigBeans);
                // Closes the loading dialog, which covers the case where showAdAndReward found no
                // config and waited on this request.
                loadingDialog.dismissLoading();
            }

            @Override
            public void onError(int code, String msg) {
                loading = false;
                // The flag is also cleared on failure, so a later showAdAndReward with an empty
                // queue will try again.
                loadingDialog.dismissLoading();
            }


            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }


    /*
     * 请求页面数据
     * */
    public void loadBubbles(boolean fresh) {
        Map<String, Object> params = new HashMap<>();
        // fresh is passed through to showBubbles unchanged. claimBubbleReward calls this with
        // false.
        coinModel.getBubbleList(params, new BaseObserver<>(new ResultCallback<BubbleListBean>() {
            @Override
            public void onSuccess(int code, BubbleListBean bubbleListBean, String msg) {
                mRootView.showBubbles(bubbleListBean, fresh);
                //获取成功，签到成功复位
                mRootView.showSignSuccess();
            }

            // The sign-success reset runs on failure as well, as it does in loadGoldTasks.
            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
                //签到成功复位
                mRootView.showSignSuccess();
            }


            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /*
     * 领取气泡
     * */
    public void claimBubbleReward(final int id) {
        Map<String, Object> params = new HashMap<>();
        // The bubble id is the only request parameter. It is also sent to the view in the bubble
        // slot of the share prompt.
        params.put("id", id);
        coinModel.receiveBubble(params, new BaseObserver<>(new ResultCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int code, GoldDoubleBean bubbleRewardBean, String msg) {
                // The bubbles are reloaded with fresh set to false: the view already removed the
                // claimed bubble, so only the balance is updated.
                loadBubbles(false);
                // Reports a get_coin analytics event once for each successful bubble claim.
                EventReporter.reportEvent(activity, "get_coin", null);
                String topContent = bubbleRewardBean.getTopContent();
                String coins = bubbleRewardBean.getMyCoinNumber();
                // Uses source tag "bubble" with zero id and tmp id. The two ad slot codes are
                // passed to the view as given.
                mRootView.showShareInfo("bubble", 0, 0, id, topContent, "观看30秒视频还可以再翻最高100倍", "金币翻倍", coins, "AD_CODE_ID_1", "AD_CODE_ID_4");
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }


            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /*
     * 请求签到数据
     * */
    public void loadSignDays() {
        Map<String, Object> params = new HashMap<>();
        coinModel.getSignDayList(params, new BaseObserver<>(new ResultCallback<List<SignDayListBean>>() {

            @Override
            public void onSuccess(int code, List<SignDayListBean> signDayListBeans, String msg) {
                mRootView.showSignDays(signDayListBeans);
                // The task list comes after the days, which the sign task's button reads.
                loadGoldTasks();
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }


            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /*
     * 请求任务列表
     * */
    public void loadGoldTasks() {
        Map<String, Object> params = new HashMap<>();
        // Like the requests below it, this observer is also given the activity, unlike the config,
        // ad-config and bubble loads.
        coinModel.getGoldTaskList(params, new BaseObserver<>(activity, new ResultCallback<GoldTaskListBean>() {
            @Override
            public void onSuccess(int code, GoldTaskListBean goldTaskListBean, String msg) {
                // Both outcomes call showSignSuccess. loadSignDays and claimSignReward both lead
                // here.
                mRootView.showTaskList(goldTaskListBean);
                //获取成功，签到成功复位
                mRootView.showSignSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
                //签到成功复位
                mRootView.showSignSuccess();
            }


            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /*
     * 领取任务奖励
     * */
    public void claimTaskReward(final String type, final int id, final int tmpId, final int bubbleId) {
        // The task, tmp and bubble ids are sent under their own keys. On success they are passed
        // unchanged to showAdInfo along with type.
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", id);
        params.put("tmp_id", tmpId);
        params.put("bubble_id", bubbleId);
        coinModel.receiveTaskReward(params, new BaseObserver<>(activity, new ResultCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int code, GoldDoubleBean goldDoubleBean, String msg) {
                String topContent = goldDoubleBean.getTopContent();
                String coins = goldDoubleBean.getMyCoinNumber();
                // Only one ad slot code goes with this prompt, unlike the two-code share prompts.
                mRootView.showAdInfo(type, id, tmpId, bubbleId, topContent, coins, "AD_CODE_ID_1");
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /**
     * 签到翻倍
     */
    public void doubleSignBonus(final int id, final int tmpId) {
        Map<String, Object> params = new HashMap<>();
        // Only the id is sent. tmpId is not part of the request and only travels to the view.
        params.put("id", id);
        coinModel.doubleCoins(params, new BaseObserver<>(activity, new ResultCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int code, GoldDoubleBean goldDoubleBean, String msg) {
                String topContent = goldDoubleBean.getTopContent();
                String coins = goldDoubleBean.getMyCoinNumber();
                // Differs from doubleSignCoins only in the second ad slot code passed to the view.
                mRootView.showShareInfo("sign", id, tmpId, 0, topContent, "观看30秒视频还可以再翻最高100倍", "金币翻倍", coins, "AD_CODE_ID_1", "AD_CODE_ID_2");
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /*
     * 签到翻倍
     * */
    public void doubleSignCoins(final int signId, final int tmpId) {
        Map<String, Object> params = new HashMap<>();
        // Same doubleCoins request as doubleSignBonus, with the sign id under the "id" key.
        params.put("id", signId);
        coinModel.doubleCoins(params, new BaseObserver<>(activity, new ResultCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int code, GoldDoubleBean goldDoubleBean, String msg) {
                String topContent = goldDoubleBean.getTopContent();
                String coins = goldDoubleBean.getMyCoinNumber();
                mRootView.showShareInfo("sign", signId, tmpId, 0, topContent, "观看30秒视频还可以再翻最高100倍", "金币翻倍", coins, "AD_CODE_ID_1", "AD_CODE_ID_3");
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /*
     * 签到翻倍
     * */
    public void doubleSignCoinsById(final int signId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", signId);
        // Calls the doubleSign endpoint, not doubleCoins like the other doubling methods.
        coinModel.doubleSign(params, new BaseObserver<>(activity, new ResultCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int code, GoldDoubleBean goldDoubleBean, String msg) {
                String topContent = goldDoubleBean.getTopContent();
                String coins = goldDoubleBean.getMyCoinNumber();
                // Here the id slot gets the constant IntCodes.typeOne, and the tmp slot gets the
                // sign id returned by the server instead of the caller's signId.
                mRootView.showShareInfo("sign", IntCodes.typeOne, goldDoubleBean.getSignId(), 0, topContent, "观看30秒视频还可以再翻最高100倍", "金币翻倍", coins, "AD_CODE_ID_1", "AD_CODE_ID_3");
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /*
     * 新人奖励翻倍
     * */
    public void doubleNewUserCoins(final int manId, final int tmpId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", manId);
        coinModel.doubleCoins(params, new BaseObserver<>(activity, new ResultCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int code, GoldDoubleBean goldDoubleBean, String msg) {
                String topContent = goldDoubleBean.getTopContent();
                String coins = goldDoubleBean.getMyCoinNumber();
                // New-user doubling goes to showAdInfo with the fixed type "getNewUserCoins" and a
                // zero bubble id, not to a share prompt.
                mRootView.showAdInfo("getNewUserCoins", manId, tmpId, 0, topContent, coins, "AD_CODE_ID_1");
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /*
     * 获取个人信息
     * */
    public void loadUserInfo() {
        Map<String, Object> param = new HashMap<>();
        // The stored customer id is the only parameter.
        param.put("customer_id", UserSettings.getCustomerId(activity));
        coinModel.getUserInfo(param, new BaseObserver<>(activity, new ResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(int code, UserInfoBean userInfoBean, String msg) {
                // Only the invite code, nickname and QR code are passed to showTip.
                mRootView.showTip(userInfoBean.getInviteCode(), userInfoBean.getCustomerNickname(),
                        userInfoBean.getQrcode());
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /*
     * 任务翻倍
     * */
    public void doubleTaskCoins(final int taskId, final int tmpId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", taskId);
        // Task doubling uses the doubleCoins endpoint and the "sign" source tag, with the task id
        // in the id slot.
        coinModel.doubleCoins(params, new BaseObserver<>(activity, new ResultCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int code, GoldDoubleBean goldDoubleBean, String msg) {
                String topContent = goldDoubleBean.getTopContent();
                String coins = goldDoubleBean.getMyCoinNumber();
                mRootView.showShareInfo("sign", taskId, tmpId, 0, topContent, "观看30秒视频还可以再翻最高100倍", "金币翻倍", coins, "AD_CODE_ID_1", "AD_CODE_ID_2");
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /*
    * 领取签到奖励
    * */
    public void claimSignReward(final int signId, final int tmpId) {
        Map<String, Object> params = new HashMap<>();
        // The sign request is sent with an empty map. signId and tmpId are only used for the view
        // prompt.
        coinModel.sign(params, new BaseObserver<>(activity, new ResultCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int code, GoldDoubleBean goldDoubleBean, String msg) {
                EventReporter.reportEvent(activity, "sign_success", null);
                // Reloading tasks here also resets the view's sign state, because loadGoldTasks
                // calls showSignSuccess on both outcomes.
                loadGoldTasks();
                String topContent = goldDoubleBean.getTopContent();
                String coins = goldDoubleBean.getMyCoinNumber();
                mRootView.showShareInfo("sign", signId, tmpId, 0, topContent, "观看30秒视频还可以再翻最高100倍", "金币翻倍", coins, "AD_CODE_ID_1", "AD_CODE_ID_2");
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /*
    * 按广告配置展示激励广告
    * */
    public void showAdAndReward(final Activity activity, String adSlotId, final String source, final int id, final int tmpId, final int bubbleId) {
        // Shown first. The paths below close it when ads are off, when the head config has an
        // unknown type, or inside the ad and config callbacks.
        loadingDialog.showLoading();
        //不展示广告时直接发放奖励
        if (!UserSettings.isAdEnabled(activity)) {
            loadingDialog.dismissLoading();
            mRootView.showTaskReward(source, id, tmpId, bubbleId);
        } else {
            if (adConfigs.size() > 0) {
                // Only the head entry is used: types "1", "2" and "3" choose the three ad helpers,
                // and any other type closes the dialog with no reward. For example, with types [2,
                // 1] queued, this call shows the type-2 ad and leaves [1] for the next call.
                String adType = adConfigs.get(0).getAdType();
                if (adType.equals("1")) {
                    showRewardVideoAd(activity, source, id, tmpId, bubbleId, adSlotId);
                } else if (adType.equals("2")) {
                    showFullScreenAd(activity, source, id, tmpId, bubbleId);
                } else if (adType.equals("3")) {
                    showInterstitialAd(activity, source, id, tmpId, bubbleId);
                } else {
                    loadingDialog.dismissLoading();
                }
                // The head is removed whatever its type, and a refill starts as soon as the last
                // entry is used, so the next call can find configs ready.
                adConfigs.remove(0);
                if (adConfigs.size() == 0) {
                    loadAdConfigs();
                }
            } else {
                // With an empty queue no ad is shown and no reward is granted on this call. A
                // fetch starts only if none is pending.
                if (!loading) {
                    loadAdConfigs();
                }
            }
        }
    }

    /*
    * 广告类型1：激励广告
    * */
    private void showRewardVideoAd(final Activity activity, final String source, final int id, final int tmpId, final int bubbleId, final String adSlotId) {
        // Only this ad type uses the caller's adSlotId. The reward is granted only in
        // onRewardVerified, and errors toast the SDK message.
        TtAdManager.getInstance().loadRewardVideo(activity, adSlotId, new TtAdManager.TtRewardCallback() {
            @Override
            public void onRewardVerified() {
                loadingDialog.dismissLoading();
                mRootView.showTaskReward(source, id, tmpId, bubbleId);
            }

            @Override
            public void onError(int code, String message) {
                loadingDialog.dismissLoading();
                mRootView.showToast(message);
            }
        });
    }

    /*
    * 广告类型2：激励广告
    * */
    private void showFullScreenAd(Activity activity, final String source, final int id, final int tmpId, final int bubbleId) {
        // Grants the reward in onReward. A failure closes the dialog and toasts the message.
        GdtAdManager.getInstance().loadRewardVideo(activity, new GdtAdManager.RewardCallback() {
            @Override
            public void onReward() {
                loadingDialog.dismissLoading();
                mRootView.showTaskReward(source, id, tmpId, bubbleId);
            }

            @Override
            public void onError(String msg) {
                loadingDialog.dismissLoading();
                mRootView.showToast(msg);
            }
        });
    }

    /*
    * 广告类型3：激励广告
    * */
    private void showInterstitialAd(Activity activity, final String source, final int id, final int tmpId, final int bubbleId) {
        // Grants the reward from onAdRewarded, the same as the other two ad types.
        PelnoTraAdManager.getInstance().initRewardAd(activity, new PelnoTraAdManager.AdShowCallback() {
            @Override
            public void onAdRewarded() {
                loadingDialog.dismissLoading();
                mRootView.showTaskReward(source, id, tmpId, bubbleId);
            }
            //展示失败只关闭加载框
            @Override
            public void onAdShowFailed(String errorCode, String errorMessage, String spaceid) {
                loadingDialog.dismissLoading();
            }
        });
    }
}
