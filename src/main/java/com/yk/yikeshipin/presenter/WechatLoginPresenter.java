package com.yk.yikeshipin.presenter;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yk.yikeshipin.MApplication;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.ViewCallback;
import com.yk.yikeshipin.bean.GoldDoubleBean;
import com.yk.yikeshipin.bean.LoginWxBean;
import com.yk.yikeshipin.module.contract.WechatLoginView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.util.SpUtils;
import com.yk.yikeshipin.util.UserSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Handles what WeChat hands back: an authorisation code, which becomes the WeChat profile and
 * then a login (or a binding to the current account, when "wx_action" says so), and a finished
 * share, which earns the share reward.
 */
public class WechatLoginPresenter extends BasePresenter<WechatLoginView> {

    /** WeChat's OAuth API; set the system property to point elsewhere. */
    private static final String WX_API_PROPERTY = "wx.api.url";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    private final Activity activity;
    private final UserApi userModel;

    public WechatLoginPresenter(Activity activity) {
        this.activity = activity;
        userModel = new UserApi();
    }

    /** Trades the code for an access token, reads the WeChat profile with it, then signs in or binds. */
    public void fetchWechatToken(final String code) {
        addSubscription(Observable.fromCallable(() -> {
            Uri api = Uri.parse(System.getProperty(WX_API_PROPERTY, "http://127.0.0.1:8089/"));
            JsonObject token = getJson(api.buildUpon().appendEncodedPath("sns/oauth2/access_token")
                    .appendQueryParameter("appid", MApplication.WX_APP_ID)
                    .appendQueryParameter("secret", WX_APP_SECRET)
                    .appendQueryParameter("code", code)
                    .appendQueryParameter("grant_type", "authorization_code").build());
            return getJson(api.buildUpon().appendEncodedPath("sns/userinfo")
                    .appendQueryParameter("access_token", token.get("access_token").getAsString())
                    .appendQueryParameter("openid", token.get("openid").getAsString()).build());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("wechat_id", user.get("openid").getAsString());
                    params.put("nickname", user.get("nickname").getAsString());
                    params.put("head_img", user.get("headimgurl").getAsString());
                    if ("wx_action_bind".equals(SpUtils.get(activity, "wx_action", ""))) {
                        bindWechat(params);
                    } else {
                        login(params);
                    }
                }, e -> {
                    mRootView.showToast("微信授权失败");
                    mRootView.showRewardEmpty();
                }));
    }

    private static JsonObject getJson(Uri uri) throws IOException {
        Request request = new Request.Builder().url(uri.toString()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (json.has("errcode") && json.get("errcode").getAsInt() != 0) {
                throw new IOException(json.get("errmsg").getAsString());
            }
            return json;
        }
    }

    /** After the toast, a failure also closes the WeChat callback screen. */
    private abstract class WechatCallback<T> extends ViewCallback<T> {
        WechatCallback() {
            super(WechatLoginPresenter.this);
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            mRootView.showRewardEmpty();
        }
    }

    private void login(final Map<String, Object> wechatUser) {
        userModel.wxLogin(wechatUser, new BaseObserver<>(new WechatCallback<LoginWxBean>() {
            @Override
            public void onSuccess(int code, LoginWxBean data, String msg) {
                if (data.isIsBindPhone()) {
                    UserSettings.saveLoginInfo(activity, data.getToken(), data.getCustomer_id());
                    mRootView.showLoginSuccess();
                } else {
                    mRootView.showRewardResult((String) wechatUser.get("wechat_id"), (String) wechatUser.get("head_img"),
                            (String) wechatUser.get("nickname"));
                }
            }
        }));
    }

    private void bindWechat(Map<String, Object> wechatUser) {
        userModel.bindWechat(wechatUser, new BaseObserver<>(new WechatCallback<Object>() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                mRootView.showAdReward();
            }
        }));
    }

    /** A share went out: claim the share reward. */
    public void requestShareGold() {
        userModel.getGoldDoubleContent(new HashMap<>(), new BaseObserver<>(new WechatCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int code, GoldDoubleBean data, String msg) {
                mRootView.showDoubleResult(data);
            }
        }));
    }
}
