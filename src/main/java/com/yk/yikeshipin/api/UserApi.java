/*
 * Wraps the user-account calls (profile edits, follow and fan lists, withdrawals, gold records,
 * messages and phone login) on top of MiscApi, so a UserApi instance also offers the general
 * calls. Each method serialises the caller's params with JsonBodyUtils.buildJsonBody, gets an
 * Observable of BaseBean around the payload type from the matching RetrofitManager API service
 * method, and passes it with the caller's observer to RetrofitManager.request. Calls whose
 * observer is typed Object carry no typed payload, so the observer gets no data fields from them.
 * The class keeps no fields, so calls share no state and need no particular order.
 */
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
     * The new nickname travels in params. This method adds no keys of its own and forwards them to
     * the service's updateNickname method.
     */
    public void updateNickname(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().updateNickname(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Avatar changes are sent to the service's updateHeadImg method, and the result is untyped.
     */
    public void changeAvatar(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().updateHeadImg(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Follows come from getFriends. The fans call fills the same FollowFansBean, so one observer
     * type can serve both lists.
     */
    public void getFollowList(Map<String, Object> params, BaseObserver<FollowFansBean> observer) {
        Observable<BaseBean<FollowFansBean>> observable = RetrofitManager.getInstance()
                .getApiService().getFriends(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Fans are read through getFans. Whatever picks the user or page must already be in params,
     * because this method adds nothing.
     */
    public void getFansList(Map<String, Object> params, BaseObserver<FollowFansBean> observer) {
        Observable<BaseBean<FollowFansBean>> observable = RetrofitManager.getInstance()
                .getApiService().getFans(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Following is posted to the service's followUser method. The observer receives no typed data.
     */
    public void followUser(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().followUser(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Withdrawal history arrives from getWithdrawHistory as one WithDrawHistoryBean, not as a
     * list.
     */
    public void fetchWithdrawHistory(Map<String, Object> params, BaseObserver<WithDrawHistoryBean> observer) {
        Observable<BaseBean<WithDrawHistoryBean>> observable = RetrofitManager.getInstance()
                .getApiService().getWithdrawHistory(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Account cancellation goes to the service's cancelAccount method with an untyped result.
     */
    public void cancelAccount(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().cancelAccount(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * This is the only method here that takes a Map<String, String>, so callers cannot put
     * non-string values such as numbers into the phone login body. buildJsonBody is called with
     * that String-valued map as well.
     */
    public void loginByPhone(Map<String, String> params, BaseObserver<LoginPhoneBean> observer) {
        Observable<BaseBean<LoginPhoneBean>> observable = RetrofitManager.getInstance()
                .getApiService().loginByPhone(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * changeSettings sends its body to the service's updateDesc method.
     */
    public void changeSettings(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().updateDesc(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * refreshWxToken posts to the service's bindPhone method and yields a LoginWxBean.
     * MiscApi.wxLogin returns the same type, so one observer type can handle both.
     */
    public void refreshWxToken(Map<String, Object> params, BaseObserver<LoginWxBean> observer) {
        Observable<BaseBean<LoginWxBean>> observable = RetrofitManager.getInstance()
                .getApiService().bindPhone(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * fetchMyPublications and fetchPublicationDrafts both return MyPublicationBean. They differ
     * only in the service method called.
     */
    public void fetchMyPublications(Map<String, Object> params, BaseObserver<MyPublicationBean> observer) {
        // Published works are listed through the service's getAllVideos method.
        Observable<BaseBean<MyPublicationBean>> observable = RetrofitManager.getInstance()
                .getApiService().getAllVideos(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Sex changes go to the service's updateSex method, and the result is untyped.
     */
    public void updateSex(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().updateSex(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Gold records grouped by date come from getGoldDetails as a MyGoldDetailDateBean.
     */
    public void fetchMyGoldDetail(Map<String, Object> params, BaseObserver<MyGoldDetailDateBean> observer) {
        Observable<BaseBean<MyGoldDetailDateBean>> observable = RetrofitManager.getInstance()
                .getApiService().getGoldDetails(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * The withdrawal configuration is requested separately from withdraw. This method does not
     * chain into a withdrawal itself.
     */
    public void getWithdrawConfig(Map<String, Object> params, BaseObserver<WithDrawConfigBean> observer) {
        Observable<BaseBean<WithDrawConfigBean>> observable = RetrofitManager.getInstance()
                .getApiService().getWithdrawConfig(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * The withdrawal goes to the service's withdraw method. Any amount or option picked from the
     * configuration has to be placed in params by the caller.
     */
    public void withdraw(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().withdraw(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Drafts are fetched through the service's getPublishedVideos method.
     */
    public void fetchPublicationDrafts(Map<String, Object> params, BaseObserver<MyPublicationBean> observer) {
        Observable<BaseBean<MyPublicationBean>> observable = RetrofitManager.getInstance()
                .getApiService().getPublishedVideos(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * fetchInteractiveNotices and fetchInteractiveMessages share MessageInteractiveBean.
     */
    public void fetchInteractiveNotices(Map<String, Object> params, BaseObserver<MessageInteractiveBean> observer) {
        // Notices come from the service's getNoticeMessages method.
        Observable<BaseBean<MessageInteractiveBean>> observable = RetrofitManager.getInstance()
                .getApiService().getNoticeMessages(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Messages come from the service's getCommentMessages method.
     */
    public void fetchInteractiveMessages(Map<String, Object> params, BaseObserver<MessageInteractiveBean> observer) {
        Observable<BaseBean<MessageInteractiveBean>> observable = RetrofitManager.getInstance()
                .getApiService().getCommentMessages(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Banner changes go to the service's updateBanner method with an untyped result.
     */
    public void updateBanner(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().updateBanner(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * The invite code is sent to the service's updateInviteCode method, and the result is untyped.
     */
    public void updateInviteCode(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().updateInviteCode(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * getGoldInfo returns GoldInfoBean, which differs from the per-date records type returned by
     * fetchMyGoldDetail.
     */
    public void getGoldInfo(Map<String, Object> params, BaseObserver<GoldInfoBean> observer) {
        // The coin summary comes from the service's getCoinInfo method.
        Observable<BaseBean<GoldInfoBean>> observable = RetrofitManager.getInstance()
                .getApiService().getCoinInfo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }
}
