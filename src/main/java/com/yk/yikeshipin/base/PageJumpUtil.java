package com.yk.yikeshipin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.mvp.ui.activity.GameActivity;
import com.yk.yikeshipin.mvp.ui.activity.LoginInWxActivity;
import com.yk.yikeshipin.mvp.ui.activity.gold.WithDrawMoneyActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.NewPersonalPageActivity;
import com.yk.yikeshipin.mvp.ui.activity.video.FuScreenSmallVideoActivity;
import com.yk.yikeshipin.mvp.ui.activity.video.VideoDetailActivity;
import com.yk.yikeshipin.util.ActivityStack;

import java.util.ArrayList;

/**
 * Navigation helpers, one per target screen, each putting the extras its target reads. The ones
 * without a Context start from the top activity.
 */
public final class PageJumpUtil {

    private PageJumpUtil() {
    }

    public static void VideoDetailActivity(int videoId) {
        ActivityStack.getInstance().startActivityWithExtras(VideoDetailActivity.class, videoBundle(videoId), "VideoDetailActivity");
    }

    public static void VideoDetailActivity(Context context, int videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("VideoDetailActivity", videoBundle(videoId));
        context.startActivity(intent);
    }

    private static Bundle videoBundle(int videoId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", videoId);
        return bundle;
    }

    /** Opens one video (shared link or push) in the full-screen player. */
    public static void FuScreenSmallVideoActivity(Context context, String action, int videoId) {
        Intent intent = new Intent(context, FuScreenSmallVideoActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * Opens a list that is already loaded (liked or personal videos) at playItem; page and
     * customerId let the player load the following pages.
     */
    public static void FuScreenSmallVideoActivity(Context context, int customerId, String action, int page, int playItem,
                                                  ArrayList<SmallVideoListBean.ListBean> list) {
        Intent intent = new Intent(context, FuScreenSmallVideoActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("page", page);
        intent.putExtra("playItem", playItem);
        intent.putParcelableArrayListExtra("mListBeans", list);
        context.startActivity(intent);
    }

    public static void WithDrawMoneyActivity() {
        ActivityStack.getInstance().startActivity(WithDrawMoneyActivity.class);
    }

    public static void LoginInWxActivity() {
        ActivityStack.getInstance().startActivity(LoginInWxActivity.class);
    }

    /** toPage picks the tab the personal page opens on. */
    public static void NewPersonalPageActivity(int toPage, int customerId) {
        Bundle bundle = new Bundle();
        bundle.putInt("customer_id", customerId);
        bundle.putInt("toPage", toPage);
        ActivityStack.getInstance().startActivityWithExtras(NewPersonalPageActivity.class, bundle, "NewPersonalPageActivity");
    }

    public static void GameActivity(Context context, String url) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
