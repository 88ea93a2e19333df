/*
 * Confirms an account cancellation with an SMS code sent to the phone number stored in the user
 * settings. initData shows the number masked. Tapping the get-code text requests an
 * "account_cancel" code, stores the returned captchaId and starts a 60-second countdown on that
 * text. Submit sends the typed code with captchaId and phone to cancelAccount; on success the app
 * switches to a guest login and closes the screen. apiService is created in initView, and both
 * requests need it.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.GetSmsCodeBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.StringUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.view.CaptchaCountDownTimer;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号验证
 */
public class PhoneNumberVerificationActivity extends MBaseActivity {

    TextView mTvPhone;
    EditText mIdInputCode;
    TextView mTvGetCode;

    private UserApi apiService;
    private String phone;

    /**
     * Set only by a successful requestSmsCode; cancelAccount sends whatever value it holds at that
     * time.
     */
    private String captchaId;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_phone_verification;
    }

    @Override
    public void initData() {
        //获取手机号
        phone = UserSettings.getUserInfo(this).getPhone();
        // Only the masked form is shown; the full number stays in phone for the cancel request.
        mTvPhone.setText(StringUtils.maskPhone(phone));
    }

    @Override
    public void initView() {
        apiService = new UserApi();
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                //返回
                ActivityStack.getInstance().finishTop();
                break;
            case R.id.tv_get_captcha:
                //获取验证码
                String phone = UserSettings.getUserInfo(this).getPhone();
                requestSmsCode(phone);
                break;
            case R.id.btn_submit:
                String captcha = mIdInputCode.getText().toString();
                // Only emptiness is checked locally before the request.
                if (InputValidator.isAnyStringEmpty(captcha)) {
                    showToast("请输入短信验证码");
                    return;
                }
                cancelAccount(captcha);
                break;
        }
    }

    private void cancelAccount(String captcha) {
        Map<String, Object> params = new HashMap<>();
        params.put("captchaId", captchaId);
        params.put("captcha", captcha);
        params.put("phone", phone);
        apiService.cancelAccount(params, new BaseObserver<>(this, new ResultCallback<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(int code, Object data, String msg) {
                showToast("账号注销成功");
                // After cancellation the stored session is replaced with a guest login before the
                // screen closes.
                UserSettings.loginAsGuest(PhoneNumberVerificationActivity.this);
                ActivityStack.getInstance().finishTop();
            }

            @Override
            public void onError(int code, String errorMsg) {
                showToast(errorMsg);
            }
        }));
    }

    private void requestSmsCode(String phone) {
        apiService.getSmsCode("account_cancel", phone, new BaseObserver<>(this, new ResultCallback<GetSmsCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(int code, GetSmsCodeBean data, String msg) {
                captchaId = data.getCaptchaId();
                // 60000 ms total with 1000 ms ticks gives sixty one-second steps on mTvGetCode;
                // each successful request starts a new timer.
                new CaptchaCountDownTimer(60000, 1000, mTvGetCode, PhoneNumberVerificationActivity.this).start();
            }

            @Override
            public void onError(int code, String errorMsg) {
                showToast(errorMsg);
            }
        }));
    }
}
