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
     * VideoApi extends MiscApi and holds no fields. Every method sends params as given and reports
     * only through the observer.
     */
    public void getCommonVideoList(Map<String, Object> params, BaseObserver<CommonVideoListBean> observer) {
        Observable<BaseBean<CommonVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getCommonVideoList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getVideoDetail(Map<String, Object> params, BaseObserver<VideoDetailBean> observer) {
        Observable<BaseBean<VideoDetailBean>> observable = RetrofitManager.getInstance()
                .getApiService().getVideoDetail(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * like, collectVideo and commentAction carry no typed payload. What each request does is
     * decided entirely by the params, which this method passes through unchanged.
     */
    public void like(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().like(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getFindList(Map<String, Object> params, BaseObserver<FindListTitleBean> observer) {
        Observable<BaseBean<FindListTitleBean>> observable = RetrofitManager.getInstance()
                .getApiService().getFindList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void uploadVideo(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().uploadVideo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * deleteVideo and hideVideo go to separate service methods. Choosing one does not trigger the
     * other.
     */
    public void deleteVideo(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().deleteVideo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * The reasons come back as ReportReasonBean. report then sends the chosen reason through its
     * own params with no typed reply.
     */
    public void getReportReason(Map<String, Object> params, BaseObserver<ReportReasonBean> observer) {
        Observable<BaseBean<ReportReasonBean>> observable = RetrofitManager.getInstance()
                .getApiService().getReportReason(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void report(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().report(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void commentAction(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().commentAction(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * getAboutMineVideos, getSmallVideoList and getAboutMineListVideos all return
     * AboutMineListVideoListBean, although each calls a different service method.
     */
    public void getAboutMineVideos(Map<String, Object> params, BaseObserver<AboutMineListVideoListBean> observer) {
        Observable<BaseBean<AboutMineListVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getAboutMineVideos(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void createPublication(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().createPublication(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Despite its name, this returns AboutMineListVideoListBean, while getSmallVideos returns
     * SmallVideoListBean. An observer written for one does not compile against the other.
     */
    public void getSmallVideoList(Map<String, Object> params, BaseObserver<AboutMineListVideoListBean> observer) {
        Observable<BaseBean<AboutMineListVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getSmallVideoList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Bullet screen entries arrive as SmallVideoListBean.
     */
    public void getBulletScreenList(Map<String, Object> params, BaseObserver<SmallVideoListBean> observer) {
        Observable<BaseBean<SmallVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getBulletScreenList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getCommentList(Map<String, Object> params, BaseObserver<CommentManagementBean> observer) {
        Observable<BaseBean<CommentManagementBean>> observable = RetrofitManager.getInstance()
                .getApiService().getCommentList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void collectVideo(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().collectVideo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * getSearchList returns history as SearchListHistoryBean. clearSearchList returns no payload,
     * so a fresh list needs another getSearchList call.
     */
    public void getSearchList(Map<String, Object> params, BaseObserver<SearchListHistoryBean> observer) {
        Observable<BaseBean<SearchListHistoryBean>> observable = RetrofitManager.getInstance()
                .getApiService().getSearchList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void clearSearchList(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().clearSearchList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * User search uses SearchUserListBean, a separate type from the video search history.
     */
    public void searchUsers(Map<String, Object> params, BaseObserver<SearchUserListBean> observer) {
        Observable<BaseBean<SearchUserListBean>> observable = RetrofitManager.getInstance()
                .getApiService().searchUsers(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void hideVideo(Map<String, Object> params, BaseObserver<Object> observer) {
        Observable<BaseBean<Object>> observable = RetrofitManager.getInstance()
                .getApiService().hideVideo(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getThemes(Map<String, Object> params, BaseObserver<PublicationThemeBean> observer) {
        Observable<BaseBean<PublicationThemeBean>> observable = RetrofitManager.getInstance()
                .getApiService().getThemes(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * getGuessYouLikeList and getGuessYouLikeVideos share GuessYouLkeBean, spelled as declared.
     */
    public void getGuessYouLikeList(Map<String, Object> params, BaseObserver<GuessYouLkeBean> observer) {
        Observable<BaseBean<GuessYouLkeBean>> observable = RetrofitManager.getInstance()
                .getApiService().getGuessYouLikeList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getGuessYouLikeVideos(Map<String, Object> params, BaseObserver<GuessYouLkeBean> observer) {
        Observable<BaseBean<GuessYouLkeBean>> observable = RetrofitManager.getInstance()
                .getApiService().getGuessYouLikeVideos(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * getSmallVideos returns SmallVideoListBean, the same type as MiscApi.getVideoFeed.
     */
    public void getSmallVideos(Map<String, Object> params, BaseObserver<SmallVideoListBean> observer) {
        Observable<BaseBean<SmallVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getSmallVideos(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getAboutMineListVideos(Map<String, Object> params, BaseObserver<AboutMineListVideoListBean> observer) {
        Observable<BaseBean<AboutMineListVideoListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getAboutMineListVideos(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }
}
