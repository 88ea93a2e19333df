/*
 * Startup screen that prepares a user session and then shows a splash ad or goes to MainActivity.
 * initView creates the API client and requests permissions. The permission result calls
 * guestLogin, which uses the existing login or fetches a guest token, and then loadConfig.
 * loadConfig saves the configuration and chooses between a TtAdManager ad, a GdtAdManager ad, or
 * MainActivity. Separately, initData fetches the splash ad list when none is cached and reports an
 * open_app event. Every exit goes through goToMain.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.StringConstants;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.AdConfigBean;
import com.yk.yikeshipin.bean.ConfigBean;
import com.yk.yikeshipin.bean.GuessBean;
import com.yk.yikeshipin.api.MiscApi;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.ScreenUtil;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.ads.GdtAdManager;
import com.yk.yikeshipin.ads.TtAdManager;
import com.yk.yikeshipin.analytics.EventReporter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * 闪屏页
 */

public class SplashActivity extends MBaseActivity {
    @BindView(R.id.mSplashContainer)
    FrameLayout mSplashContainer;
    @BindView(R.id.skipView)
    TextView skip_view;
    @BindView(R.id.skipViewClick)
    TextView skip_view_click;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Created in initView; guestLogin, loadConfig and loadAdConfig all send their requests through
     * it.
     */
    private MiscApi apiManager;

    /**
     * Holds the combined permission result; only showSkipAd reads it.
     */
    private boolean permissionGranted = false;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // The splash list is fetched only when none is stored. Its result is saved for later and
        // does not gate navigation.
        if (UserSettings.getSplashList(this)==null){
            loadAdConfig();
        }
        // The open_app event is reported on every run of initData, separate from the login and
        // config requests.
        EventReporter.reportEvent(this,"open_app",null);

    }

    @Override
    public void initView() {
        apiManager = new MiscApi();
        requestPermissions();
        skip_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
    }


    private void goToMain() {
        // Ad callbacks and the skip tap can all reach this method, and the check keeps
        // MainActivity from being started twice.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        // The top entry of ActivityStack is finished right after MainActivity is started, so the
        // splash screen is not left in the back stack.
        ActivityStack.getInstance().finishTop();
    }


     /**
     * 访客登录
     */
    private void guestLogin() {
        // An existing login skips the guest request and goes straight to loading the
        // configuration.
        if (UserSettings.isLoggedIn(this)) {
            //判断是否显示广告配置
            loadConfig();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // The guest token and customer id are saved before loadConfig is called.
            apiManager.getGuess(map, new BaseObserver<GuessBean>(new ResultCallback<GuessBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addSubscription(d);
                }

                @Override
                public void onSuccess(int code, GuessBean result, String msg) {
                    UserSettings.saveUserToken(SplashActivity.this, result.getToken());
                    UserSettings.saveUserId(SplashActivity.this, result.getCustomer_id());
                   loadConfig();
                }

                @Override
                public void onError(int code, String msg) {
                     // A failed guest login shows the server message and opens the main screen
                     // with no configuration and no ad.
                     showToast(msg);
                     goToMain();
                }
            }));
        }
    }

    private void showSplashAd() {
        // Uses the same 180 dp height reduction as ShowADActivity; the width is the full screen
        // width.
        int height = ScreenUtil.getScreenHeight(this) - ScreenUtil.dpToPx(this, 180);
        int width = ScreenUtil.getScreenWidth(this);
        TtAdManager.getInstance().loadSplashAd(this, width, height, 3000, new TtAdManager.TtSplashCallback() {
            @Override
            public void onSplashError(int what, String msg) {
                goToMain();
            }

            @Override
            public void onAdSkip() {
                goToMain();
            }

            @Override
            public void onAdTimeOver() {
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                View view = ad.getSplashView();
                // If the ad arrives after the screen has started finishing or lost its container,
                // the app moves on instead of showing it.
                if (view != null && mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                } else {
                    goToMain();
                }
            }
        });
    }

            private void showSkipAd() {
        // False whenever any of the three permissions was refused, and in that case the
        // GdtAdManager ad is skipped.
        if (permissionGranted) {
            skip_view_click.setVisibility(View.VISIBLE);
            GdtAdManager.getInstance().showSplashAd(this, mSplashContainer,skip_view_click,0, new GdtAdManager.SplashCallback() {
                @Override
                public void onAdDismissed() {
                    goToMain();
                }

                @Override
                public void onSplashFailed() {
                    goToMain();
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    skip_view.setVisibility(View.VISIBLE);
                    // Counts down in rounded whole seconds; for example, 1499 ms shows "1".
                    skip_view.setText(Math.round(millisUntilFinished / 1000f) + "");
                }
            });
        } else {
            goToMain();
        }
    }

    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // request emits a single Boolean that is true only when all three permissions are
            // granted. guestLogin waits for that answer, so the whole startup chain waits for the
            // permission dialog.
            new RxPermissions(this)
                    .request(Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean permission) throws Exception {
                            permissionGranted = permission;
                            guestLogin();
                        }
                    });
        } else {
            // Below Android M, permissions are granted at install, so the chain starts at once.
            permissionGranted = true;
            guestLogin();
        }
    }

    //加载广告配置
    private void loadConfig() {
        HashMap<String, Object> map = new HashMap<>();
        apiManager.getConfig(map, new BaseObserver<ConfigBean>(new ResultCallback<ConfigBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(int code, ConfigBean result, String msg) {
                //保存广告配置信息
                UserSettings.saveConfig(SplashActivity.this, result);
                //判断显示广告
                if (UserSettings.isHidden(SplashActivity.this) && UserSettings.isShowAd(SplashActivity.this)) {
                    // Same type mapping as ShowADActivity: empty falls back to the ad platform,
                    // "1" selects TtAdManager, and "2" or "3" select GdtAdManager.
                    String type = UserSettings.pollSplashAd(SplashActivity.this);
                    switch (type) {
                        case "":
                            if (UserSettings.getAdPlatform(SplashActivity.this).equals(StringConstants.ttAdPlatform)) {
                                showSplashAd();
                            } else {
                                showSkipAd();
                            }
                            break;
                        case "1":
                            showSplashAd();
                            break;
                        case "2":
                        case "3":
                            showSkipAd();
                            break;
                        default:
                            goToMain();
                            break;
                    }
                } else {
                    goToMain();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed config request opens the main screen with no ad.
                goToMain();
            }
        }));
    }

    private void loadAdConfig(){
        HashMap<String, Object> map = new HashMap<>();
        apiManager.getAdConfig(map, new BaseObserver<>(new ResultCallback<List<AdConfigBean>>() {
            @Override
            public void onSuccess(int code, List<AdConfigBean> result, String msg) {
                UserSettings.saveSplashList(SplashActivity.this,result);
            }

            @Override
            public void onError(int code, String msg) {
                // A failure only shows a toast; navigation continues through the login chain.
                ToastUtils.showAppToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

}
