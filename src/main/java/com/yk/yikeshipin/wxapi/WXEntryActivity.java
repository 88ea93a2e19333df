/*
 * Handles WeChat SDK responses for this app and turns them into presenter calls and screen
 * changes. initView creates the WeChat API, shows a loading dialog and passes the launch intent to
 * handleIntent, and onNewIntent does the same for later intents; both lead to onResp. A successful
 * login response carries an auth code that goes to the presenter's token request, and a successful
 * share leads to a share reward request; both go through a handler. The presenter answers through
 * the WechatLoginView callbacks, which dismiss the loading dialog, show a toast or coin dialog,
 * and close screens through ActivityStack.
 */
package com.yk.yikeshipin.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yk.yikeshipin.IntCodes;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.GoldDoubleBean;
import com.yk.yikeshipin.module.contract.WechatLoginView;
import com.yk.yikeshipin.presenter.WechatLoginPresenter;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.mvp.ui.activity.BindPhoneActivity;
import com.yk.yikeshipin.view.LoadingDialog;
import com.yk.yikeshipin.view.dialog.CoinDoubleDialog;

public class WXEntryActivity extends MBaseActivity<WechatLoginPresenter> implements IWXAPIEventHandler, WechatLoginView, CoinDoubleDialog.DismissListener {

    private IWXAPI wxApi;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.page_wechat;
    }


    @Override
    public WechatLoginPresenter createPresenter() {
        return new WechatLoginPresenter(this);
    }


    @Override
    public void showRewardResult(String wechatId, String wechatImage, String wechatNickname) {
        Bundle bundle = new Bundle();
        bundle.putString("wechat_id", wechatId);
        bundle.putString("wechat_user_image", wechatImage);
        bundle.putString("wechat_user_nick", wechatNickname);
        ActivityStack.getInstance().startActivityWithExtras(BindPhoneActivity.class, bundle, "BindPhoneActivity");
        ActivityStack.getInstance().finishTopTwo();
    }

    @Override
    public void showDoubleResult(GoldDoubleBean response) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only when UserSettings.isNormal holds is the coin-doubling dialog shown, and this
        // activity finishes in onDismissed after it closes; otherwise it finishes at once.
        if (UserSettings.isNormal(this)) {
            coinDialog = new CoinDoubleDialog(this);
            coinDialog.setDismissListener(this);
            coinDialog.showDoubleCoinDialog("share_video", IntCodes.typeSeven, 0, 0,
                    response.getTopContent(), "观看30秒视频还可再翻最高100倍", "金币翻倍", response.getMyCoinNumber(),
                    "YOUR_AD_CODE_ID_1", "YOUR_AD_CODE_ID_2");
        } else {
            finish();
        }
    }

    @Override
    public void showLoginSuccess() {
        showToast("登陆成功");
        ActivityStack.getInstance().finishTopTwo();
    }

    @Override
    public void showAdReward() {
        showToast("绑定成功");
        ActivityStack.getInstance().finishTop();
    }


    @Override
    public void showRewardEmpty() {
        ActivityStack.getInstance().finishTop();
    }

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The API must exist before onNewIntent runs, because that method uses it without a null
        // check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
        loadingDialog = new LoadingDialog(this);
        // Stays up until a presenter result, onRefreshComplete or onDestroy dismisses it.
        loadingDialog.show();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    private CoinDoubleDialog coinDialog;

    @Override
    public void onResp(BaseResp baseResp) {
        // On success, only login and share responses are forwarded, and other response types are
        // ignored; on failure, only those two types finish the activity, and any other type leaves
        // it open.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                LogUtils.log("WXEntryActivity", "登陆成功--baseResp.getType()--" + baseResp.getType());
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // The cast holds because this case is reached only for COMMAND_SENDAUTH
                        // responses.
                        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                        String code = resp.code;
                        // The code is posted to the handler instead of being passed to the
                        // presenter here, so the presenter call runs later on the handler's
                        // looper.
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = code;
                        handler.sendMessage(msg);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        Message msg2 = Message.obtain();
                        msg2.what = 2;
                        handler.sendMessage(msg2);
                        break;
                }
                break;
            default:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        Log.i("WXEntryActivity", ">>>errCode = " + baseResp.errCode);
                        finish();
                        break;
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        Log.i("WXEntryActivity", "登陆>>>errCode = " + baseResp.errCode);
                        finish();
                        break;
                }
                break;
        }

    }


    /**
     * Maps message 1 to a token request with the auth code in obj, and message 2 to the share
     * reward request.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String code = (String) msg.obj;
                    if (mPresenter == null) return;
                    mPresenter.fetchWechatToken(code);
                    break;
                case 2:
                    mPresenter.requestShareGold();
                    break;
            }
        }
    };


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; handleIntent then sends its response to
        // onResp again.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onRefreshComplete() {
        if (loadingDialog == null) return;
        loadingDialog.dismiss();
    }

    @Override
    public void onDismissed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs and drops the references so neither outlives the activity.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (coinDialog != null) {
            coinDialog.dismissDialog();
            coinDialog = null;
        }
    }
}
