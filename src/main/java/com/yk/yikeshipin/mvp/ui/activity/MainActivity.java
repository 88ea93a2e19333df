/*
 * Main screen that hosts five tab fragments in one container and switches between them by hiding
 * the current one and adding or showing the next. Startup runs as a chain: initData shows the
 * privacy dialog on first launch or calls checkAppVersion. Every outcome of the version check
 * leads to checkNotificationPermission, and from there to showSignTip, either directly or when the
 * notification dialog is dismissed. initView builds mainModel, the dialogs and the home fragment
 * that initData and the tab methods use, so it must run first. Tab changes, login state changes
 * and config refreshes also arrive from outside, through LiveDataBus keys and onReceiveEvent
 * codes.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.yk.yikeshipin.IntCodes;
import com.yk.yikeshipin.MApplication;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.api.MiscApi;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.ConfigBean;
import com.yk.yikeshipin.bean.GoldDoubleBean;
import com.yk.yikeshipin.bean.VersionUpdateBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.LiveDataBus;
import com.yk.yikeshipin.util.LocationManagerUtil;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.StringUtils;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.ads.PelnoTraAdManager;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.mvp.ui.fragment.GameFragment;
import com.yk.yikeshipin.mvp.ui.fragment.GoldCoinsFragment;
import com.yk.yikeshipin.mvp.ui.fragment.MineFragment;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.FindFragment;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.NewFullScreenSmallVideoFragment;
import com.yk.yikeshipin.view.dialog.CoinDoubleDialog;
import com.yk.yikeshipin.view.dialog.ViewDialogFragment;
import com.yk.yikeshipin.view.dialog.NewUserGiftDialog;
import com.yk.yikeshipin.view.dialog.PermissionDialog;
import com.yk.yikeshipin.view.dialog.MessageDialog;
import com.yk.yikeshipin.view.dialog.UpdateDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MainActivity extends MBaseActivity implements FindFragment.OnCoinClickListener {
    /**
     * Shown and hidden together with radBtnGold in every place that changes the coin tab's
     * visibility.
     */
    @BindView(R.id.fl_container)
    LinearLayout ll_coin;
    /**
     * Visible only while the game tab button is visible.
     */
    @BindView(R.id.ll_icon)
    LinearLayout  ll_icon;
    @BindView(R.id.rg_main)
    RadioGroup mRadioGroupMain;
    @BindView(R.id.radBtn_home)
    RadioButton mRadBtnHome;
    @BindView(R.id.radBtn_coin)
    RadioButton  radBtnGold;
    @BindView(R.id.radBtn_find)
    RadioButton  radBtnFind;
    @BindView(R.id.radBtn_game)
    RadioButton  mRadBtnGame;
    @BindView(R.id.radBtn_mine)
    RadioButton  radBtnMine;
    /**
     * An empty Fragment that is never added, so the first switchFragment call has something to
     * hide before any tab is current.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Stays null until initView builds it with the "action" bundle, so selectHomeTab must not run
     * earlier.
     */
    private NewFullScreenSmallVideoFragment homeFragment;
    private FindFragment findFragment = FindFragment.newInstance();
    private GameFragment gameFragment = GameFragment.newInstance(3);
    private GoldCoinsFragment goldCoinsFragment = new GoldCoinsFragment();
    private MineFragment mineFragment = new MineFragment();
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the exit
     * tip.
     */
    private long lastBackPressTime = 0;
    private PermissionDialog notificationDialog;
    private MessageDialog kickOutDialog;
    private CoinDoubleDialog signDialog;
    private UpdateDialog updateDialog;
    private NewUserGiftDialog goldCoinDialog;
    private ViewDialogFragment privacyDialog;
    private MiscApi mainModel;
    private RxPermissions rxPermissions;

    /**
     * Sends the push device token to the server. A success is only logged and an error is ignored,
     * so a failed upload is not retried here.
     */
    private void uploadDeviceToken(String deviceToken) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_token", deviceToken);

        mainModel.submitEvent(map, new BaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                LogUtils.log("MApplicationUmeng", "成功 ");
            }

            @Override
            public void onError(int code, String errMsg) {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    /**
     * Sends a fixed version code (16), version name and channel. Every outcome continues the
     * startup chain: no update, a dismissed update dialog and a request error all reach
     * checkNotificationPermission.
     */
    private void checkAppVersion() {
        Map<String, Object> map = new HashMap<>();
        map.put("versionCode", String.valueOf(16));
        map.put("versionName", "1.1.6");
        map.put("channelId", "OP");

        mainModel.fetchVersionUpdate(map, new BaseObserver<>(this, new ResultCallback<VersionUpdateBean>() {
            @Override
            public void onSuccess(int code, VersionUpdateBean versionBean, String msg) {
                // The dialog appears only when the server reports a new version and noticeFlag is
                // exactly 1; any other flag value skips straight to the permission check.
                if (versionBean.isNewVersion() && versionBean.getNoticeFlag() == 1) {
                    String cover = versionBean.getUrl();
                    String content = versionBean.getContent();
                    RxPermissions permissions = new RxPermissions(MainActivity.this);
                    updateDialog = new UpdateDialog(MainActivity.this,
                            versionBean.getForceUpdate(),
                            content,
                            cover,
                            permissions);

                    // Dismissing the update dialog resumes the chain at the notification check.
                    updateDialog.setDismissListener(new UpdateDialog.DismissListener() {
                        @Override
                        public void onDismissed() {
                            checkNotificationPermission();
                        }
                    });
                    updateDialog.show();
                } else {
                    checkNotificationPermission();
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                checkNotificationPermission();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    /**
     * If notifications are off, the dialog's dismiss listener (set in initView) calls showSignTip
     * later. Either branch therefore ends at showSignTip.
     */
    private void checkNotificationPermission() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened) {
            notificationDialog.show();
        } else {
            showSignTip();
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Does nothing for non-normal users, when no config is saved, or when isHidden is false. Tip
     * type 1 shows the new-user gift dialog, type 2 shows the sign-in dialog, and any other type
     * shows nothing. For example, with signCoinNumber 50 the title offers 50 coins.
     */
    private void showSignTip() {
        if (!UserSettings.isNormal(this)) {
            return;
        }
        ConfigBean configBean = UserSettings.getConfig(this);
        if (configBean != null && UserSettings.isHidden(this)) {
            if (configBean.getShowTipType() == 1) {
                goldCoinDialog.show();
            } else if (configBean.getShowTipType() == 2) {
                String title = "欢迎回来，签到即可获得" + configBean.getSignCoinNumber() + "金币 ";
                signDialog.showDoubleCoinDialog("userSign", 0, configBean.getSignId(), 0, title, "看完30秒福利视频即签到成功", "签到领金币",
                        configBean.getCoinInfo().getMyCoinNumber(), "YOUR_AD_SLOT_ID_1", "YOUR_AD_SLOT_ID_2");
            }
        }
    }

    /**
     * Triggered by LiveDataBus key "5". On success the config is saved before showSignTip reads it
     * back. On error only a toast appears and the saved config stays unchanged.
     */
    private void fetchConfig() {
        Map<String, Object> map = new HashMap<>();
        mainModel.getConfig(map, new BaseObserver<>(new ResultCallback<ConfigBean>() {
            @Override
            public void onSuccess(int code, ConfigBean configBean, String msg) {
                UserSettings.saveConfig(MainActivity.this, configBean);
                showSignTip();
            }

            @Override
            public void onError(int code, String errMsg) {
                ToastUtils.showAppToast("获取配置信息失败，建议您重新启动APP");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    private void startLocating() {
        LocationManagerUtil instance = LocationManagerUtil.getInstance(MainActivity.this);
        instance.startLocation();
    }

    private void requestLocationPermission() {
        // Permission is requested only while either stored coordinate is empty. Once both are
        // saved, later launches skip location entirely.
        if (InputValidator.isAnyStringEmpty(UserSettings.getLatitude(this), UserSettings.getLongitude(this))) {
            rxPermissions = new RxPermissions(MainActivity.this);
            rxPermissions.request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {

                    // RxPermissions emits true only when every requested permission is granted, so
                    // a partial grant does not start locating.
                    if (granted) {
                        startLocating();
                    }
                }
            });
        }
    }

    private void selectCoinTab() {
        // Every tab selector except selectFindTab posts an empty value on "find_tab_change", so
        // observers hear about it each time a tab other than Find is selected.
        LiveDataBus.getInstance().getLiveData("find_tab_change").setValue("");
        EventReporter.reportEvent(this, "tab_coin", null);
        radBtnGold.setChecked(true);
        // The coin, find, game and mine tabs use bg_main_mine; only the home tab uses
        // main_tab_background.
        mRadioGroupMain.setBackground(getResources().getDrawable(R.drawable.bg_main_mine));
        switchFragment(goldCoinsFragment);
    }

    private void selectFindTab() {
        EventReporter.reportEvent(this, "tab_find", null);
        radBtnFind.setChecked(true);
        mRadioGroupMain.setBackground(getResources().getDrawable(R.drawable.bg_main_mine));
        switchFragment(findFragment);
    }

    private void selectGameTab() {
        LiveDataBus.getInstance().getLiveData("find_tab_change").setValue("");
        mRadBtnGame.setChecked(true);
        mRadioGroupMain.setBackground(getResources().getDrawable(R.drawable.bg_main_mine));
        switchFragment(gameFragment);
    }

    private void selectHomeTab() {
        LiveDataBus.getInstance().getLiveData("find_tab_change").setValue("");
        EventReporter.reportEvent(this, "tab_home", null);

        mRadBtnHome.setChecked(true);
        mRadioGroupMain.setBackground(getResources().getDrawable(R.drawable.main_tab_background));
        switchFragment(homeFragment);
    }

    private void selectMineTab() {
        LiveDataBus.getInstance().getLiveData("find_tab_change").setValue("");
        EventReporter.reportEvent(this, "tab_mine", null);
        radBtnMine.setChecked(true);
        mRadioGroupMain.setBackground(getResources().getDrawable(R.drawable.bg_main_mine));
        switchFragment(mineFragment);
    }

    /**
     * The first visit to a fragment adds it to fl_fullScreenVideo with its class name as the tag;
     * later visits only show it. Reselecting the current tab hides and then shows the same
     * fragment in one transaction, so it stays visible.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction
                    .hide(currentFragment)
                    .add(R.id.fl_fullScreenVideo, fragment, fragment.getClass().getName())
                    .commit();
        } else {
            transaction
                    .hide(currentFragment)
                    .show(fragment)
                    .commit();
        }
        // commit is asynchronous, but currentFragment is updated at once, so the next switch hides
        // the right fragment even if this transaction has not run yet.
        currentFragment = fragment;
    }

    /**
     * 友盟推送初始化  渠道平台
     */
    public void initPushSdk() {
        // Channel "OP" matches the channelId that checkAppVersion sends.
        UMConfigure.init(MApplication.getInstance(), "YOUR_UMENG_APP_KEY", "OP", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(MApplication.getInstance());
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        //get device token
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.log("MApplicationUmeng", "注册成功：deviceToken：-------->  " + deviceToken);
                uploadDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.log("MApplicationUmeng", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });

        //初始化小米配置
        MiPushRegistar.register(MApplication.getInstance(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        //初始化oppo通道
        OppoRegister.register(MApplication.getInstance(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        //初始化华为通道
        HuaWeiRegister.register(MApplication.getInstance());
        //初始化vivo通道
        VivoRegister.register(MApplication.getInstance());
    }


    /**
     * On first launch the version check waits for the privacy dialog's agree button. Push setup
     * and the location request run on every launch regardless.
     */
    @Override
    public void initData() {

        if (UserSettings.isFirstOpenApp(this)) {
            privacyDialog.showFragment(getSupportFragmentManager(), "first");
        } else {
            checkAppVersion();
        }
        initPushSdk();

        requestLocationPermission();
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true, 0.2f)
                .init();

        // The game tab button and ll_icon follow the same setting.
        if (UserSettings.isShowGame(this)) {
            mRadBtnGame.setVisibility(View.VISIBLE);
            ll_icon.setVisibility(View.VISIBLE);
        } else {
            mRadBtnGame.setVisibility(View.GONE);
            ll_icon.setVisibility(View.GONE);
        }
        // The coin tab appears only when the user is normal and isHidden is true. onReceiveEvent
        // codes 12 and 13 apply the same rule later.
        if (UserSettings.isNormal(MainActivity.this) && UserSettings.isHidden(this)) {
            ll_coin.setVisibility(View.VISIBLE);
            radBtnGold.setVisibility(View.VISIBLE);
        } else {
            ll_coin.setVisibility(View.GONE);
            radBtnGold.setVisibility(View.GONE);
        }

        // The home fragment is built here, before selectHomeTab, because switchFragment would
        // otherwise receive null.
        Bundle bundle =  new  Bundle();
        bundle.putString("action","actonHomeList");
        homeFragment = NewFullScreenSmallVideoFragment.newInstance(bundle);
        findFragment.setCoinClickListener(this);
        selectHomeTab();
        signDialog = new CoinDoubleDialog(MainActivity.this);

        mainModel = new MiscApi();
        // The observer is bound to this activity's lifecycle, so posts on key "7" switch to the
        // coin tab only while the activity is active.
        LiveDataBus.getInstance().getLiveDataOfType("7", String.class).
                observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        selectCoinTab();
                    }
                });

        notificationDialog = new PermissionDialog(this);
        notificationDialog.setListener(new PermissionDialog.OnDismissCallback() {
            @Override
            public void onDismissed() {
                showSignTip();
            }
        });
        kickOutDialog = new MessageDialog(this);
        kickOutDialog.setMessage("您的账号已在其他设备登录，如非本人操作，请及时关注账号安全风险.");
        kickOutDialog.setButtonsVisible(false);

        LiveDataBus.getInstance().getLiveDataOfType("5", String.class).
                observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        fetchConfig();
                    }
                });

        privacyDialog = new ViewDialogFragment(
                R.layout.dialog_privacy_policy,
                new ViewDialogFragment.ChildViewCallback() {
                    @Override
                    public void ChildView(View view) {
                        TextView mess_tv = view.findViewById(R.id.tv_message);
                        String alertMsg = getResources().getString(R.string.first_show_alert);
                        StringUtils.setAgreementLinks(MainActivity.this,
                                alertMsg,
                                mess_tv,
                                "《用户协议》", "《隐私政策》",
                                MainActivity.this.getResources().getColor(R.color.color_link));

                        TextView agree = view.findViewById(R.id.tv_confirm);
                        agree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                privacyDialog.dismiss();
                                UserSettings.markFirstOpenDone(MainActivity.this);
                                checkAppVersion();
                            }
                        });

                        TextView cancel = view.findViewById(R.id.tv_cancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityStack.getInstance().finishAll();
                            }
                        });
                    }
                });

        goldCoinDialog = new NewUserGiftDialog(this);
        goldCoinDialog.setListener(new NewUserGiftDialog.ActionListener() {
            @Override
            public void onAction(String action, Object params) {
                // Other actions are ignored. For "getCoinSuccess", params is expected to be a
                // GoldDoubleBean, which fills the coin result dialog.
                if (action.equals("getCoinSuccess")) {
                    GoldDoubleBean bean = (GoldDoubleBean) params;
                    signDialog.showCoinResult(IntCodes.typeThirteen, 0, 0, bean.getTopContent(), bean.getMyCoinNumber(), "YOUR_AD_SLOT_ID_3");

                }
            }
        });

        // The ad SDK is initialised before its listeners are registered on this activity.
        PelnoTraAdManager.getInstance().initSdk(this);
        PelnoTraAdManager.getInstance().registerAdListeners(this);
    }

    @OnClick({R.id.radBtn_home, R.id.radBtn_find, R.id.radBtn_game, R.id.radBtn_coin, R.id.radBtn_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rad_btn_home:
                selectHomeTab();
                break;
            case R.id.rad_btn_find:
                selectFindTab();
                break;
            case R.id.rad_btn_game:
                selectGameTab();
                break;
            case R.id.rad_btn_gold:
                selectCoinTab();
                break;
            case R.id.rad_btn_mine:
                selectMineTab();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // back key is handled in onKeyDown
    }

    /**
     * FindFragment calls this through the listener set in initView.
     */
    @Override
    public void onCoinClick() {
        selectCoinTab();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // updateDialog stays null until an update is offered. Once it exists, it receives results
        // of screens it may have started, such as a permission screen.
        if (updateDialog != null) {
            updateDialog.onPermissionResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 ignores auto-repeat from a held key. If a second press comes within
        // 2000 ms, every activity is finished and the process exits. For example, a press at 10000
        // ms shows the tip; a press at 11500 ms (1500 ≤ 2000) exits; a press at 12500 ms instead
        // (2500 > 2000) shows the tip again and resets the time.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showToast(this, this.getResources().getString(R.string.exit_tip));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityStack.getInstance().finishAll();
                System.exit(0);
            }
            return true;
        }
        // Keys other than a first back press go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReceiveEvent(BaseEventBean eventBean) {
        // Codes 4, 10 and 11 switch tabs. Code 8 shows the kick-out notice and switches to a guest
        // login. Codes 12 and 13 turn normal mode off or on and hide or show the coin tab. Unknown
        // codes are ignored.
        switch (eventBean.getCode()) {
            case 4:
                selectFindTab();
                break;
            case 8:
                kickOutDialog.show();
                UserSettings.loginAsGuest(this);
                break;
            case 10:
                selectHomeTab();
                break;
            case 11:
                selectGameTab();
                break;
            case 12:
                // Returning early when the user is already non-normal makes a repeated code 12 a
                // no-op.
                if (!UserSettings.isNormal(this)) {
                    return;
                }
                UserSettings.saveNormal(this, false);
                if (radBtnGold.getVisibility() == View.VISIBLE) {
                    radBtnGold.setVisibility(View.GONE);
                    ll_coin.setVisibility(View.GONE);
                }
                break;
            case 13:
                if (UserSettings.isNormal(this)) {
                    return;
                }
                UserSettings.saveNormal(this, true);
                // The coin tab is revealed only when isHidden also holds, matching initView's
                // visibility rule.
                if (radBtnGold.getVisibility() == View.GONE && UserSettings.isHidden(this)) {
                    radBtnGold.setVisibility(View.VISIBLE);
                    ll_coin.setVisibility(View.VISIBLE);

                }
                break;
            default:
                break;
        }
    }

}
