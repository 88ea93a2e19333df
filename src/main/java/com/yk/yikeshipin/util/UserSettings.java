package com.yk.yikeshipin.util;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yk.yikeshipin.api.MiscApi;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.bean.AdConfigBean;
import com.yk.yikeshipin.bean.ConfigBean;
import com.yk.yikeshipin.bean.GuessBean;
import com.yk.yikeshipin.bean.UserInfoBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The stored session and server settings, kept in SpUtils' preferences: the token and customer id
 * of the current session (a guest one or a real login), the server config from open_app and the
 * flags read from it, the splash-ad queue, the last location, the normal-user mode and the cached
 * user profile ("userInfo").
 */
public final class UserSettings {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_CUSTOMER_ID = "customer_id";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_SPLASH_LIST = "splash_list";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_NORMAL = "is_normal";
    private static final String KEY_FIRST_OPEN = "first_open";
    private static final String KEY_USER_INFO = "userInfo";

    /** The H5 game centre GameFragment shows; set this system property to point elsewhere. */
    private static final String GAME_URL_PROPERTY = "game.h5.url";

    private UserSettings() {
    }

    private static String getString(Context context, String key) {
        return (String) SpUtils.get(context, key, "");
    }

    private static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return (Boolean) SpUtils.get(context, key, defaultValue);
    }

    // ---------------------------------------------------------------- session

    public static String getUserToken(Context context) {
        return getString(context, KEY_TOKEN);
    }

    /** Token of the session; the splash screen stores a guest's here. */
    public static void saveUserToken(Context context, String token) {
        SpUtils.put(context, KEY_TOKEN, token);
    }

    /** Customer id of the session; the splash screen stores a guest's here. */
    public static void saveUserId(Context context, int customerId) {
        SpUtils.put(context, KEY_CUSTOMER_ID, customerId);
    }

    /** A phone or WeChat login replaces the guest session. */
    public static void saveLoginInfo(Context context, String token, int customerId) {
        saveUserToken(context, token);
        saveUserId(context, customerId);
        SpUtils.put(context, KEY_LOGIN, true);
        notifyUserChanged();
    }

    public static int getUserId(Context context) {
        return (Integer) SpUtils.get(context, KEY_CUSTOMER_ID, 0);
    }

    public static int getCustomerId(Context context) {
        return getUserId(context);
    }

    /** True for a real account, false for a guest. */
    public static boolean isLoggedIn(Context context) {
        return getBoolean(context, KEY_LOGIN, false);
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }

    /**
     * Drops the account (sign-out, cancellation, kick-out) and starts a new guest session, as the
     * splash screen does when nobody is logged in.
     */
    public static void loginAsGuest(final Context context) {
        SpUtils.put(context, KEY_LOGIN, false);
        SpUtils.put(context, KEY_TOKEN, "");
        SpUtils.put(context, KEY_CUSTOMER_ID, 0);
        SpUtils.put(context, KEY_USER_INFO, "");
        new MiscApi().getGuess(new HashMap<>(), new BaseObserver<>(new ResultCallback<GuessBean>() {
            @Override
            public void onSuccess(int code, GuessBean data, String msg) {
                saveUserToken(context, data.getToken());
                saveUserId(context, data.getCustomer_id());
                notifyUserChanged();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showAppToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        }));
    }

    /** Tells the screens that follow the account (main tabs, following feed, games, Mine). */
    private static void notifyUserChanged() {
        LiveDataBus.getInstance().getLiveData("5").setValue("");
        LiveDataBus.getInstance().getLiveData("userchange").setValue("");
        EventBusUtils.post(new BaseEventBean<>(7));
        EventBusUtils.post(new BaseEventBean<>(1));
    }

    /** The profile UserInfoPresenter/WxBindPresenter cached; null before the first load. */
    public static UserInfoBean getUserInfo(Context context) {
        return (UserInfoBean) GsonUtils.fromJson(getString(context, KEY_USER_INFO), UserInfoBean.class);
    }

    // ---------------------------------------------------------------- server config

    public static void saveConfig(Context context, ConfigBean configBean) {
        SpUtils.put(context, KEY_CONFIG, GsonUtils.toJson(configBean));
    }

    /** The stored config as last parsed, so the flag checks on every list row don't parse it again. */
    private static String configJson;
    private static ConfigBean config;

    /** Null before the first save. */
    public static synchronized ConfigBean getConfig(Context context) {
        String json = getString(context, KEY_CONFIG);
        if (json == null || !json.equals(configJson)) {
            config = (ConfigBean) GsonUtils.fromJson(json, ConfigBean.class);
            configJson = json;
        }
        return config;
    }

    /**
     * The IsApproving flag: true shows the coin, ad and reward features.
     */
    public static boolean isHidden(Context context) {
        ConfigBean c = getConfig(context);
        return c != null && c.isShow();
    }

    public static boolean isShowAd(Context context) {
        ConfigBean c = getConfig(context);
        return c != null && c.isShowAd();
    }

    public static boolean isAdEnabled(Context context) {
        return isShowAd(context);
    }

    public static boolean isShowTvAd(Context context) {
        ConfigBean c = getConfig(context);
        return c != null && c.isShowTvAD();
    }

    public static boolean isShowGame(Context context) {
        ConfigBean c = getConfig(context);
        return c != null && c.isShowGame();
    }

    public static boolean isGameEnabled(Context context) {
        return isShowGame(context);
    }

    public static boolean isGameEntryEnabled(Context context) {
        return isShowGame(context);
    }

    public static boolean isBookEnabled(Context context) {
        ConfigBean c = getConfig(context);
        return c != null && c.isShowNovel();
    }

    /** Coin features show when the config allows them and the user is in normal mode. */
    public static boolean isRewardEnabled(Context context) {
        return isHidden(context) && isNormal(context);
    }

    public static boolean isWalletEnabled(Context context) {
        return isRewardEnabled(context);
    }

    public static boolean isGoldTimerEnabled(Context context) {
        return isRewardEnabled(context);
    }

    public static int getAdDisplaySecond(Context context) {
        ConfigBean c = getConfig(context);
        return c == null ? 0 : c.getAdDisplaySecond();
    }

    /** Never null. */
    public static String getAdPlatform(Context context) {
        ConfigBean c = getConfig(context);
        return c == null || c.getSysConfig() == null || c.getSysConfig().getAdPlatformAndroid() == null
                ? "" : c.getSysConfig().getAdPlatformAndroid();
    }

    /** The user-agreement page. */
    public static String getCustomerProtocolUrl(Context context) {
        ConfigBean c = getConfig(context);
        return c == null || c.getProtocol() == null ? "" : c.getProtocol().getCustomerProtocol();
    }

    /** The privacy-policy page. */
    public static String getPrivateProtocolUrl(Context context) {
        ConfigBean c = getConfig(context);
        return c == null || c.getProtocol() == null ? "" : c.getProtocol().getPrivateProtocol();
    }

    /** Link of a shared video; type 1 is a long video, 2 a small one. */
    public static String buildShareUrl(Context context, int videoId, String coverImg, String desc, int type) {
        ConfigBean c = getConfig(context);
        return Uri.parse(c == null || c.getShareUrl() == null ? "" : c.getShareUrl()).buildUpon()
                .appendQueryParameter("id", String.valueOf(videoId))
                .appendQueryParameter("coverImg", coverImg)
                .appendQueryParameter("desc", desc)
                .appendQueryParameter("type", String.valueOf(type))
                .build().toString();
    }

    public static String getShareUrl(Context context, int videoId, String coverImg, String desc, int type) {
        return buildShareUrl(context, videoId, coverImg, desc, type);
    }

    /** The game centre page for gameId, signed in as the current user from the cached profile. */
    public static String buildH5AuthUrl(Context context, String gameId) {
        UserInfoBean user = getUserInfo(context);
        return Uri.parse(System.getProperty(GAME_URL_PROPERTY, "http://127.0.0.1:8089/h5/game.html")).buildUpon()
                .appendQueryParameter("gid", gameId)
                .appendQueryParameter("openid", String.valueOf(getUserId(context)))
                .appendQueryParameter("nick", user == null ? "" : user.getCustomerNickname())
                .appendQueryParameter("avatar", user == null ? "" : user.getHeaderImg())
                .appendQueryParameter("time", String.valueOf(System.currentTimeMillis() / 1000))
                .build().toString();
    }

    // ---------------------------------------------------------------- splash ads

    /** Stores the queue of splash ads; an empty list is not kept, so it is fetched again. */
    public static void saveSplashList(Context context, List<AdConfigBean> list) {
        SpUtils.put(context, KEY_SPLASH_LIST, list == null || list.isEmpty() ? "" : GsonUtils.toJson(list));
    }

    /** Null when the queue is empty or was never fetched. */
    public static List<AdConfigBean> getSplashList(Context context) {
        String json = getString(context, KEY_SPLASH_LIST);
        return json.isEmpty() ? null : new Gson().<List<AdConfigBean>>fromJson(json, new TypeToken<List<AdConfigBean>>() {
        }.getType());
    }

    /** Takes the next splash ad's type off the queue: "1" TT, "2"/"3" GDT, "" when the queue is empty. */
    public static String pollSplashAd(Context context) {
        List<AdConfigBean> list = getSplashList(context);
        if (list == null) {
            return "";
        }
        String type = list.remove(0).getAdType();
        saveSplashList(context, list);
        return type == null ? "" : type;
    }

    // ---------------------------------------------------------------- device state

    public static void saveLatitude(Context context, String latitude) {
        SpUtils.put(context, KEY_LATITUDE, latitude);
    }

    public static void saveLongitude(Context context, String longitude) {
        SpUtils.put(context, KEY_LONGITUDE, longitude);
    }

    /** "" until a location was saved. */
    public static String getLatitude(Context context) {
        return getString(context, KEY_LATITUDE);
    }

    public static String getLongitude(Context context) {
        return getString(context, KEY_LONGITUDE);
    }

    /** Normal mode (the default) shows the coin features; events 12/13 switch it. */
    public static boolean isNormal(Context context) {
        return getBoolean(context, KEY_NORMAL, true);
    }

    public static void saveNormal(Context context, boolean normal) {
        SpUtils.put(context, KEY_NORMAL, normal);
    }

    public static boolean isFirstOpenApp(Context context) {
        return getBoolean(context, KEY_FIRST_OPEN, true);
    }

    public static void markFirstOpenDone(Context context) {
        SpUtils.put(context, KEY_FIRST_OPEN, false);
    }
}
