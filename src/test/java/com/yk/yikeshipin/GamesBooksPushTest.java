package com.yk.yikeshipin;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.tabs.TabLayout;
import com.iBookStar.views.YmReaderActivity;
import com.yk.yikeshipin.mvp.ui.activity.video.FuScreenSmallVideoActivity;
import com.yk.yikeshipin.mvp.ui.activity.GameActivity;
import com.yk.yikeshipin.mvp.ui.activity.MainActivity;
import com.yk.yikeshipin.mvp.ui.activity.MipushTestActivity;
import com.yk.yikeshipin.mvp.ui.activity.PushH5WebActivity;
import com.yk.yikeshipin.mvp.ui.activity.ShowADActivity;
import com.yk.yikeshipin.mvp.ui.activity.SplashActivity;
import com.yk.yikeshipin.mvp.ui.activity.video.VideoDetailActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.MessageActivity;
import com.yk.yikeshipin.util.UserSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamesBooksPushTest extends AppTestBase {

    /** The game tab and the game column load the user's game page; game and pay links leave it. */
    @Test
    public void playGames() {
        server.showGame = true;
        MainActivity main = startApp();
        View tab = main.findViewById(R.id.rad_btn_game);
        assertEquals(View.VISIBLE, tab.getVisibility());
        tab.performClick();
        idle(300);
        WebView web = main.findViewById(R.id.web_view_game);
        assertTrue(idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null));
        ApiServer.User me = server.user(UserSettings.getUserId(main));
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("3", page.getQueryParameter("gid"));
        assertEquals(String.valueOf(me.id), page.getQueryParameter("openid"));
        assertEquals(me.nick, page.getQueryParameter("nick"));

        // only a numbered game page opens the game screen
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.shandw.com/mi/game/abc.html?x=1"));
        String game = "http://www.shandw.com/mi/game/123.html?x=1";
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, game));
        Activity gameScreen = startActivity(shadowOf(main).getNextStartedActivity());
        WebView gameWeb = gameScreen.findViewById(R.id.web_view_game);
        assertEquals(game, shadowOf(gameWeb).getLastLoadedUrl());
        WebViewClient client = gameWeb.getWebViewClient();
        String pay = "weixin://wap/pay?prepayid=1";
        assertTrue(client.shouldOverrideUrlLoading(gameWeb, pay));
        assertEquals("客官，请先安装支付App哦~", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(gameScreen.getPackageManager()).installPackage(wechat);
        assertTrue(client.shouldOverrideUrlLoading(gameWeb, pay));
        assertEquals(Uri.parse(pay), shadowOf(gameScreen).getNextStartedActivity().getData());
        assertTrue(client.shouldOverrideUrlLoading(gameWeb, "http://www.shandw.com/m/indexTemp/?x=1"));
        assertTrue(gameScreen.isFinishing());

        View column = findColumn(main, "游戏");
        WebView columnWeb = column.findViewById(R.id.web_view_game);
        assertTrue(idleUntil(() -> shadowOf(columnWeb).getLastLoadedUrl() != null));
        assertEquals("5", Uri.parse(shadowOf(columnWeb).getLastLoadedUrl()).getQueryParameter("gid"));
    }

    /** The novel column shows the book store; the Mine row and the coin task open the reader. */
    @Test
    public void readNovels() {
        server.showNovel = server.approving = true;
        MainActivity main = startApp();
        assertTrue(texts(findColumn(main, "小说")).contains("iBookStar book store (stand-in)"));
        main.findViewById(R.id.rad_btn_mine).performClick();
        idle(500);
        View row = main.findViewById(R.id.mine_book);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YmReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("iBookStar reader (stand-in)", texts(startActivity(reader).getWindow().getDecorView()).get(0));

        main.findViewById(R.id.rad_btn_gold).performClick();
        idle(300);
        ViewGroup tasks = main.findViewById(R.id.recyclerGoldTask);
        assertTrue(idleUntil(() -> tasks.getChildCount() > 0));
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (texts(tasks.getChildAt(i)).contains("看趣味电子书")) {
                tasks.getChildAt(i).findViewById(R.id.tv_go_finish).performClick();
            }
        }
        reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YmReaderActivity.class.getName(), reader.getComponent().getClassName());
    }

    /** The device token reaches the server; a push click opens its screen, after the main screen when needed. */
    @Test
    public void receivePush() {
        MainActivity main = startApp();
        String token = main.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).getString("device_token", null);
        assertTrue(idleUntil(() -> token != null && token.equals(server.user(UserSettings.getUserId(main)).deviceToken)));

        List<Intent> opened = push(new Intent(Intent.ACTION_VIEW, Uri.parse("agoo://com.yk.yikeshipin/thirdpush?videoType=1&videoId=7")));
        assertEquals(MainActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(VideoDetailActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals(7, opened.get(1).getBundleExtra("VideoDetailActivity").getInt("id"));
        opened = push(new Intent(Intent.ACTION_VIEW, Uri.parse("agoo://com.yk.yikeshipin/thirdpush?videoType=2&videoId=8")));
        assertEquals(FuScreenSmallVideoActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals("actonShareAndPush", opened.get(1).getStringExtra("action"));
        assertEquals(8, opened.get(1).getIntExtra("videoId", 0));

        // with the main screen running, only the pushed screen opens
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(main, MainActivity.class);
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        opened = push(new Intent().putExtra("activity_name", "MessageActivity"));
        assertEquals(MessageActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(1, opened.size());
        assertEquals(0, push(new Intent(Intent.ACTION_VIEW, Uri.parse("agoo://com.yk.yikeshipin/thirdpush?videoId=7"))).size());
        String h5 = server.baseUrl() + "h5/share.html";
        opened = push(new Intent().putExtra("activity_name", "PushH5WebActivity").putExtra("h5_url", h5));
        assertEquals(PushH5WebActivity.class.getName(), opened.get(0).getComponent().getClassName());
        Activity web = startActivity(opened.get(0));
        assertEquals(h5, shadowOf((WebView) web.findViewById(R.id.webViewAgreement)).getLastLoadedUrl());
    }

    /** Coming back to the foreground shows a splash ad, which closes by itself. */
    @Test
    public void splashAdOnReturn() {
        server.showAd = server.approving = true;
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(idleUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null));
        ActivityController<MainActivity> main = build(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity());
        splash.pause().stop().destroy();
        idle(300);
        assertEquals(null, shadowOf(main.get()).getNextStartedActivity());
        main.pause().stop();
        main.restart().resume();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ShowADActivity.class.getName(), next.getComponent().getClassName());
        Activity ad = startActivity(next);
        assertTrue(((ViewGroup) ad.findViewById(R.id.ll_ad)).getChildCount() > 0);
        assertTrue(idleUntil(ad::isFinishing));
    }

    /** Opens the Find tab's column of that name and returns the pager that shows it. */
    private static View findColumn(MainActivity main, String name) {
        main.findViewById(R.id.rad_btn_find).performClick();
        idle(300);
        TabLayout tabs = main.findViewById(R.id.tabVideo);
        idleUntil(() -> tabs.getTabCount() > 0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        idle(500);
        return main.findViewById(R.id.viewpagerVideo);
    }

    /** Clicks a push and returns the screens it opened. */
    private static List<Intent> push(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity click = build(MipushTestActivity.class, intent).get();
        assertTrue(click.isFinishing());
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(click).getNextStartedActivity()) != null; ) {
            out.add(0, i);
        }
        return out;
    }
}
