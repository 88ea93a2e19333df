/*
 * Shows a web page whose address comes from the "url" entry of a bundle stored under this class's
 * simple name, which is how SettingActivity opens both agreement rows. getWebView, initWebData and
 * initWebView are the MBaseWebActivity hooks, and the back arrow closes the page through
 * ActivityStack.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseWebActivity;
import com.yk.yikeshipin.util.ActivityStack;

public class UserAgreementActivity extends MBaseWebActivity {

    @BindView(R.id.webView_agreement)
    WebView webViewAgreement;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public WebView getWebView() {
        return webViewAgreement;
    }

    @Override
    public void initWebData() {
        // The caller must have put the bundle under "UserAgreementActivity", this class's simple
        // name, with a "url" string inside it.
        Bundle bundle = getIntent().getBundleExtra(UserAgreementActivity.class
                .getSimpleName());
        String url = bundle.getString("url");
        webViewAgreement.loadUrl(url);
    }

    @Override
    public void initWebView() {
        ImmersionBar.with(this).statusBarAlpha(0).init();
    }

    @OnClick({R.id.iv_gologin_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_gologin_back:
                // Back goes through ActivityStack.finishTop rather than calling finish() directly.
                ActivityStack.getInstance().finishTop();
                break;
            default:
                break;
        }
    }
}
