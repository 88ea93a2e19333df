/*
 * Base class for the API wrappers: it holds the general calls (version check, ad config, SMS code,
 * login, app config, gold double rewards and the small video feed), and GoldApi, UserApi and
 * VideoApi inherit them by extension. Every method follows one path: it serialises a params map
 * into a JSON body with JsonBodyUtils.buildJsonBody, calls the matching method on
 * RetrofitManager's API service to get an Observable of BaseBean around the payload type, then
 * passes that Observable and the caller's BaseObserver to RetrofitManager.request. The observer's
 * type argument must equal the payload type inside BaseBean, or the call does not compile. No
 * fields are kept, so there is no state between calls and no required call order. getSmsCode is
 * the only method that builds its own params map.
 */
package com.yk.yikeshipin.api;

import com.yk.yikeshipin.base.BaseBean;
import com.yk.yikeshipin.bean.AdConfigBean;
import com.yk.yikeshipin.bean.ConfigBean;
import com.yk.yikeshipin.bean.GetSmsCodeBean;
import com.yk.yikeshipin.bean.GoldDoubleBean;
import com.yk.yikeshipin.bean.GuessBean;
import com.yk.yikeshipin.bean.LocalVideoStsBean;
import com.yk.yikeshipin.bean.LoginWxBean;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.bean.UserInfoBean;
import com.yk.yikeshipin.bean.VersionUpdateBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.RetrofitManager;
import com.yk.yikeshipin.util.JsonBodyUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 杂项接口API（版本、广告、短信验证码等）
 */
public class MiscApi {

    /**
     * The version check posts the params to getAppVersion and reports a single VersionUpdateBean.
     */
    public void fetchVersionUpdate(Map<String, Object> params, BaseObserver<VersionUpdateBean> observer) {
        Observable<BaseBean<VersionUpdateBean>> observable = RetrofitManager.getInstance()
                .getApiService().getAppVersion(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Ad settings arrive as a List of AdConfigBean, so the observer is typed on the list rather
     * than on one bean.
     */
    public void getAdConfig(Map<String, Object> params, BaseObserver<List<AdConfigBean>> observer) {
        Observable<BaseBean<List<AdConfigBean>>> observable = RetrofitManager.getInstance()
                .getApiService().getAdConfig(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * The log goes out through the service's playVideo method. Its payload is typed Object, so the
     * observer receives no typed fields.
     */
    public void reportLog(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().playVideo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Unlike the other calls, this one builds the body itself from two arguments stored under the
     * fixed keys "type" and "phone". A HashMap accepts null values, so a null argument is put into
     * the map as it is.
     */
    public void getSmsCode(String type, String phone, BaseObserver<GetSmsCodeBean> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("phone", phone);
        Observable<BaseBean<GetSmsCodeBean>> observable = RetrofitManager.getInstance()
                .getApiService().getSmsCode(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Events are sent through uploadDeviceToken with an untyped Object payload. Whatever the event
     * holds has to be in params already.
     */
    public void submitEvent(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().uploadDeviceToken(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * The STS result for local video comes from getStsToken as a LocalVideoStsBean.
     */
    public void fetchLocalVideoSts(Map<String, Object> params, BaseObserver<LocalVideoStsBean> observer) {
        Observable<BaseBean<LocalVideoStsBean>> observable = RetrofitManager.getInstance()
                .getApiService().getStsToken(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * User details come from getUserInfo. UserApi, VideoApi and GoldApi inherit this call and do
     * not define their own.
     */
    public void getUserInfo(Map<String, Object> params, BaseObserver<UserInfoBean> observer) {
        Observable<BaseBean<UserInfoBean>> observable = RetrofitManager.getInstance()
                .getApiService().getUserInfo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Feedback is posted via submitFeedback. The payload is Object, so the observer gets no typed
     * data back.
     */
    public void uploadFeedback(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().submitFeedback(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * WeChat login goes through loginByWechat and yields a LoginWxBean, the same type that
     * UserApi.refreshWxToken delivers.
     */
    public void wxLogin(Map<String, Object> params, BaseObserver<LoginWxBean> observer) {
        Observable<BaseBean<LoginWxBean>> observable = RetrofitManager.getInstance()
                .getApiService().loginByWechat(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * The app configuration is fetched through the service's openApp method and arrives as a
     * ConfigBean.
     */
    public void getConfig(Map<String, Object> params, BaseObserver<ConfigBean> observer) {
        Observable<BaseBean<ConfigBean>> observable = RetrofitManager.getInstance()
                .getApiService().openApp(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * getGoldDouble, doubleCoins and getGoldDoubleContent all report through
     * GoldDoubleBean, so one observer type can serve all three.
     */
    public void getGoldDouble(Map<String, Object> params, BaseObserver<GoldDoubleBean> observer) {
        // The full-screen video reward is requested through playFullscreenVideoReward.
        Observable<BaseBean<GoldDoubleBean>> observable = RetrofitManager.getInstance()
                .getApiService().playFullscreenVideoReward(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * doubleCoins reaches finishTask, while GoldApi.receiveTaskReward reaches doubleCoin. Both
     * report GoldDoubleBean.
     */
    public void doubleCoins(Map<String, Object> params, BaseObserver<GoldDoubleBean> observer) {
        Observable<BaseBean<GoldDoubleBean>> observable = RetrofitManager.getInstance()
                .getApiService().finishTask(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * The share reward comes from the service's shareVideoReward method.
     */
    public void getGoldDoubleContent(Map<String, Object> params, BaseObserver<GoldDoubleBean> observer) {
        Observable<BaseBean<GoldDoubleBean>> observable = RetrofitManager.getInstance()
                .getApiService().shareVideoReward(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Binding is sent to the service's bindWechat method with an untyped Object result.
     */
    public void bindWechat(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().bindWechat(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * The feed payload is SmallVideoListBean, the same type VideoApi uses for
     * fetchSmallVideoRecommend and fetchCustomerVideoList.
     */
    public void fetchSmallVideoFeed(Map<String, Object> params, BaseObserver<SmallVideoListBean> observer) {
        // The feed is read through the service's getSmallVideoList method.
        Observable<BaseBean<SmallVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getSmallVideoList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * getGuess sends its params to the service's guestLogin method and reports a GuessBean.
     */
    public void getGuess(Map<String, Object> params, BaseObserver<GuessBean> observer) {
        Observable<BaseBean<GuessBean>> observable = RetrofitManager.getInstance()
                .getApiService().guestLogin(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }
}
