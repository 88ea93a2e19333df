/*
 * Builds the settings screen. One click handler serves every row. It opens confirmation dialogs
 * for sign-out and account cancellation, clears the cache, opens the agreement pages and runs a
 * version check. initView must run before any click or dialog callback, because it creates the API
 * client, the permission helper and both TipDialogFragment instances that onViewClicked,
 * checkAppVersion and onSubmit use. Dialog confirmations come back through onSubmit, which tells
 * the two dialogs apart by the type string. An update response arrives in a BaseObserver callback
 * and may create an UpdateDialog, which later receives the activity results forwarded from
 * onActivityResult.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.VersionUpdateBean;
import com.yk.yikeshipin.api.MiscApi;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.CacheDataManager;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.view.dialog.TipDialogFragment;
import com.yk.yikeshipin.view.dialog.UpdateDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements TipDialogFragment.SubmitCallback so both confirmation dialogs report back to
 * onSubmit.
 */
public class SettingActivity extends MBaseActivity implements TipDialogFragment.SubmitCallback {

    @BindView(R.id.rel_AccountNumber)
    RelativeLayout mRelAccountNumber;
    @BindView(R.id.tv_signOut)
    TextView mTvSignOut;
    @BindView(R.id.tv_app_version)
    TextView tv_app_version;
    @BindView(R.id.rel_Logout)
    RelativeLayout rel_Logout;

    /**
     * Built in initView without a type argument; onSubmit treats any type other than "rel_Logout"
     * as this sign-out confirmation.
     */
    private TipDialogFragment signOutDialog;
    /**
     * Built with the type "rel_Logout", which is the value onSubmit checks before starting account
     * cancellation.
     */
    private TipDialogFragment logoutDialog;
    private MiscApi updateService;
    /**
     * Null until a version check reports a newer version; onActivityResult forwards results only
     * once this is set.
     */
    private UpdateDialog updateDialog;
    /**
     * Passed to UpdateDialog so that it can request permissions through this activity.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_setting;
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; this screen calls MiscApi directly.
        return null;
    }

    /**
     * 检查版本
     */
    private void checkAppVersion() {
        // The request sends a fixed version code 16, version name "1.1.6" and channel "OP", the
        // same version text that initData shows.
        Map<String, Object> map = new HashMap<>();
        map.put("versionCode", String.valueOf(16));
        map.put("versionName", "1.1.6");
        map.put("channelId", "OP");
        updateService.fetchVersionUpdate(map, new BaseObserver<>(SettingActivity.this, new ResultCallback<VersionUpdateBean>() {
            @Override
            public void onSuccess(int status, VersionUpdateBean data, String errorMessage) {
                // A newer version opens an UpdateDialog with the force flag, the release notes and
                // the download URL; otherwise only a toast is shown.
                if (data.isNewVersion()) {
                    String apkUrl = data.getUrl();
                    String updateContent = data.getContent();
                    // Each newer-version response replaces the stored dialog, so onActivityResult
                    // forwards to the most recent one.
                    updateDialog = new UpdateDialog(SettingActivity.this,data.getForceUpdate(),updateContent, apkUrl, rxPermissions);
                    updateDialog.show();
                } else {
                    ToastUtils.showAppToast("当前为最新版本");
                }
            }

            @Override
            public void onError(int error, String errorMessage) {
                ToastUtils.showAppToast(errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }


    @Override
    public void onSubmit(String type) {
        // The logout dialog carries "rel_Logout" as its type. Any other type, including the
        // sign-out dialog's, falls through to guest login.
        if (type.equals("rel_Logout")) {
            logoutDialog.dismiss();
            // Cancellation is not carried out here; the user is sent to phone-number verification
            // first.
            ActivityStack.getInstance().startActivity(PhoneNumberVerificationActivity.class);
        } else {
            // Switches the stored session to guest before the dialog is closed.
            UserSettings.loginAsGuest(this);
            signOutDialog.dismiss();
        }

    }

    @Override
    public void initData() {
        // The account-cancellation row is hidden whenever UserSettings.isShowAd is true and shown
        // otherwise.
        if (UserSettings.isShowAd(this)) {
            rel_Logout.setVisibility(View.GONE);
        } else {
            rel_Logout.setVisibility(View.VISIBLE);
        }
        //设置app版本号
        tv_app_version.setText("APP版本V1.1.6");
    }

    @Override
    public void initView() {
        // Everything created here is used by later callbacks, so initView must finish before any
        // click reaches onViewClicked.
        updateService = new MiscApi();
        // Sets the status bar to fully transparent.
        ImmersionBar.with(this).statusBarAlpha(0).init();
        rxPermissions = new RxPermissions(this);
        signOutDialog = new TipDialogFragment(this, "确定要退出登录吗？");
        signOutDialog.setShowCancel(true);
        logoutDialog = new TipDialogFragment(this, "账户注销后，您所有的数据将被和删除，无法找回，是否确认注销？", "rel_Logout");
        logoutDialog.setShowCancel(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive before any check has found a newer version, in which case no dialog
        // exists and the result is skipped.
        if (updateDialog != null) {
            updateDialog.onPermissionResult(requestCode, resultCode, data);
        }
    }

    /**
     * One handler serves every clickable row. The ids listed here must match the cases below, and
     * the binding class attaches this method to each of them.
     */
    @OnClick({R.id.iv_gologin_back, R.id.rel_AccountNumber, R.id.tv_signOut, R.id.rl_clear_cache, R.id.check_update, R.id.rel_agreement, R.id.rel_Logout, R.id.rel_user_privacy_policy, R.id.re_set_msgNotification})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_gologin_back:
                ActivityStack.getInstance().finishTop();
                break;
            case R.id.rel_AccountNumber:
                ActivityStack.getInstance().startActivity(AccountNumberActivity.class);
                break;
            case R.id.tv_signOut:
                // The fragment tag "go-out" is kept separate from the "rel_Logout" tag used for
                // the cancellation dialog.
                signOutDialog.showDialog(getSupportFragmentManager(), "go-out");
                break;


            case R.id.rl_clear_cache://清理缓存
                // Success is reported right after this call; no result is checked.
                CacheDataManager.clearAllCache(this);
                showToast("清除成功");
                break;
            case R.id.check_update://检查更新
                checkAppVersion();
                break;
            case R.id.rel_agreement://用户协议
                // Both agreement rows open the same page with a "url" extra. The extras key
                // "UserAgreementActivity" equals the simple class name that UserAgreementActivity
                // reads its bundle from.
                bundle = new Bundle();
                bundle.putString("url", UserSettings.getCustomerProtocolUrl(this));
                ActivityStack.getInstance().startActivityWithExtras(UserAgreementActivity.class, bundle, "UserAgreementActivity");
                break;
            case R.id.rel_user_privacy_policy://隐私协议
                bundle = new Bundle();
                // Only the source of the URL differs from the user-agreement row.
                bundle.putString("url", UserSettings.getPrivateProtocolUrl(this));
                ActivityStack.getInstance().startActivityWithExtras(UserAgreementActivity.class, bundle, "UserAgreementActivity");
                break;
            case R.id.rel_Logout:
                logoutDialog.showDialog(getSupportFragmentManager(), "rel_Logout");
                break;
            case R.id.re_set_msgNotification://消息通知设置
                ActivityStack.getInstance().startActivity(NotificationSwitchActivity.class);
                break;
            default:
                break;
        }
    }
}
