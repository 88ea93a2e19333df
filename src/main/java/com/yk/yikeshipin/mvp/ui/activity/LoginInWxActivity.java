/*
 * Login screen that offers WeChat or phone login and links to the two agreement pages. initView
 * creates the WeChat API handle, and the WeChat button's branch of onViewClicked later uses it to
 * send an OAuth request. All five clickable views reach onViewClicked through the binder in
 * LoginInWxActivity_ViewBinding.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.SpUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.mvp.ui.activity.setting.UserAgreementActivity;

public class LoginInWxActivity extends MBaseActivity {
    private IWXAPI wxApi;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_in_wx;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // loginWithWechat dereferences wxApi, so initView must run before the first click on the
        // WeChat button.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    }

    /**
     * One handler serves all five views and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_close, R.id.btn_wx_login,R.id.btn_phone_login,R.id.tv_customer_protocol,R.id.tv_user_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ActivityStack.getInstance().finishTop();
                break;
            case R.id.btn_phone_login:
                ActivityStack.getInstance().startActivity(LoginInPhoneActivity.class);
                break;
            case R.id.btn_wx_login:
                EventReporter.reportEvent(this, "action_login_wx", null);
                loginWithWechat();
                break;
            case R.id.tv_customer_protocol:
                // Both agreement links open UserAgreementActivity. They differ only in the "url"
                // extra, which is read from UserSettings at click time.
                Bundle customer_protocol_bundle = new Bundle();
                customer_protocol_bundle.putString("url", UserSettings.getCustomerProtocolUrl(this));
                ActivityStack.getInstance().startActivityWithExtras(UserAgreementActivity.class, customer_protocol_bundle,"UserAgreementActivity");
                break;
            case R.id.tv_user_protocol:
                Bundle privacy_protocol_bundle = new Bundle();
                privacy_protocol_bundle.putString("url", UserSettings.getPrivateProtocolUrl(this));
                ActivityStack.getInstance().startActivityWithExtras(UserAgreementActivity.class, privacy_protocol_bundle,"UserAgreementActivity");
                break;
        }
    }


    private void loginWithWechat(){
        // The "wx_action" preference is written before the install check, so it is stored even
        // when the method returns early after the toast.
        SpUtils.put(this,"wx_action","wx_action_login");
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // The scope requests user-info authorization. WeChat returns the state string with its
        // response so the receiver can match it to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_yikeshijie";
        // sendReq only hands the request to the WeChat app; the authorization result arrives
        // asynchronously outside this class.
        wxApi.sendReq(req);

    }

}
