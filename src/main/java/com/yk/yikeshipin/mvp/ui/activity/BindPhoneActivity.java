/*
 * Screen that links a WeChat login to a phone number. initData reads the WeChat id, nickname and
 * avatar from the launching intent. The get-code button requests an SMS code and keeps the
 * returned captchaId. The commit button posts the phone, the code, captchaId, the invite code and
 * the WeChat fields through UserApi.refreshWxToken. A success saves the token and customer id in
 * UserSettings and closes the top activity, and captchaId is the only state the two requests
 * share.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.os.Bundle;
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
import com.yk.yikeshipin.bean.LoginWxBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.view.CaptchaCountDownTimer;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 绑定手机号页面
 */
public class BindPhoneActivity extends MBaseActivity {
    
    private UserApi userApi;
    @BindView(R.id.id_input_phone)
    EditText mIdInputPhone;
    @BindView(R.id.id_input_code)
    EditText mIdInputCode;
    @BindView(R.id.id_tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.ed_invite_code)
    EditText mEdInviteCode;
    @BindView(R.id.id_tv_commit)
    TextView mTvCommit;
    
    //绑定需要传的参数(微信登录信息和判断)
    private String wechatId;
    private String wechatNickname;
    private String wechatHeadImage;
    
    //验证码返回的id，绑定的时候一并传回
    private String captchaId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }
    @Override
    public void initData() {
        // Precondition: the intent must carry a Bundle extra under the key BindPhoneActivity,
        // because a missing bundle makes the getString calls throw; a missing individual key only
        // leaves that field null.
        Bundle bundle = getIntent().getBundleExtra("BindPhoneActivity");
        wechatId = bundle.getString("wechat_id");
        wechatNickname = bundle.getString("wechat_user_nick");
        wechatHeadImage = bundle.getString("wechat_user_image");
    }
    @Override
    public void initView() {
       // Both request methods dereference userApi, so it has to be set before either button can be
       // clicked.
       userApi=new UserApi();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
    @OnClick
    public void onViewClicked(View view) {
        // The phone text is read once and serves both buttons; the other inputs are read only when
        // committing.
        String phoneNumber = mIdInputPhone.getText().toString();
        switch (view.getId()) {
            case R.id.id_tv_get_code://获取验证码
                sendSmsCode(phoneNumber);
                break;
            case R.id.id_tv_commit://提交
                String smsCode = mIdInputCode.getText().toString();
                String inviteCode = mEdInviteCode.getText().toString();
                // captchaId is whatever the latest sendSmsCode left: null if no code was
                // requested, or empty after a failed request. It is sent as it stands.
                submitBinding(phoneNumber, wechatNickname, wechatHeadImage, captchaId, smsCode, inviteCode, wechatId);
                break;
            default:
                break;
        }
    }
    /**
     * 提交绑定
     */
    private void submitBinding(String phoneNumber, String nickname, String head_img, String captchaId, String smsCode, String inviteCode, String wechatId) {
        // Checks run in order: phone, SMS code, then wechatId. The first failure shows its toast
        // and stops. Nickname, avatar, captchaId and invite code are not checked, so an empty
        // invite code is sent as an empty string.
        if (InputValidator.isAnyStringEmpty(phoneNumber)) {
            showToast("请输出手机号码");
            return;
        }
        if (InputValidator.isAnyStringEmpty(smsCode)) {
            showToast("请输入正确的呀验证码");
            return;
        }
        if (InputValidator.isAnyStringEmpty(wechatId)) {
            showToast("微信登陆异常，试试重新登陆吧");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNumber);
        map.put("nickname", nickname);
        map.put("head_img", head_img);
        map.put("wechat_id", wechatId);
        map.put("captcha_id", captchaId);
        map.put("captcha", smsCode);
        map.put("invite_code", inviteCode);
        userApi.refreshWxToken(map, new BaseObserver<>(new ResultCallback<LoginWxBean>() {
            @Override
            public void onSuccess(int code, LoginWxBean data, String msg) {
                // The token and customer id are stored before the screen leaves the stack, so the
                // new login is already saved when the next screen appears.
                UserSettings.saveLoginInfo(BindPhoneActivity.this, data.getToken(), data.getCustomer_id());
                showToast("绑定成功");
                ActivityStack.getInstance().finishTop();
            }
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the request's Disposable to the base activity's addSubscription so it is
                // tracked there.
                addSubscription(d);
            }
        }));
    }
    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String phoneNumber) {
        if (InputValidator.isAnyStringEmpty(phoneNumber)) {
            showToast("请输出手机号码");
            return;
        }
        // The literal "bind" goes in as the first getSmsCode argument. An empty phone number has
        // already returned above with a toast, so no request is sent for it.
        userApi.getSmsCode("bind", phoneNumber, new BaseObserver<GetSmsCodeBean>(this, new ResultCallback<GetSmsCodeBean>() {
            @Override
            public void onSuccess(int code, GetSmsCodeBean data, String msg) {
                // The id is kept for submitBinding. The countdown on mTvGetCode (60000L, 1000L) is
                // built and started only after a successful request, so a failed one leaves the
                // button as it was.
                captchaId = data.getCaptchaId();
                CaptchaCountDownTimer timer = new CaptchaCountDownTimer(60000L, 1000L, mTvGetCode, BindPhoneActivity.this);
                timer.start();
            }
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
                // Clearing the id on failure keeps an id from an earlier request from being
                // submitted with a new code.
                captchaId = "";
            }
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }
}
