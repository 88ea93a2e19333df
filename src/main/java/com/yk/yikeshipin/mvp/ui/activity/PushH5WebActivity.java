/*
 * Shows a web page whose address comes from a push notification. The URL is read in onResume from
 * the bundle stored under the "PushH5WebActivity" extra. The urlLoaded flag stops the page from
 * reloading on every resume. onNewIntent swaps in the newer intent and clears the flag, so a
 * second notification loads its own page. A tap on the back area walks the web history before
 * closing the screen.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.content.Intent;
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
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.view.LoadingDialog;
import com.yk.yikeshipin.view.LollipopFixedWebView;

/**
 * 推送跳转的 H5 页面
 */
public class PushH5WebActivity extends MBaseWebActivity {

    @BindView(R.id.webViewAgreement)
    LollipopFixedWebView webViewAgreement;

    /**
     * True once the URL of the current intent has been loaded; it is reset only by onNewIntent.
     */
    private boolean urlLoaded;

    @Override
    public WebView getWebView() {
        return webViewAgreement;
    }

    @Override
    public void initWebView() {
        new LoadingDialog(this);
        ImmersionBar.with(this)
                .statusBarAlpha(0.0f).init();
    }

    @Override
    public void initWebData() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_push_h5_web;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would keep returning the original launch intent
        // and reload the old URL.
        setIntent(intent);
        urlLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against reloading the page, and losing its navigation, each time the activity
        // returns to the foreground.
        if (urlLoaded) return;
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("PushH5WebActivity");
        if (bundle == null) return;
        String h5_url = bundle.getString("h5_url");
        // A missing or empty h5_url leaves the flag false, so a later resume with the same intent
        // checks again.
        if (InputValidator.isAnyStringEmpty(h5_url)) return;
        webViewAgreement.loadUrl(h5_url);
        urlLoaded = true;
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            // Web history is consumed first, and the screen closes only when no earlier page
            // remains.
            if (webViewAgreement.canGoBack()) {
                webViewAgreement.goBack();
            } else {
                ActivityStack.getInstance().finishTop();
            }
        }
    }
}
