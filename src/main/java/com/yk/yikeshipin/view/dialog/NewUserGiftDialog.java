/*
 * Shows a full-screen new-user gift window. Its open button plays a rewarded ad, and once the ad
 * pays out, doubleCoins claims the gift with IntCodes.typeThirteen and the window closes. The ad
 * network comes from a queue of configs fetched in the constructor; each tap uses up one entry,
 * and the queue is refilled when emptied. The listener receives "dialogDismiss" on every close and
 * "getCoinSuccess" with the response after a successful claim. The window opens only through
 * show().
 */
package com.yk.yikeshipin.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.yk.yikeshipin.IntCodes;
import com.yk.yikeshipin.R;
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

import io.reactivex.disposables.Disposable;

public class NewUserGiftDialog {

    private Activity activity;

    /**
     * Shown by playAd. It is closed by the ad callbacks, by the no-ads claim, or by loadAdConfigs
     * when the fetch was started for a tap that found the queue empty.
     */
    private LoadingDialog loadingDialog;
    private GoldApi api;
    private final Dialog dialog;

    private ActionListener listener;

    // 广告配置相关变量
    private boolean adConfigLoading = false;
    // 预加载期间广告仍在加载，此时配置返回不关闭加载框
    private boolean silentRefetch = false;
    /**
     * The head entry's type picks the network: "1" TT reward video, "2" GDT reward video, "3"
     * PelnoTraAdManager. playAd removes one entry per tap.
     */
    private List<AdConfigBean> adConfigs = new ArrayList<>();

    /**
     * Builds the window but does not show it. Outside touches don't close it, and no key listener
     * is set, so the back key keeps the Dialog default.
     */
    public NewUserGiftDialog(Activity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialog(activity);
        api = new GoldApi();

        dialog = new Dialog(this.activity, R.style.DefaultFullScreenDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onAction("dialogDismiss", null);
                }
            }
        });

        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_new_user_gift, null);
        dialog.setContentView(root);

        Button openButton = root.findViewById(R.id.open_button);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This string reaches only the type "1" path, as its TT slot code.
                playAd("YOUR_AD_SLOT_ID");
            }
        });

        ImageView close = root.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // 初始化时预加载广告配置
        loadAdConfigs();
    }

    /**
     * Type "1": a reward closes the loading dialog and claims the gift. An error shows a toast and
     * leaves the gift window open for another tap.
     */
    private void showRewardVideo(String rewardAdId) {
        TtAdManager.getInstance()
                .loadRewardVideo(activity, rewardAdId, new TtAdManager.TtRewardCallback() {
                    @Override
                    public void onRewardVerified() {
                        //广告加载并播放完成
                        loadingDialog.dismissLoading();//加载框消失
                        //领取礼品金币
                        requestNewUserGift(IntCodes.typeThirteen);
                    }

                    @Override
                    public void onError(int code, String message) {//加载错误后回调
                        ToastUtils.showAppToast(message);
                        loadingDialog.dismissLoading();//加载框消失
                    }
                });
    }

    /**
     * Both outcomes close the gift window, so a failed claim can't be retried from it. Success
     * also reports get_newuser_gift and hands the response to the listener.
     */
    private void requestNewUserGift(int taskId) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", taskId);
        api.doubleCoins(param, new BaseObserver<GoldDoubleBean>(activity, new ResultCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int type, GoldDoubleBean obj, String msg) {
                EventReporter.reportTestEvent(activity, "get_newuser_gift", null);

                dismissDialog();
                if (listener != null) {
                    listener.onAction("getCoinSuccess", obj);
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.showAppToast(error);
                dismissDialog();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        }));
    }

    /**
     * Type "2": an error shows its message as a toast; a reward claims the gift.
     */
    private void showGdtVideo(Activity activity) {
        GdtAdManager.getInstance().loadRewardVideo(activity, new GdtAdManager.RewardCallback() {
            @Override
            public void onError(String message) {
                ToastUtils.showAppToast(message);
                loadingDialog.dismissLoading();//加载框消失
            }

            @Override
            public void onReward() {
                //广告加载并播放完成
                loadingDialog.dismissLoading();//加载框消失

                requestNewUserGift(IntCodes.typeThirteen);
            }
        });
    }

    /**
     * With ads off, claims the gift directly. Unlike CoinDoubleDialog, an empty queue keeps the
     * loading dialog up until a fetch returns. For example, if the first tap comes before configs
     * arrive, silentRefetch is set false, so whichever fetch finishes next closes the loader;
     * nothing plays after that, so the user taps again.
     */
    private void playAd(String rewardAdId) {
        loadingDialog.showLoading();
        //判断是否显示广告
        if (!UserSettings.isShowAd(activity)) {
            loadingDialog.dismissLoading();//加载框消失
            //领取礼品金币
            requestNewUserGift(IntCodes.typeThirteen);
        } else {
            // 优先使用缓存的配置
            if (adConfigs.size() > 0) {
                String adType = adConfigs.get(0).getAdType();
                if (adType.equals("1")) {
                    showRewardVideo(rewardAdId);
                } else if (adType.equals("2")) {
                    showGdtVideo(activity);
                } else if (adType.equals("3")) {
                    showInterstitial(activity);
                } else {
                    loadingDialog.dismissLoading();//加载框消失
                }
                adConfigs.remove(0); // 移除已使用的配置
                
                // 如果缓存配置用完了，预加载新的配置
                if (adConfigs.size() == 0) {
                    // Set before the refill so its response leaves the loading dialog alone while
                    // the ad just started is still using it.
                    silentRefetch = true;
                    loadAdConfigs();
                }
            } else {
                // 如果没有预加载的配置，则重新加载
                silentRefetch = false;
                if (!adConfigLoading) {
                    loadAdConfigs();
                }
            }
        }
    }

    /**
     * Type "3": a show failure closes the loading dialog without a toast; a reward claims the
     * gift.
     */
    private void showInterstitial(Activity activity) {
        PelnoTraAdManager.getInstance().initRewardAd(activity, new PelnoTraAdManager.AdShowCallback() {
            @Override
            public void onAdShowFailed(String unitId, String errorMessage, String platform) {
                loadingDialog.dismissLoading();//加载框消失
            }

            @Override
            public void onAdRewarded() {
                //广告加载并播放完成
                loadingDialog.dismissLoading();//加载框消失
                requestNewUserGift(IntCodes.typeThirteen);
            }
        });
    }

    /**
     * 加载广告配置（缓存）
     */
    public void loadAdConfigs() {
        // On success, replaces the queue's contents with the fetched list. Both outcomes close the
        // loading dialog only when silentRefetch is false, then reset the flag, so a later fetch
        // closes the loader by default.
        adConfigLoading = true;
        HashMap<String, Object> requestParams = new HashMap<>();

        api.getAdConfig(requestParams, new BaseObserver<>(new ResultCallback<List<AdConfigBean>>() {
            @Override
            public void onSuccess(int type, List<AdConfigBean> obj, String msg) {
                adConfigLoading = false;
                
                if (adConfigs != null && adConfigs.size() > 0) {
                    adConfigs.clear();
                }
                adConfigs.addAll(obj);
                
                // 只是缓存配置，不立即显示广告
                if (!silentRefetch) {
                    loadingDialog.dismissLoading();
                }
                silentRefetch = false;
            }

            @Override
            public void onError(int code, String error) {
                adConfigLoading = false;
                if (!silentRefetch) {
                    loadingDialog.dismissLoading();
                }
                silentRefetch = false;
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        }));
    }


    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ActionListener {
        void onAction(String actionCode, Object obj);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * The isShowing check stops repeated calls from reopening an open window.
     */
    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog.show();
    }
}
