/*
 * Shows a game web page for a given id in a Tencent WebView with pull-to-refresh. The page address
 * comes from UserSettings.buildH5AuthUrl with the game id, and it is loaded on refresh and from
 * showEmpty. The refresh spinner stops when the page reports full progress. Links that match the
 * game-page pattern with a numeric id open in a separate game screen and are reported as an
 * analytics event instead of loading here. User info is fetched at start and again on each
 * userchange event from LiveDataBus.
 */
package com.yk.yikeshipin.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.mvp.view.LoadingView;
import com.yk.yikeshipin.presenter.UserInfoPresenter;
import com.yk.yikeshipin.util.LiveDataBus;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.analytics.EventReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameFragment extends MBaseFragment<UserInfoPresenter> implements LoadingView {

    @BindView(R.id.web_view_game)
    WebView mWebViewGame;

    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.swipe_game)
    SwipeRefreshLayout mSwipeGame;
    /**
     * Read from the arguments in initData and used both for the page address and for the
     * background choice.
     */
    private int gameId;

    public static GameFragment newInstance(int id) {
        GameFragment gamefragment = new GameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        gamefragment.setArguments(bundle);
        return gamefragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game;
    }

    /**
     * Loads the same address that pull-to-refresh loads.
     */
    @Override
    public void showEmpty() {
        String urlGame = UserSettings.buildH5AuthUrl(context, String.valueOf(gameId));
        mWebViewGame.loadUrl(urlGame);
    }

    @Override
    public BasePresenter createPresenter() {
        return new UserInfoPresenter(context);
    }

    @Override
    public void initData() {
        gameId = getArguments().getInt("id");
        // Only game id 3 shows the background view, and every other id hides it.
        if (gameId == 3) {
            view_bg.setVisibility(View.VISIBLE);
        } else {
            view_bg.setVisibility(View.GONE);
        }
        mPresenter.fetchUserInfo();

    }


    @Override
    public void initView(View view) {
        //下拉刷新
        mSwipeGame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the full page. The spinner started by the pull is cleared later in
                // onProgressChanged.
                String urlGame = UserSettings.buildH5AuthUrl(context, String.valueOf(gameId));
                mWebViewGame.loadUrl(urlGame);
            }
        });
        mWebViewGame.getSettings().setJavaScriptEnabled(true);//是否允许脚本支持
        mWebViewGame.getSettings().setDomStorageEnabled(true);//是否开启本地DOMStorage 存储
        // 1024 * 1024 * 8 bytes sets an 8 MiB app cache limit, kept under the app's cache
        // directory set below.
        mWebViewGame.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        mWebViewGame.getSettings().setAllowFileAccess(true);
        mWebViewGame.getSettings().setAppCacheEnabled(true);
        String appCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebViewGame.getSettings().setAppCachePath(appCachePath);
        mWebViewGame.getSettings().setDatabaseEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load instead of letting it proceed.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL is intercepted only if it starts with the game-page prefix and also
                // contains .html?. The text between those two must be all digits.
                if (url.startsWith("http://www.shandw.com/mi/game/") && url.contains(".html?")) {
                    String appId = substringBetween(url, "http://www.shandw.com/mi/game/", ".html?");
                    if (!isNumeric(appId)) {
                        return false;
                    }
                    // The game opens in its own activity, and an event carrying the appId is
                    // reported. Returning true keeps this WebView on its current page.
                    PageJumpUtil.GameActivity(getActivity(), url);
                    Map<String, Object> map = new HashMap<>();
                    map.put("appId", appId);
                    EventReporter.reportEvent(context, "game_click_item", map);
                    return true;
                }
                return false;
            }
        };
        mWebViewGame.setWebViewClient(webViewClient);
        mWebViewGame.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    /** 网络加载完毕，隐藏进度条，显示内容 */
                    mSwipeGame.setRefreshing(false);
                }
            }
        });
        //监听用户变更
        LiveDataBus.getInstance()
                .getLiveDataOfType("userchange", String.class)
                .observe(this, new Observer<String>() {
                    // The observer is tied to this fragment's lifecycle, so user-change messages
                    // re-fetch user info only while the fragment is active.
                    @Override
                    public void onChanged(String msg) {
                        LogUtils.log("GameFragment", "GameFragment-mMId--" + gameId);
                        mPresenter.fetchUserInfo();
                    }
                });
    }

    /**
     * 返回在字符串中的开始和结束标记之间发现的字符串
     *
     * @param str   要扫描字符串
     * @param open  开始标记
     * @param close 结束标记
     * @return 找到的子字符串，找不到标记时返回空字符串
     */
    private String substringBetween(String str, String open, String close) {
        // Both markers must occur somewhere in str, otherwise the result is empty. The start is
        // the first occurrence of open plus its length, and the end is the first occurrence of
        // close. For example, str P123.html?x=1 with open P and close .html? gives start 1 and end
        // 4, so it returns 123.
        if (str.indexOf(open) < 0) {
            return "";
        }
        if (str.indexOf(close) < 0) {
            return "";
        }
        return str.substring(str.indexOf(open) + open.length(), str.indexOf(close));
    }

    /**
     * Matches the whole string against [0-9]*, so only digits pass. An empty string also passes
     * because * allows zero digits.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }



}
