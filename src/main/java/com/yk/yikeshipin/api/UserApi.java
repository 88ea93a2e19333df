package com.yk.yikeshipin.api;

import com.yk.yikeshipin.base.BaseBean;
import com.yk.yikeshipin.bean.FollowFansBean;
import com.yk.yikeshipin.bean.GoldInfoBean;
import com.yk.yikeshipin.bean.LoginPhoneBean;
import com.yk.yikeshipin.bean.LoginWxBean;
import com.yk.yikeshipin.bean.MessageInteractiveBean;
import com.yk.yikeshipin.bean.MyGoldDetailDateBean;
import com.yk.yikeshipin.bean.MyPublicationBean;
import com.yk.yikeshipin.bean.WithDrawConfigBean;
import com.yk.yikeshipin.bean.WithDrawHistoryBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.RetrofitManager;
import com.yk.yikeshipin.util.JsonBodyUtils;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 用户接口API（登录、粉丝、消息、金币、提现等）
 */
public class UserApi extends MiscApi {

    /**
     * UserApi extends MiscApi and holds no fields, so any instance behaves the same. Nickname and
     * avatar changes return no typed payload.
     */
    public void changeNickname(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().changeNickname(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void changeAvatar(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().changeAvatar(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * getFollowList and getFansList share FollowFansBean, so one list observer type fits both.
     */
    public void getFollowList(Map<String, Object> params, BaseObserver<FollowFansBean> observer) {
        Observable<BaseBean<FollowFansBean>> observable = RetrofitManager.getInstance()
                .getApiService().getFollowList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getFansList(Map<String, Object> params, BaseObserver<FollowFansBean> observer) {
        Observable<BaseBean<FollowFansBean>> observable = RetrofitManager.getInstance()
                .getApiService().getFansList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void unfollow(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().unfollow(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Withdraw records and withdraw config use different payload types, WithDrawHistoryBean and
     * WithDrawConfigBean. Their observers are not interchangeable.
     */
    public void getWithdrawRecords(Map<String, Object> params, BaseObserver<WithDrawHistoryBean> observer) {
        Observable<BaseBean<WithDrawHistoryBean>> observable = RetrofitManager.getInstance()
                .getApiService().getWithdrawRecords(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Only the request is sent here. Nothing in this method clears local login state, which is
     * left to the observer.
     */
    public void deleteAccount(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().deleteAccount(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * This is the only method taking Map<String, String>, so every value must already be a string.
     * Numeric fields cannot be passed as numbers, and buildJsonBody has to accept this map type as
     * well.
     */
    public void phoneLogin(Map<String, String> params, BaseObserver<LoginPhoneBean> observer) {
        Observable<BaseBean<LoginPhoneBean>> observable = RetrofitManager.getInstance()
                .getApiService().phoneLogin(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void changeSettings(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().changeSettings(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * refreshWxToken returns LoginWxBean, the same payload as MiscApi.wxLogin, so one login
     * handler can serve both.
     */
    public void refreshWxToken(Map<String, Object> params, BaseObserver<LoginWxBean> observer) {
        Observable<BaseBean<LoginWxBean>> observable = RetrofitManager.getInstance()
                .getApiService().refreshWxToken(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * getMyWorks and getDrafts both return MyPublicationBean. They differ only in the service
     * method called.
     */
    public void getMyWorks(Map<String, Object> params, BaseObserver<MyPublicationBean> observer) {
        Observable<BaseBean<MyPublicationBean>> observable = RetrofitManager.getInstance()
                .getApiService().getMyWorks(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void submitAppeal(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().submitAppeal(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getGoldRecords(Map<String, Object> params, BaseObserver<MyGoldDetailDateBean> observer) {
        Observable<BaseBean<MyGoldDetailDateBean>> observable = RetrofitManager.getInstance()
                .getApiService().getGoldRecords(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getWithdrawConfig(Map<String, Object> params, BaseObserver<WithDrawConfigBean> observer) {
        Observable<BaseBean<WithDrawConfigBean>> observable = RetrofitManager.getInstance()
                .getApiService().getWithdrawConfig(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * saveDraft returns no typed payload. Callers need getDrafts to see the stored result.
     */
    public void saveDraft(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().saveDraft(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getDrafts(Map<String, Object> params, BaseObserver<MyPublicationBean> observer) {
        Observable<BaseBean<MyPublicationBean>> observable = RetrofitManager.getInstance()
                .getApiService().getDrafts(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * getNotices and getInteractiveNotices share MessageInteractiveBean.
     */
    public void getNotices(Map<String, Object> params, BaseObserver<MessageInteractiveBean> observer) {
        Observable<BaseBean<MessageInteractiveBean>> observable = RetrofitManager.getInstance()
                .getApiService().getNotices(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getInteractiveNotices(Map<String, Object> params, BaseObserver<MessageInteractiveBean> observer) {
        Observable<BaseBean<MessageInteractiveBean>> observable = RetrofitManager.getInstance()
                .getApiService().getInteractiveNotices(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void clearNotices(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().clearNotices(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Like deleteAccount, logout only sends the request. Any local session cleanup happens in the
     * observer.
     */
    public void logout(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().logout(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * getGoldInfo returns GoldInfoBean, which differs from the per-date records type returned by
     * getGoldRecords.
     */
    public void getGoldInfo(Map<String, Object> params, BaseObserver<GoldInfoBean> observer) {
        Observable<BaseBean<GoldInfoBean>> observable = RetrofitManager.getInstance()
                .getApiService().getGoldInfo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }
}
