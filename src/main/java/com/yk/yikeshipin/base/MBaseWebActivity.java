package com.yk.yikeshipin.base;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base for screens that show a web page. It sets the page's WebView up, so a subclass only names
 * the view and loads its page.
 */
public abstract class MBaseWebActivity extends MBaseActivity {

    public abstract WebView getWebView();

    /** Runs after the WebView is set up. */
    public abstract void initWebView();

    /** Runs from initData, usually to load the page. */
    public abstract void initWebData();

    @Override
    public void initView() {
        WebView webView = getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        initWebView();
    }

    @Override
    public void initData() {
        initWebData();
    }
}
