/*
 * Wraps the video calls (list and detail reads, comments, likes, uploads, deletion, reports,
 * search and recommendations) on top of the general calls it inherits from MiscApi. Every method
 * runs the same three steps: JsonBodyUtils.buildJsonBody turns the params map into a request body,
 * the matching method on RetrofitManager's API service returns an Observable of BaseBean around
 * the payload type, and RetrofitManager.request receives that Observable together with the
 * caller's observer. Several payload types are shared across methods, so one observer type fits
 * each group. Methods typed Object give the observer no data. There are no fields, so nothing
 * carries over between calls.
 */
package com.yk.yikeshipin.api;

import com.yk.yikeshipin.base.BaseBean;
import com.yk.yikeshipin.bean.AboutMineListVideoListBean;
import com.yk.yikeshipin.bean.CommentManagementBean;
import com.yk.yikeshipin.bean.CommonVideoListBean;
import com.yk.yikeshipin.bean.FindListTitleBean;
import com.yk.yikeshipin.bean.GuessYouLkeBean;
import com.yk.yikeshipin.bean.PublicationThemeBean;
import com.yk.yikeshipin.bean.ReportReasonBean;
import com.yk.yikeshipin.bean.SearchListHistoryBean;
import com.yk.yikeshipin.bean.SearchUserListBean;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.bean.VideoDetailBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.RetrofitManager;
import com.yk.yikeshipin.util.JsonBodyUtils;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 视频接口API（视频列表、评论、搜索、举报等）
 */
public class VideoApi extends MiscApi {

    /**
     * General video lists arrive as a CommonVideoListBean from the service's getCommonVideoList
     * method.
     */
    public void fetchCommonVideoList(Map<String, Object> params, BaseObserver<CommonVideoListBean> observer) {
        Observable<BaseBean<CommonVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getCommonVideoList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Details come from getVideoInfo. Which video is read depends only on the params.
     */
    public void getVideoDetail(Map<String, Object> params, BaseObserver<VideoDetailBean> observer) {
        Observable<BaseBean<VideoDetailBean>> observable = RetrofitManager.getInstance()
                .getApiService().getVideoInfo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * likeComment, collectVideo and addVideoComment carry no typed payload. What each request
     * does is decided entirely by the params, which this method passes through unchanged.
     */
    public void likeComment(Map<String, Object> params, BaseObserver<Object> observer) {
        // Comment likes are sent to the service's voteComment method.
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().voteComment(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Discovery titles come from getCategories, which is a different service method from the
     * getVideoCategories call used by fetchPublicationThemes.
     */
    public void fetchFindTitles(Map<String, Object> params, BaseObserver<FindListTitleBean> observer) {
        Observable<BaseBean<FindListTitleBean>> observable = RetrofitManager.getInstance()
                .getApiService().getCategories(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * The upload request goes to the service's uploadVideo method with the params serialised as
     * JSON, and the result is untyped.
     */
    public void uploadVideo(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().uploadVideo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Deletion goes to deleteVideo. hideVideo uses the separate deleteHistory method.
     */
    public void deleteVideo(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().deleteVideo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Report reasons come from getReportReasons as one ReportReasonBean.
     */
    public void fetchReportReasons(Map<String, Object> params, BaseObserver<ReportReasonBean> observer) {
        Observable<BaseBean<ReportReasonBean>> observable = RetrofitManager.getInstance()
                .getApiService().getReportReasons(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * report posts to the service's reportComment method whatever target and reason the params
     * describe.
     */
    public void report(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().reportComment(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void addVideoComment(Map<String, Object> params, BaseObserver<Object> observer) {
        // New comments go to the service's commentVideo method.
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().commentVideo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * fetchAboutMineVideos, fetchMineVideoRecords and fetchAboutMineVideoHistory all return
     * AboutMineListVideoListBean, although each calls a different service method.
     */
    public void fetchAboutMineVideos(Map<String, Object> params, BaseObserver<AboutMineListVideoListBean> observer) {
        // The first of the three about-mine calls reads the service's getCacheVideos method.
        Observable<BaseBean<AboutMineListVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getCacheVideos(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Replies go to the service's replyComment method, and the result is untyped.
     */
    public void replyComment(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().replyComment(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Removing a comment goes to the service's deleteComment method, not to deleteVideo.
     */
    public void deleteComment(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().deleteComment(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * This returns AboutMineListVideoListBean, while fetchSmallVideoRecommend returns
     * SmallVideoListBean from the same path. An observer written for one does not compile
     * against the other.
     */
    public void fetchMineVideoRecords(Map<String, Object> params, BaseObserver<AboutMineListVideoListBean> observer) {
        // This reads getFavoriteVideos, which is a different service method from the
        // getFavoriteSmallVideos call in fetchSmallVideoRecommend.
        Observable<BaseBean<AboutMineListVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getFavoriteVideos(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * A user's full-screen videos arrive as SmallVideoListBean.
     */
    public void fetchCustomerVideoList(Map<String, Object> params, BaseObserver<SmallVideoListBean> observer) {
        // The list is read from the service's getFullscreenPublishedVideos method.
        Observable<BaseBean<SmallVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getFullscreenPublishedVideos(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Comments for management come from getCommentList as a CommentManagementBean.
     */
    public void getCommentList(Map<String, Object> params, BaseObserver<CommentManagementBean> observer) {
        Observable<BaseBean<CommentManagementBean>> observable = RetrofitManager.getInstance()
                .getApiService().getCommentList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * collectVideo posts to the service's likeVideo method.
     */
    public void collectVideo(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().likeVideo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * fetchSearchHistory returns history as SearchListHistoryBean. clearSearchHistory returns no
     * payload, so a fresh list needs another fetchSearchHistory call.
     */
    public void fetchSearchHistory(Map<String, Object> params, BaseObserver<SearchListHistoryBean> observer) {
        // History is read with the service's getSearchHistory method.
        Observable<BaseBean<SearchListHistoryBean>> observable = RetrofitManager.getInstance()
                .getApiService().getSearchHistory(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void clearSearchHistory(Map<String, Object> params, BaseObserver<Object> observer) {
        // Clearing goes to the service's clearSearchHistory method, and the observer receives no
        // typed data.
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().clearSearchHistory(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * User search results come from getSearchUserList. The search terms must already be in params.
     */
    public void searchUsers(Map<String, Object> params, BaseObserver<SearchUserListBean> observer) {
        Observable<BaseBean<SearchUserListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getSearchUserList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * hideVideo posts to the service's deleteHistory method, not to deleteVideo.
     */
    public void hideVideo(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().deleteHistory(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Themes for publishing come from getVideoCategories as a PublicationThemeBean.
     */
    public void fetchPublicationThemes(Map<String, Object> params, BaseObserver<PublicationThemeBean> observer) {
        Observable<BaseBean<PublicationThemeBean>> observable = RetrofitManager.getInstance()
                .getApiService().getVideoCategories(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * getGuessYouLikeList reads getGuessLikeVideos and getGuessYouLikeVideos reads
     * getRecommendVideos. Both yield GuessYouLkeBean, so one observer type serves both.
     */
    public void getGuessYouLikeList(Map<String, Object> params, BaseObserver<GuessYouLkeBean> observer) {
        Observable<BaseBean<GuessYouLkeBean>> observable = RetrofitManager.getInstance()
                .getApiService().getGuessLikeVideos(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * This variant differs from getGuessYouLikeList only in the service method it calls.
     */
    public void getGuessYouLikeVideos(Map<String, Object> params, BaseObserver<GuessYouLkeBean> observer) {
        Observable<BaseBean<GuessYouLkeBean>> observable = RetrofitManager.getInstance()
                .getApiService().getRecommendVideos(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * fetchSmallVideoRecommend returns SmallVideoListBean, the same type as
     * MiscApi.fetchSmallVideoFeed.
     */
    public void fetchSmallVideoRecommend(Map<String, Object> params, BaseObserver<SmallVideoListBean> observer) {
        // The recommendations are read from the service's getFavoriteSmallVideos method.
        Observable<BaseBean<SmallVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getFavoriteSmallVideos(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void fetchAboutMineVideoHistory(Map<String, Object> params, BaseObserver<AboutMineListVideoListBean> observer) {
        // History is read through the service's getHistory method and returns the same
        // AboutMineListVideoListBean as the other two about-mine calls.
        Observable<BaseBean<AboutMineListVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getHistory(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }
}
