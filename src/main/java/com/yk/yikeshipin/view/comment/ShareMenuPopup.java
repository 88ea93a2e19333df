package com.yk.yikeshipin.view.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yk.yikeshipin.MApplication;
import com.yk.yikeshipin.bean.ConfigBean;
import com.yk.yikeshipin.util.ScreenUtil;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.util.UserSettings;

/**
 * Bottom menu that shares a link card to a WeChat chat or to Moments. WeChat reports the result
 * to WXEntryActivity, which asks for the share reward.
 */
public class ShareMenuPopup extends PopupWindow {

    private final Activity activity;
    private final IWXAPI api;
    private final TextView header;
    private String type;
    private String title;
    private String url;
    private String desc;
    private String thumbUrl;

    public ShareMenuPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, MApplication.WX_APP_ID);
        int padding = ScreenUtil.dpToPx(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        header = new TextView(activity);
        header.setGravity(Gravity.CENTER);
        root.addView(header);
        LinearLayout options = new LinearLayout(activity);
        options.addView(option("微信好友", SendMessageToWX.Req.WXSceneSession, padding),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        options.addView(option("朋友圈", SendMessageToWX.Req.WXSceneTimeline, padding),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(options);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
    }

    private TextView option(String label, final int scene, int padding) {
        TextView option = new TextView(activity);
        option.setText(label);
        option.setGravity(Gravity.CENTER);
        option.setPadding(0, padding, 0, padding);
        option.setOnClickListener(v -> share(scene));
        return option;
    }

    /** A video's link card; type names the share in WeChat's reply. */
    public void showVideoShare(String type, String title, String url, String desc, String coverImg) {
        open(type, "分享到", title, url, desc, coverImg);
    }

    /** The user's invite: a card with the invite code, linking to the share page. */
    public void showUserInvite(String type, String inviteCode, String nickname, String qrcode) {
        ConfigBean config = UserSettings.getConfig(activity);
        String page = config == null || config.getShareUrl() == null ? "" : config.getShareUrl();
        String link = Uri.parse(page).buildUpon().appendQueryParameter("inviteCode", inviteCode).build().toString();
        open(type, "我的邀请码：" + inviteCode, nickname + "邀请你一起看视频领金币", link,
                "填写邀请码" + inviteCode + "领取新人奖励", qrcode);
    }

    private void open(String type, String heading, String title, String url, String desc, String thumbUrl) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.desc = desc;
        this.thumbUrl = thumbUrl;
        header.setText(heading);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void share(final int scene) {
        dismiss();
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(activity, "您的设备未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;
        // The cover becomes the card's thumbnail; without one the card goes out plain.
        Glide.with(activity).asBitmap().load(thumbUrl).override(120, 120).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                message.setThumbImage(resource);
                send(message, scene);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                send(message, scene);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private void send(WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
