/*
 * Screen for entering an invite code that also requires a stored location. On opening, and again
 * on confirm, it asks for coarse and fine location permission whenever UserSettings lacks a
 * latitude or longitude; a granted request starts LocationManagerUtil. The code is submitted
 * through UserApi.updateInviteCode only once both coordinates are stored. Otherwise confirm
 * repeats the permission request and submits nothing, so the user must confirm again. A successful
 * submission closes the top activity.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.LocationManagerUtil;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.util.UserSettings;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 填写邀请码
 */
public class FillInInviteCodeActivity extends MBaseActivity {

    @BindView(R.id.id_input_invite_code)
    EditText idInputInviteCode;

    private UserApi userApi;

    //定位权限相关
    private RxPermissions rxPermissions;
    String[] permissions;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fillin_code;
    }

    @Override
    public void initData() {
        // Requesting at start gives the location a chance to be stored before the user presses
        // confirm.
        requestLocationPermission();
    }

    @Override
    public void initView() {
        userApi = new UserApi();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back://取消
                ActivityStack.getInstance().finishTop();
                break;
            case R.id.id_tv_commit://确定
                confirmInviteCode();
                break;
            default:
                break;
        }
    }

    /**
     * 确认邀请码，没有位置信息时先请求定位
     */
    private void confirmInviteCode() {

        // This class never writes the coordinates itself. The check passes only after something
        // else has stored both of them in UserSettings.
        if (InputValidator.isAnyStringEmpty(UserSettings.getLatitude(this), UserSettings.getLongitude(this))) {
            requestLocationPermission();
        } else {
            String inviteCode = idInputInviteCode.getText().toString();
            // The invite code is checked only after the location check passes, so with no location
            // an empty code gets no toast.
            if (InputValidator.isAnyStringEmpty(inviteCode)) {
                showToast("请填写邀请码");
                return;
            }
            submitInviteCode(inviteCode);
        }
    }

    /**
     * Sends only invite_code. The response data is ignored, and success just closes the screen.
     */
    private void submitInviteCode(String inviteCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("invite_code", inviteCode);
        userApi.updateInviteCode(map, new BaseObserver<>(this, new ResultCallback<Object>() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                ActivityStack.getInstance().finishTop();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /**
     * 请求获取位置信息
     */
    private void requestLocationPermission() {
        // Repeats the location check, so a call made when both coordinates are already stored asks
        // for nothing.
        if (InputValidator.isAnyStringEmpty(UserSettings.getLatitude(this), UserSettings.getLongitude(this))) {
            rxPermissions = new RxPermissions(this);
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            // rxpermissions2 emits true only when every listed permission is granted, so denying
            // either one lands in the toast branch.
            rxPermissions.request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                //允许权限，开始定位
                                startLocation();
                            } else {
                                //拒绝权限，弹个toast
                                ToastUtils.showAppToast("为了您能成功的添加邀请人，请允许获取您的定位权限");
                            }
                        }
                    });
        }
    }

    /**
     * 开始获取位置信息
     */
    private void startLocation() {
        // Starts location through the LocationManagerUtil instance for this context; nothing in
        // this class observes the result.
        LocationManagerUtil.getInstance(this).startLocation();
    }
}
