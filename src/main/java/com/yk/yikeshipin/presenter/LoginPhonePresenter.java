/*
 * Drives phone-number login by checking input, calling the user API and sending each outcome back
 * to the attached view. sendSmsCode has to succeed first, because its response gives the view the
 * captchaId that loginByPhone will not go without. Each request's Disposable goes to
 * addSubscription in the base presenter. A successful login stores the token and user id through
 * UserSettings.
 */
package com.yk.yikeshipin.presenter;

import android.content.Context;

import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.bean.GetSmsCodeBean;
import com.yk.yikeshipin.bean.LoginPhoneBean;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.mvp.view.TitleView2;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.analytics.EventReporter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class LoginPhonePresenter extends BasePresenter<TitleView2> {

    /**
     * Created in the constructor, so every request from this presenter goes through the same
     * UserApi instance.
     */
    private UserApi model;
    private Context context;

    public LoginPhonePresenter(Context context) {
        this.context = context;
        model = new UserApi();
    }
    //获取短信
    public void sendSmsCode(String phone) {
        if (InputValidator.isAnyStringEmpty(phone)) {
            mRootView.showToast("请输入手机号码");
            return;
        }
        // "login" is passed as the first argument of getSmsCode, beside the phone number. An empty
        // phone has already returned above, so no request is sent for it.
        model.getSmsCode("login", phone, new BaseObserver<>(context, new ResultCallback<GetSmsCodeBean>() {

            @Override
            public void onSuccess(int code, GetSmsCodeBean data, String msg) {
                // captchaId and picPath from the response go to the view, which has to keep
                // captchaId for the later loginByPhone call.
                mRootView.showResult(data.getCaptchaId(), data.getPicPath());
                mRootView.showToast(msg);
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
    //手机登录
    public void loginByPhone(String captchaId, String captcha, String phone) {
        // The checks run in the order captchaId, captcha, phone. Only the first missing value is
        // reported, and no request is sent.
        if (InputValidator.isAnyStringEmpty(captchaId)) {
            mRootView.showToast("请先获取验证码");
            return;
        }
        if (InputValidator.isAnyStringEmpty(captcha)) {
            mRootView.showToast("请输入验证码");
            return;
        }
        if (InputValidator.isAnyStringEmpty(phone)) {
            mRootView.showToast("输入手机号");
            return;
        }

        // The attempt event is reported before the request, so it is logged whether the login
        // later succeeds or fails.
        EventReporter.reportTestEvent(context, "action_login_phone", null);

        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("captchaId", captchaId);
        tempMap.put("captcha", captcha);
        tempMap.put("phone", phone);

        model.loginByPhone(tempMap, new BaseObserver<>(context, new ResultCallback<LoginPhoneBean>() {
            @Override
            public void onSuccess(int code, LoginPhoneBean data, String msg) {
                // The token and user id are saved before the view is updated on success.
                UserSettings.saveLoginInfo(context, data.getToken(), data.getUserId());
                mRootView.showLoadingDialog();
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
                // A failure shows the server message and also reports a separate failure event.
                EventReporter.reportTestEvent(context, "login_fail_phone", null);

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }
}
