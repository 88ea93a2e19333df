/*
 * Phone-number login screen that hands the work to LoginPhonePresenter. The get-code button asks
 * the presenter for an SMS code. The commit button passes the stored captchaId, the typed code and
 * the phone to loginByPhone. Other buttons close the screen or open an agreement page with a url
 * in a Bundle. The presenter reports back through the TitleView2 methods: showResult keeps the
 * captchaId and starts the countdown, and showLoadingDialog ends the login flow.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.mvp.view.TitleView2;
import com.yk.yikeshipin.presenter.LoginPhonePresenter;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.mvp.ui.activity.setting.UserAgreementActivity;
import com.yk.yikeshipin.view.CaptchaCountDownTimer;

/**
 * 手机登陆页面
 */
public class LoginInPhoneActivity extends MBaseActivity<LoginPhonePresenter> implements TitleView2 {
  @BindView(R.id.line)
  View line;
  @BindView(R.id.ed_invite_code)
  EditText mEdInviteCode;
  @BindView(R.id.id_input_phone)
  EditText mIdInputPhone;
  @BindView(R.id.id_input_code)
  EditText mIdInputCode;
  @BindView(R.id.id_tv_get_code)
  TextView mTvGetCode;
  @BindView(R.id.id_tv_commit)
  TextView mTvCommit;

  //验证码返回的id，登陆的时候一并传回
  private String captchaId;

  @Override
  public LoginPhonePresenter createPresenter() {
    return new LoginPhonePresenter(this);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_login_phone;
  }

  @Override
  public void initData() {
  }

  @Override
  public void initView() {
    // UserSettings.isHidden decides whether the invite code field and its divider are shown; GONE
    // also removes them from the layout space.
    if (UserSettings.isHidden(this)) {
      line.setVisibility(View.VISIBLE);
      mEdInviteCode.setVisibility(View.VISIBLE);
    } else {
      line.setVisibility(View.GONE);
      mEdInviteCode.setVisibility(View.GONE);
    }
  }

  @OnClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Both ids fall through to the same close action.
      case R.id.id_login_close:
      case R.id.id_back://关闭页面（手机登录页面）
        ActivityStack.getInstance().finishTop();
        break;
      case R.id.id_tv_get_code://获取验证码
        String phoneNumber = mIdInputPhone.getText().toString();
        mPresenter.sendSmsCode(phoneNumber);
        break;
      case R.id.id_tv_commit://手机登陆
        String sms_code = mIdInputCode.getText().toString();
        String phone = mIdInputPhone.getText().toString();
        // No check happens here: captchaId is null until showResult has stored one, and all three
        // values go to the presenter as they are.
        mPresenter.loginByPhone(captchaId, sms_code, phone);
        break;
      case R.id.id_my_fragment_user_agreement_tv://客户协议
        Bundle userAgreementBundle = new Bundle();
        userAgreementBundle.putString("url", UserSettings.getCustomerProtocolUrl(this));
        ActivityStack.getInstance().startActivityWithExtras(UserAgreementActivity.class, userAgreementBundle, "UserAgreementActivity");
        break;
      case R.id.id_my_fragment_private_policy_tv://隐私协议
        Bundle privateAgreementBundle = new Bundle();
        privateAgreementBundle.putString("url", UserSettings.getPrivateProtocolUrl(this));
        ActivityStack.getInstance().startActivityWithExtras(UserAgreementActivity.class, privateAgreementBundle, "UserAgreementActivity");

        break;
      default:
        break;
    }
  }


  @Override
  public void showLoadingDialog() {
    // Despite the method name, this reports login_success_phone and closes the top two activities.
    // reportTestEvent ignores the null map passed here and sends its fixed test data.
    EventReporter.reportTestEvent(this, "login_success_phone", null);
    ActivityStack.getInstance().finishTopTwo();
  }

  @Override
  public void showResult(String captchaId, String picPath) {
    this.captchaId = captchaId;
    // Each call builds and starts a new timer on mTvGetCode with 60000L and 1000L.
    CaptchaCountDownTimer timer = new CaptchaCountDownTimer(60000L, 1000L, mTvGetCode, this);
    timer.start();
  }
}
