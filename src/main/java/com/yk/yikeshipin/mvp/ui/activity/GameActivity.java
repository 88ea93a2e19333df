/*
 * Full-screen WebView host for a game page whose address comes from the intent extra url. initView
 * resets ImmersionBar, enables JavaScript, DOM storage, databases and an app cache, and installs a
 * WebViewClient that decides what to do with each link. The index page named in the first branch
 * closes the screen. Payment-scheme links go to an installed payment app, and https links are
 * reloaded with a Referer header. Any other link gets the default handling. initData loads the
 * url.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.util.AppUtils;
import com.yk.yikeshipin.util.LogUtils;

import java.util.HashMap;

public class GameActivity extends MBaseActivity {

    @BindView(R.id.web_view_game)
    WebView mWebViewGame;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_game;
    }

    @Override
    public void initData() {
        // Precondition: the intent must carry extras, because a missing extras Bundle throws here.
        String url = getIntent().getExtras().getString("url");
        mWebViewGame.loadUrl(url);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .reset()
                .init();
        mWebViewGame.getSettings().setJavaScriptEnabled(true);
        mWebViewGame.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB cap for the app cache, which is kept in the
        // app's cache directory set just below.
        mWebViewGame.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        mWebViewGame.getSettings().setAllowFileAccess(true);
        mWebViewGame.getSettings().setAppCacheEnabled(true);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebViewGame.getSettings().setAppCachePath(appCachePath);
        mWebViewGame.getSettings().setDatabaseEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops loading after a certificate failure, so the page does not
                // continue over that connection.
                handler.cancel();// 证书校验失败时不继续加载

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LogUtils.log("GameActivity","GameActivity-url"+url);
                // Checked before the https branch. A match finishes the game screen and returns
                // true, so the WebView does not load that page.
                if(url.contains("http://www.shandw.com/m/indexTemp/")){
                    finish();
                    return true;
                }else if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipay")) {
                    try {
                        // The ternary binds looser than ||. For a weixin link only com.tencent.mm
                        // is checked, while an alipay link needs either of the other two packages.
                        // Example: an alipay URL with only com.eg.android.AlipayGphone installed
                        // opens the view intent.
                        if (url.startsWith("weixin://wap/pay?") ?
                                AppUtils.isAppInstalled(GameActivity.this, "com.tencent.mm") :
                                AppUtils.isAppInstalled(GameActivity.this, "com.alipay.android.app")
                                        || AppUtils.isAppInstalled(GameActivity.this, "com.eg.android.AlipayGphone")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } else {
                            Toast.makeText(GameActivity.this, "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show();
                        }
                        // Returning true in every payment case, including failures, keeps the
                        // WebView from trying to load the non-http scheme itself.
                        return true;
                    } catch (Exception e) {
                        // Starting the view intent can still throw, for instance when no activity
                        // handles the URI; that case shows the same install toast.
                        e.printStackTrace();
                        Toast.makeText(GameActivity.this, "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }else if(url.startsWith("https")){

                    // https links are reloaded with a Referer header and not passed to the
                    // default handling below. Other http links go straight to it.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("Referer", "http://www.shandw.com");
                    mWebViewGame.loadUrl(url,hashMap);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        mWebViewGame.setWebViewClient(webViewClient);
    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
