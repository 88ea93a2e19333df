package com.yk.yikeshipin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.mvp.ui.activity.LoginInPhoneActivity;
import com.yk.yikeshipin.mvp.ui.activity.LoginInWxActivity;
import com.yk.yikeshipin.mvp.ui.activity.MainActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.NewMyLikeVideoListActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.NewPersonalPageActivity;
import com.yk.yikeshipin.mvp.ui.activity.video.CastScreenActivity;
import com.yk.yikeshipin.mvp.ui.activity.video.FuScreenSmallVideoActivity;
import com.yk.yikeshipin.mvp.ui.activity.video.SearchVUCListActivity;
import com.yk.yikeshipin.mvp.ui.activity.video.VideoDetailActivity;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.DKShortVideoFragment;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.FindFragment;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.FollowVideoFragment;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.NewFullScreenSmallVideoFragment;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.TVSeriesFragment;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.utils.dkplayer.PreloadManager;
import com.yk.yikeshipin.view.CommentDetailView;
import com.yk.yikeshipin.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching: the home feed, Find columns, search, video detail, likes, comments, shares, casting. */
public class WatchingTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The home feed asks page by page, plays the current item, pulls to refresh, and reloads after a failure. */
    @Test
    public void homeFeedPagesPlaysRefreshesAndReloadsAfterAFailure() throws Exception {
        for (int id = 1; id <= 3; id++) server.video(id).type = 2; // nine full-screen videos: pages of 7
        MainActivity main = startApp();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(NewFullScreenSmallVideoFragment.class.getName());
        RecyclerView feed = main.findViewById(R.id.recyclerview);
        assertEquals(7, feed.getAdapter().getItemCount());
        assertTrue(texts(feed.getChildAt(0)).containsAll(Arrays.asList("@旅行的猫", "雨中漫步")));
        assertPlays(home, 15);
        assertTrue(feed.getChildAt(0).findViewById(R.id.tc_video) != null);
        // a tap on the video pauses it and shows the play icon, which resumes it
        View playIcon = feed.getChildAt(0).findViewById(R.id.iv_play);
        feed.getChildAt(0).findViewById(R.id.dot_cover).performClick();
        idle(100);
        assertFalse(player(home).isPlaying());
        assertEquals(View.VISIBLE, playIcon.getVisibility());
        playIcon.performClick();
        idle(100);
        assertEquals(View.GONE, playIcon.getVisibility());
        assertPlays(home, 15);
        swipe(feed, 0, 6);
        assertEquals(9, feed.getAdapter().getItemCount());
        assertTrue(texts(feed.getChildAt(0)).contains("爆笑街头采访"));
        assertPlays(home, 3);
        swipe(feed, 6, 5);
        assertPlays(home, ((SmallVideoListBean.ListBean) ((List<?>) field(home, "videoList")).get(5)).getId());
        swipe(feed, 5, 0);
        server.video(15).title = "雨后彩虹";
        pull(main.findViewById(R.id.smartRefresh_small_video));
        assertEquals(7, feed.getAdapter().getItemCount());
        assertTrue(texts(feed.getChildAt(0)).contains("雨后彩虹"));
        assertPlays(home, 15);
        int port = server.port();
        server.stop();
        pull(main.findViewById(R.id.smartRefresh_small_video));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_error_view).getVisibility());
        server = ApiServer.start(port);
        main.findViewById(R.id.tv_reload).performClick();
        idle(1500);
        assertEquals(View.GONE, main.findViewById(R.id.ll_error_view).getVisibility());
        assertEquals(6, feed.getAdapter().getItemCount());
        assertPlays(home, 15);
    }

    /** An item's like (a guest logs in first), comment, share and author, whose small videos play full screen. */
    @Test
    public void homeFeedItemTakesLikeCommentShareAndProfile() throws Exception {
        MainActivity main = startApp();
        View page = ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildAt(0);
        page.findViewById(R.id.likeCLayoutView).performClick();
        ApiServer.User me = signIn();
        page.findViewById(R.id.likeCLayoutView).performClick();
        idle(300);
        assertTrue(server.video(15).likes.contains(me.id));
        assertEquals("1", ((TextView) page.findViewById(R.id.likeNumberTextView)).getText().toString());
        page.findViewById(R.id.commentCLayoutView).performClick();
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.defaultView).getVisibility());
        popup.findViewById(R.id.sendComment).performClick();
        CommentDetailView input = popup.findViewById(R.id.commentDetailView);
        input.getEditTextView().setText("真美");
        input.getChildAt(1).performClick();
        idle(500);
        assertEquals(15, last(server.comments()).video);
        assertEquals("1", ((TextView) page.findViewById(R.id.commentNumberTextView)).getText().toString());
        page.findViewById(R.id.followTextView).performClick();
        assertTrue(texts(shadowOf(app).getLatestPopupWindow().getContentView()).containsAll(Arrays.asList("分享到", "微信好友", "朋友圈")));
        page.findViewById(R.id.avatarImageView).performClick();
        NewPersonalPageActivity author = (NewPersonalPageActivity) follow(NewPersonalPageActivity.class);
        assertTrue(texts(author.getWindow().getDecorView()).contains("旅行的猫"));
        RecyclerView grid = author.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_personal + ":1")
                .getView().findViewById(R.id.mRecycler_personal_short);
        assertTrue(idleUntil(() -> grid.getChildCount() == 4));
        grid.getChildAt(1).performClick();
        Activity full = follow(FuScreenSmallVideoActivity.class);
        idle(1000);
        Fragment fullFeed = ((FuScreenSmallVideoActivity) full).getSupportFragmentManager().findFragmentById(R.id.view_containr);
        assertPlays(fullFeed, 12);
        ((RecyclerView) full.findViewById(R.id.srl_video)).getChildAt(0).findViewById(R.id.dot_cover).performClick();
        idle(100);
        assertFalse(player(fullFeed).isPlaying());
    }

    /** With the home feed's ads: the home circle, the ad timer and the detail circle report to the server, which adds coins. */
    @Test
    public void watchingEarnsCoinsOnTheTimersAndTheAdTimer() throws Exception {
        server.approving = server.showAd = true;
        MainActivity main = startApp();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // videos of a minute
        ApiServer.User me = server.userByToken(UserSettings.getUserToken(app));
        assertEquals(View.VISIBLE, main.findViewById(R.id.timer_circle).getVisibility());
        clock(32);
        assertTrue(idleUntil(() -> me.coins == 10));
        pull(main.findViewById(R.id.smartRefresh_small_video));
        RecyclerView feed = main.findViewById(R.id.recyclerview);
        List<Integer> ads = new ArrayList<>();
        for (int k = 0; k < feed.getAdapter().getItemCount(); k++) if (feed.getAdapter().getItemViewType(k) != 0) ads.add(k);
        assertEquals(Arrays.asList(2, 5, 8), ads);
        swipe(feed, 0, 2);
        assertEquals(View.GONE, main.findViewById(R.id.timer_circle).getVisibility());
        clock(16);
        assertTrue(idleUntil(() -> texts(main.findViewById(R.id.small_ad_video)).containsAll(Arrays.asList("金币 +20", "已领"))));
        assertEquals(30, me.coins);
        swipe(feed, 2, 3); // the circle counts again on the next video
        assertEquals(View.VISIBLE, main.findViewById(R.id.timer_circle).getVisibility());
        clock(32);
        assertTrue(idleUntil(() -> me.coins == 40));
        server.showAd = false;
        Activity detail = openDetail(main, "办公室");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.timer_circle).getVisibility());
        clock(32);
        assertTrue(idleUntil(() -> me.coins == 50));
    }

    /** The Find tabs come from the server and each column type opens its fragment. */
    @Test
    public void findTabsOpenEachColumnType() {
        MainActivity main = startApp();
        List<String> names = new ArrayList<>();
        Class<?>[] kinds = new Class<?>[5];
        for (int k = 0; k < 5; k++) {
            Fragment f = column(main, k);
            kinds[k] = f.getClass();
            names.add(((TabLayout) main.findViewById(R.id.tabVideo)).getTabAt(k).getText().toString());
        }
        assertEquals(Arrays.asList("关注", "推荐", "搞笑", "美食", "电视剧"), names);
        assertEquals(Arrays.asList(FollowVideoFragment.class, DKShortVideoFragment.class, DKShortVideoFragment.class,
                DKShortVideoFragment.class, TVSeriesFragment.class), Arrays.asList(kinds));
    }

    /** The short-video column refreshes, loads more and opens the detail page. */
    @Test
    public void shortVideoColumnPagesRefreshesAndOpensDetail() {
        MainActivity main = startApp();
        Fragment f = column(main, 1);
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = f.getView().findViewById(R.id.smartRefreshTvSeriesList);
        assertEquals(6, list.getAdapter().getItemCount());
        server.video(9).title = "山海情缘 大结局";
        refresh.autoRefresh();
        idle(1500);
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("山海情缘 大结局"));
        refresh.autoLoadMore();
        idleUntil(() -> list.getAdapter().getItemCount() == 9);
        assertEquals(9, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.ll_footer).performClick();
        Activity detail = follow(VideoDetailActivity.class);
        idle(500);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("山海情缘 大结局"));
        assertEquals(1, server.video(9).plays);
    }

    /** The following feed asks a guest to log in, then lists the followed authors' videos and likes one. */
    @Test
    public void followingFeedAsksAGuestToLogInThenListsFollowedAuthors() {
        MainActivity main = startApp();
        Fragment f = column(main, 0);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.rel_not_login).getVisibility());
        f.getView().findViewById(R.id.btn_login).performClick();
        ApiServer.User me = signIn();
        assertEquals(View.GONE, f.getView().findViewById(R.id.rel_not_login).getVisibility());
        me.follows.add(3);
        SmartRefreshLayout refresh = f.getView().findViewById(R.id.smart_refresh_tv_series_list);
        refresh.autoRefresh();
        idle(1500);
        RecyclerView list = f.getView().findViewById(R.id.recycler_tv_series_list);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertTrue(texts(row).containsAll(Arrays.asList("爆笑街头采访", "搞笑日常", "0")));
        row.findViewById(R.id.tvTxt2).performClick();
        idle(300);
        assertTrue(server.video(3).likes.contains(me.id));
        assertTrue(texts(list.getChildAt(0)).contains("1"));
        list.getChildAt(0).findViewById(R.id.tvTxt).performClick();
        Activity detail = follow(VideoDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("爆笑街头采访"));
    }

    /** The TV-series grid refreshes, ends its pages and opens the detail page. */
    @Test
    public void tvSeriesGridRefreshesPagesAndOpensDetail() {
        MainActivity main = startApp();
        Fragment f = column(main, 4);
        RecyclerView grid = f.getView().findViewById(R.id.recycler_tv_series_list);
        SmartRefreshLayout refresh = f.getView().findViewById(R.id.smartRefresh_tv_series_list);
        assertEquals(Arrays.asList("3集全", "山海情缘 第3集", "3集全", "山海情缘 第2集", "3集全", "山海情缘 第1集"), texts(grid));
        server.video(9).title = "山海情缘 大结局";
        refresh.autoRefresh();
        idle(1500);
        assertEquals("山海情缘 大结局", texts(grid).get(1));
        refresh.autoLoadMore();
        idle(1500);
        assertEquals("没有更多了", texts(grid).get(6));
        grid.getChildAt(2).performClick();
        Activity detail = follow(VideoDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("山海情缘 第1集"));
        assertEquals(1, server.video(7).plays);
    }

    /** Results, counts and history from the server; clearing it; following a found user. */
    @Test
    public void searchShowsHistoryResultsAndFollowsAUser() {
        MainActivity main = startApp();
        main.findViewById(R.id.rad_btn_find).performClick();
        idle(300);
        main.findViewById(R.id.tv_find_search).performClick();
        Activity search = follow(SearchVUCListActivity.class);
        assertEquals(View.GONE, search.findViewById(R.id.mRelHistory).getVisibility());
        EditText box = search.findViewById(R.id.ed_search);
        box.setText("猫");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(800);
        assertEquals("共找到 5 个相关视频", ((TextView) search.findViewById(R.id.tv_video_count)).getText().toString());
        assertEquals("共找到 1 个相关用户", ((TextView) search.findViewById(R.id.tv_user_count)).getText().toString());
        assertEquals(Arrays.asList("猫"), texts(search.findViewById(R.id.mFlowLayout)));
        RecyclerView users = search.findViewById(R.id.recycler_search_user);
        users.getChildAt(0).findViewById(R.id.tv_attention).performClick();
        idle(300);
        ApiServer.User me = server.userByToken(UserSettings.getUserToken(app));
        assertTrue(me.follows.contains(4));
        assertEquals("已关注", ((TextView) users.getChildAt(0).findViewById(R.id.tv_attention)).getText().toString());
        search.findViewById(R.id.btn_clear_search).performClick();
        idle(300);
        assertTrue(me.keywords.isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.mRelHistory).getVisibility());
        RecyclerView videos = search.findViewById(R.id.recycler_video_list);
        videos.getChildAt(0).performClick();
        Activity detail = follow(VideoDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("雨中漫步"));
    }

    /** The detail page's info, episodes, guessed and related videos, follow, like, comment and play count. */
    @Test
    public void videoDetailShowsEpisodesAndRecommendationsAndTakesFollowLikeAndComment() {
        Activity detail = openDetail(startApp(), "山海情缘 第3集");
        View page = detail.getWindow().getDecorView();
        assertTrue(texts(page).containsAll(Arrays.asList("小鹿影视", "山海情缘 第3集", "#电视剧", "1次播放", "真相", "关注")));
        assertEquals(Arrays.asList("1", "2", "3"), texts(detail.findViewById(R.id.recycler_video_list)));
        assertEquals(Arrays.asList("街头小吃探店", "深夜红烧肉", "十分钟番茄炒蛋"), texts(detail.findViewById(R.id.recycler_like_list)));
        assertTrue(texts(detail.findViewById(R.id.recycler_about_video)).containsAll(Arrays.asList("山海情缘 第2集", "山海情缘 第1集")));
        detail.findViewById(R.id.tv_follow_action).performClick();
        ApiServer.User me = signIn();
        detail.findViewById(R.id.tv_follow_action).performClick();
        idle(300);
        detail.findViewById(R.id.tv_like_times).performClick();
        idle(300);
        detail.findViewById(R.id.tv_comment).performClick();
        CommentDetailView input = detail.findViewById(R.id.view_comment_detail);
        input.getEditTextView().setText("好看，追了");
        input.getChildAt(1).performClick();
        idle(500);
        assertTrue(me.follows.contains(1) && server.video(9).likes.contains(me.id));
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.tv_follow_action)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_like_times)).getText().toString());
        assertEquals("好看，追了", last(server.comments()).content);
        assertEquals(9, last(server.comments()).video);
        assertEquals("", input.getEditTextView().getText().toString());
        ((RecyclerView) detail.findViewById(R.id.recycler_video_list)).getChildAt(0).performClick();
        idle(500);
        assertTrue(texts(page).containsAll(Arrays.asList("山海情缘 第1集", "故事从小镇开始", "1次播放")));
        assertEquals(1, server.video(7).plays);
        ((RecyclerView) detail.findViewById(R.id.recycler_like_list)).getChildAt(0).performClick();
        assertTrue(texts(follow(VideoDetailActivity.class).getWindow().getDecorView()).contains("街头小吃探店"));
    }

    /** A like in the detail page reaches the column's row, and the row's own like undoes it. */
    @Test
    public void likingInTheDetailPageUpdatesTheColumnRow() {
        MainActivity main = startApp();
        RecyclerView list = column(main, 1).getView().findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.ll_footer).performClick();
        Activity detail = follow(VideoDetailActivity.class);
        detail.findViewById(R.id.tv_like_times).performClick();
        ApiServer.User me = signIn();
        detail.findViewById(R.id.tv_like_times).performClick();
        idle(300);
        assertTrue(server.video(9).likes.contains(me.id));
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_like_num)).getText().toString());
        list.getChildAt(0).findViewById(R.id.ll_like_container).performClick();
        idle(300);
        assertTrue(server.video(9).likes.isEmpty());
        assertEquals("0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_like_num)).getText().toString());
    }

    /** The comments popup lists, opens replies, likes, replies and comments; empty text is refused. */
    @Test
    public void commentsPopupListsRepliesWritesAndLikes() {
        Activity detail = openDetail(startApp(), "办公室");
        detail.findViewById(R.id.tv_comment_times).performClick();
        ApiServer.User me = signIn();
        detail.findViewById(R.id.tv_comment_times).performClick();
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        RecyclerView comments = popup.findViewById(R.id.rv_comment_list);
        idle(300);
        assertTrue(texts(comments).containsAll(Arrays.asList("笑死我了，这猫成精了", "1条回复>", "0")));
        comments.getChildAt(0).findViewById(R.id.tv_up_num).performClick();
        idle(300);
        assertTrue(server.comments().get(0).ups.contains(me.id));
        assertTrue(texts(comments.getChildAt(0)).contains("1"));
        comments.getChildAt(0).findViewById(R.id.tv_reply).performClick();
        idle(500);
        assertEquals("回复(1)", ((TextView) popup.findViewById(R.id.tv_reply_count)).getText().toString());
        RecyclerView replies = popup.findViewById(R.id.rv_reply_list);
        assertTrue(texts(replies).contains("哈哈同感"));
        replies.getChildAt(0).findViewById(R.id.likeNum).performClick();
        idle(300);
        assertTrue(server.comments().get(1).ups.contains(me.id));
        CommentDetailView input = popup.findViewById(R.id.commentDetailView);
        input.getEditTextView().setText("我也觉得");
        input.getChildAt(1).performClick();
        idle(500);
        assertEquals(server.comments().get(0).id, last(server.comments()).pid);
        assertEquals("回复(2)", ((TextView) popup.findViewById(R.id.tv_reply_count)).getText().toString());
        popup.findViewById(R.id.tv_reply_count).performClick();
        popup.findViewById(R.id.sendComment).performClick();
        int before = server.comments().size();
        input.getEditTextView().setText("   ");
        input.getChildAt(1).performClick();
        idle(300);
        assertEquals(before, server.comments().size());
        input.getEditTextView().setText("好猫");
        input.getChildAt(1).performClick();
        idle(500);
        assertEquals(0, last(server.comments()).pid);
        assertEquals("好猫", texts(comments.getChildAt(0)).get(1));
    }

    /** The share menu, and the reward the server grants once WeChat reports the share. */
    @Test
    public void sharingAVideoThroughWeChatEarnsTheShareReward() {
        Activity detail = openDetail(startApp(), "办公室");
        detail.findViewById(R.id.tv_share).performClick();
        ApiServer.User me = signIn();
        detail.findViewById(R.id.tv_share).performClick();
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(texts(menu).containsAll(Arrays.asList("分享到", "微信好友", "朋友圈")));
        ((ViewGroup) ((ViewGroup) menu).getChildAt(1)).getChildAt(0).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // WeChat's part: the card went out, and WeChat hands the result to the app's WXEntryActivity.
        wechatResponds(new SendMessageToWX.Resp());
        follow(WXEntryActivity.class);
        idle(500);
        assertEquals(50, me.coins);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("恭喜获得50金币", "我的金币：50")));
    }

    /** After hiding an item each row still likes its own video. */
    @Test
    public void hidingAnItemKeepsTheRowsInStepWithTheirVideos() {
        MainActivity main = startApp();
        Fragment f = column(main, 1);
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        idle(100);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_dislike).performClick();
        idle(300);
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("山海情缘 第2集"));
        list.getChildAt(0).findViewById(R.id.ll_like_container).performClick();
        ApiServer.User me = signIn();
        list.getChildAt(0).findViewById(R.id.ll_like_container).performClick();
        idle(300);
        assertTrue(server.video(8).likes.contains(me.id));
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_like_num)).getText().toString());
    }

    /** Casting to the stand-in TV, the panel a reopened video shows, and disconnecting. */
    @Test
    public void castsToTheStandInTvAndDisconnects() {
        Activity detail = openDetail(startApp(), "办公室");
        detail.findViewById(R.id.rel_tv).performClick();
        Activity cast = follow(CastScreenActivity.class);
        RecyclerView devices = cast.findViewById(R.id.mRecyclerCastScreen);
        assertEquals(Arrays.asList("stand-in TV"), texts(devices));
        devices.getChildAt(0).performClick();
        idle(300);
        assertEquals(server.baseUrl() + "static/video/1.mp4", LelinkSourceSDK.getInstance().getPlayingUrl());
        View panel = startActivity(detail.getIntent()).findViewById(R.id.cast_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(texts(panel).contains("正在stand-in TV投屏"));
        panel.findViewById(R.id.tv_cast_disconnect).performClick();
        idle(300);
        assertTrue(LelinkSourceSDK.getInstance().getConnectInfos().isEmpty());
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Liked and pushed small videos play full screen. */
    @Test
    public void likedSmallVideosPlayFullScreen() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.rad_btn_mine).performClick();
        idle(300);
        main.findViewById(R.id.mine_like).performClick();
        ApiServer.User me = signIn();
        server.video(10).likes.add(me.id);
        server.video(13).likes.add(me.id);
        main.findViewById(R.id.mine_like).performClick();
        Activity likes = follow(NewMyLikeVideoListActivity.class);
        ((ViewGroup) ((TabLayout) likes.findViewById(R.id.tab_layout_brand)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView grid = ((NewMyLikeVideoListActivity) likes).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_my_like + ":1").getView().findViewById(R.id.mRecyclerView);
        assertTrue(idleUntil(() -> grid.getChildCount() == 2));
        grid.getChildAt(1).performClick();
        Activity full = follow(FuScreenSmallVideoActivity.class);
        idle(1000);
        RecyclerView feed = full.findViewById(R.id.srl_video);
        Fragment player = ((FuScreenSmallVideoActivity) full).getSupportFragmentManager().findFragmentById(R.id.view_containr);
        assertPlays(player, 10);
        assertTrue(texts(feed.getChildAt(0)).contains("海边日落"));
        feed.getChildAt(0).findViewById(R.id.likeCLayoutView).performClick();
        idle(300);
        assertFalse(server.video(10).likes.contains(me.id));
        full.findViewById(R.id.ll_back).performClick();
        assertTrue(full.isFinishing());
        // a pushed video opens alone (the push screen starts it with these extras)
        full = startActivity(new Intent(app, FuScreenSmallVideoActivity.class).putExtra("action", "actonShareAndPush").putExtra("videoId", 13));
        idle(1000);
        assertPlays(((FuScreenSmallVideoActivity) full).getSupportFragmentManager().findFragmentById(R.id.view_containr), 13);
        assertTrue(texts(((RecyclerView) full.findViewById(R.id.srl_video)).getChildAt(0)).contains("一分钟煎饺"));
    }

    /** Signs in by phone from the login screen the app has just opened, as a user does. */
    private ApiServer.User signIn() {
        follow(LoginInWxActivity.class).findViewById(R.id.btn_phone_login).performClick();
        Activity login = follow(LoginInPhoneActivity.class);
        ((TextView) login.findViewById(R.id.id_input_phone)).setText("13912345678");
        login.findViewById(R.id.id_tv_get_code).performClick();
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) login.findViewById(R.id.id_input_code)).setText(server.smsCode("13912345678"));
        login.findViewById(R.id.id_tv_commit).performClick();
        idleUntil(() -> UserSettings.isLoggedIn(app));
        idle(300);
        return server.userByToken(UserSettings.getUserToken(app));
    }

    /** Opens the Find tab and the column at index tab, by their real views; returns the column's fragment. */
    private Fragment column(MainActivity main, int tab) {
        main.findViewById(R.id.rad_btn_find).performClick();
        idle(300);
        TabLayout tabs = main.findViewById(R.id.tabVideo);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        idle(500);
        FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag(FindFragment.class.getName());
        return find.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpagerVideo + ":" + tab);
    }

    /** Finds a video through Find's search box and opens its detail page from the first result. */
    private Activity openDetail(MainActivity main, String keyword) {
        main.findViewById(R.id.rad_btn_find).performClick();
        idle(300);
        main.findViewById(R.id.tv_find_search).performClick();
        Activity search = follow(SearchVUCListActivity.class);
        EditText box = search.findViewById(R.id.ed_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(500);
        ((RecyclerView) search.findViewById(R.id.recycler_video_list)).getChildAt(0).performClick();
        return follow(VideoDetailActivity.class);
    }

    /** Builds the activity of the type the app started last. */
    private Activity follow(Class<?> type) {
        Intent found = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found = i;
        }
        assertTrue("not started: " + type.getSimpleName(), found != null);
        return startActivity(found);
    }

    /** The home feed's current player plays the given video (its URL or the preloaded copy of it). */
    private void assertPlays(Fragment home, int videoId) throws Exception {
        MediaPlayer player = player(home);
        String url = server.baseUrl() + "static/video/" + videoId + ".mp4";
        DataSource source = shadowOf(player).getDataSource();
        assertTrue(player.isPlaying() && (source.equals(DataSource.toDataSource(url))
                || source.equals(DataSource.toDataSource(PreloadManager.getInstance(app).getProxyUrl(url)))));
    }

    /** The MediaPlayer behind a full-screen feed's current player stand-in. */
    private static MediaPlayer player(Fragment feed) throws Exception {
        return (MediaPlayer) field(field(feed, "currentPlayer"), "player");
    }

    /** Swipes the full-screen feed page by page from one position to another. */
    private static void swipe(RecyclerView feed, int from, int to) {
        for (int p = from; p != to; ) {
            feed.smoothScrollToPosition(p += Integer.signum(to - from));
            idle(400);
        }
    }

    /**
     * Drags a finger down the list as a user pulls it to refresh. Robolectric draws no frames, so the spinner's settle
     * animation is ended by hand, as it ends on a device.
     */
    private static void pull(SwipeRefreshLayout v) throws Exception {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 40) v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(v.isRefreshing());
        ((Animation.AnimationListener) field(v, "mRefreshListener")).onAnimationEnd(null);
        idle(1500);
    }

    /** Moves the app's clock on by some seconds, running what comes due. */
    private static void clock(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
