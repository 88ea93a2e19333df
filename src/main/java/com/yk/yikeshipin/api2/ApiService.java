/*
 * Declares the app's server endpoints for Retrofit. Each method posts a caller-built RequestBody
 * to a fixed path and returns an RxJava Observable that emits the server reply wrapped in
 * BaseBean, with the payload type chosen per call. Nothing is sent until the Observable is
 * subscribed. Because each path starts with a slash, Retrofit resolves it from the host root of
 * the base URL and drops any path the base URL has. Two paths are declared twice with different
 * payload beans.
 */
package com.yk.yikeshipin.api2;

import com.yk.yikeshipin.base.BaseBean;
import com.yk.yikeshipin.bean.AboutMineListVideoListBean;
import com.yk.yikeshipin.bean.AdConfigBean;
import com.yk.yikeshipin.bean.BubbleListBean;
import com.yk.yikeshipin.bean.CommentManagementBean;
import com.yk.yikeshipin.bean.CommonVideoListBean;
import com.yk.yikeshipin.bean.ConfigBean;
import com.yk.yikeshipin.bean.FindListTitleBean;
import com.yk.yikeshipin.bean.FollowFansBean;
import com.yk.yikeshipin.bean.GetSmsCodeBean;
import com.yk.yikeshipin.bean.GoldDoubleBean;
import com.yk.yikeshipin.bean.GoldInfoBean;
import com.yk.yikeshipin.bean.GoldTaskListBean;
import com.yk.yikeshipin.bean.GuessBean;
import com.yk.yikeshipin.bean.GuessYouLkeBean;
import com.yk.yikeshipin.bean.LocalVideoStsBean;
import com.yk.yikeshipin.bean.LoginPhoneBean;
import com.yk.yikeshipin.bean.LoginWxBean;
import com.yk.yikeshipin.bean.MessageInteractiveBean;
import com.yk.yikeshipin.bean.MyGoldDetailDateBean;
import com.yk.yikeshipin.bean.MyPublicationBean;
import com.yk.yikeshipin.bean.PublicationThemeBean;
import com.yk.yikeshipin.bean.ReportReasonBean;
import com.yk.yikeshipin.bean.SearchListHistoryBean;
import com.yk.yikeshipin.bean.SearchUserListBean;
import com.yk.yikeshipin.bean.SignDayListBean;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.bean.UserInfoBean;
import com.yk.yikeshipin.bean.VersionUpdateBean;
import com.yk.yikeshipin.bean.VideoDetailBean;
import com.yk.yikeshipin.bean.WithDrawConfigBean;
import com.yk.yikeshipin.bean.WithDrawHistoryBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit implements this at runtime from the annotations. The body encoding is whatever the
 * caller put into each RequestBody.
 */
public interface ApiService {
    /**
     * Returns the VideoDetailBean that VideoDetailView's showVideoDetail, showVideoInfo and
     * showVideoPlayed each take.
     */
    @POST("/video/info")
    Observable<BaseBean<VideoDetailBean>> getVideoInfo(@Body RequestBody body);

    /**
     * One of the reward calls. Signing in, playing, sharing, tasks, picking and doubling all reply
     * with GoldDoubleBean.
     */
    @POST("/customer/task_finish_invite")
    Observable<BaseBean<GoldDoubleBean>> finishInviteTask(@Body RequestBody body);

    /**
     * The payload is typed Object here and in the other Object-typed calls, so no bean is mapped
     * for it.
     */
    @POST("/comment/delete")
    Observable<BaseBean<Object>> deleteComment(@Body RequestBody body);

    @POST("/base/sts")
    Observable<BaseBean<LocalVideoStsBean>> getStsToken(@Body RequestBody body);

    /**
     * Shares MessageInteractiveBean with getNoticeMessages, so both message lists parse into the
     * same structure.
     */
    @POST("/customer/comment_message")
    Observable<BaseBean<MessageInteractiveBean>> getCommentMessages(@Body RequestBody body);

    /**
     * Withdrawal records, read separately from withdraw and getWithdrawConfig.
     */
    @POST("/customer/withdrawal_list")
    Observable<BaseBean<WithDrawHistoryBean>> getWithdrawHistory(@Body RequestBody body);

    @POST("/customer/sign_in")
    Observable<BaseBean<GoldDoubleBean>> signIn(@Body RequestBody body);

    @POST("/customer/search_keywords")
    Observable<BaseBean<SearchListHistoryBean>> getSearchHistory(@Body RequestBody body);

    @POST("/customer/update_head_img")
    Observable<BaseBean<Object>> updateHeadImg(@Body RequestBody body);

    /**
     * Same path as getCommonVideoList, but the reply is read into SmallVideoListBean here. Both
     * beans are therefore parsed from one response format.
     */
    @POST("/site/videoList")
    Observable<BaseBean<SmallVideoListBean>> getSmallVideoList(@Body RequestBody body);

    /**
     * Same path as getFavoriteSmallVideos, but parsed into AboutMineListVideoListBean instead of
     * SmallVideoListBean.
     */
    @POST("/customer/favorite")
    Observable<BaseBean<AboutMineListVideoListBean>> getFavoriteVideos(@Body RequestBody body);

    /**
     * Returns the ConfigBean that GoldTaskView.showConfig also takes.
     */
    @POST("/customer/open_app")
    Observable<BaseBean<ConfigBean>> openApp(@Body RequestBody body);

    @POST("/comment/reply")
    Observable<BaseBean<Object>> replyComment(@Body RequestBody body);

    @POST("/comment/report_reason_list")
    Observable<BaseBean<ReportReasonBean>> getReportReasons(@Body RequestBody body);

    @POST("/customer/play_video_one")
    Observable<BaseBean<GoldDoubleBean>> playVideoReward(@Body RequestBody body);

    @POST("/customer/fans")
    Observable<BaseBean<FollowFansBean>> getFans(@Body RequestBody body);

    /**
     * The phone login reply is LoginPhoneBean. By contrast, bindPhone and loginByWechat both yield
     * LoginWxBean.
     */
    @POST("/base/login")
    Observable<BaseBean<LoginPhoneBean>> loginByPhone(@Body RequestBody body);

    /**
     * CommentManagementView.showComments receives the ListBean entries of this bean.
     */
    @POST("/comment/list")
    Observable<BaseBean<CommentManagementBean>> getCommentList(@Body RequestBody body);

    @POST("/customer/update_invite_code")
    Observable<BaseBean<Object>> updateInviteCode(@Body RequestBody body);

    /**
     * Shares MyPublicationBean with getPublishedVideos.
     */
    @POST("/customer/video_all")
    Observable<BaseBean<MyPublicationBean>> getAllVideos(@Body RequestBody body);

    /**
     * The payload is a JSON array, hence List<SignDayListBean>, which GoldTaskView.showSignDays
     * takes directly.
     */
    @POST("/customer/sign_in_day")
    Observable<BaseBean<List<SignDayListBean>>> getSignDays(@Body RequestBody body);

    @POST("/base/account_cancel")
    Observable<BaseBean<Object>> cancelAccount(@Body RequestBody body);

    @POST("/customer/coin_double")
    Observable<BaseBean<GoldDoubleBean>> doubleCoin(@Body RequestBody body);

    @POST("/customer/update_desc")
    Observable<BaseBean<Object>> updateDesc(@Body RequestBody body);

    @POST("/customer/play_ad_one")
    Observable<BaseBean<GoldDoubleBean>> playAdReward(@Body RequestBody body);

    @POST("/customer/bind_phone")
    Observable<BaseBean<LoginWxBean>> bindPhone(@Body RequestBody body);

    @POST("/site/customer_list")
    Observable<BaseBean<SearchUserListBean>> getSearchUserList(@Body RequestBody body);

    @POST("/customer/video_published_list")
    Observable<BaseBean<MyPublicationBean>> getPublishedVideos(@Body RequestBody body);

    /**
     * GoldInfoView.showWithdrawConfig takes this bean.
     */
    @POST("/customer/withdraw_config")
    Observable<BaseBean<WithDrawConfigBean>> getWithdrawConfig(@Body RequestBody body);

    /**
     * Returns SmallVideoListBean like getSmallVideoList, so its ListBean entries fit
     * SmallVideoListView's methods too.
     */
    @POST("/customer/fullscreen_published_list")
    Observable<BaseBean<SmallVideoListBean>> getFullscreenPublishedVideos(@Body RequestBody body);

    @POST("/video/upload")
    Observable<BaseBean<Object>> uploadVideo(@Body RequestBody body);

    /**
     * Shares GuessYouLkeBean with getRecommendVideos. VideoDetailView has a separate show method
     * for each.
     */
    @POST("/video/maybe_like")
    Observable<BaseBean<GuessYouLkeBean>> getGuessLikeVideos(@Body RequestBody body);

    @POST("/video/delete")
    Observable<BaseBean<Object>> deleteVideo(@Body RequestBody body);

    @POST("/coin/list")
    Observable<BaseBean<MyGoldDetailDateBean>> getGoldDetails(@Body RequestBody body);

    @POST("/customer/update_sex")
    Observable<BaseBean<Object>> updateSex(@Body RequestBody body);

    @POST("/customer/update_nickname")
    Observable<BaseBean<Object>> updateNickname(@Body RequestBody body);

    @POST("/customer/search_keywords_clear")
    Observable<BaseBean<Object>> clearSearchHistory(@Body RequestBody body);

    @POST("/video/comment")
    Observable<BaseBean<Object>> commentVideo(@Body RequestBody body);

    @POST("/video/play")
    Observable<BaseBean<Object>> playVideo(@Body RequestBody body);

    /**
     * Same path as getFavoriteVideos, but the response is parsed as SmallVideoListBean here.
     */
    @POST("/customer/favorite")
    Observable<BaseBean<SmallVideoListBean>> getFavoriteSmallVideos(@Body RequestBody body);

    @POST("/customer/notice_message")
    Observable<BaseBean<MessageInteractiveBean>> getNoticeMessages(@Body RequestBody body);

    @POST("/comment/up_down")
    Observable<BaseBean<Object>> voteComment(@Body RequestBody body);

    @POST("/customer/share_video")
    Observable<BaseBean<GoldDoubleBean>> shareVideoReward(@Body RequestBody body);

    @POST("/customer/info")
    Observable<BaseBean<UserInfoBean>> getUserInfo(@Body RequestBody body);

    /**
     * Second mapping of /site/videoList, read into CommonVideoListBean, whose ListBean entries the
     * three CommonVideo views take.
     */
    @POST("/site/videoList")
    Observable<BaseBean<CommonVideoListBean>> getCommonVideoList(@Body RequestBody body);

    @POST("/customer/upload_device_token")
    Observable<BaseBean<Object>> uploadDeviceToken(@Body RequestBody body);

    /**
     * Shares AboutMineListVideoListBean with getFavoriteVideos and getHistory.
     */
    @POST(" /customer/cache")
    Observable<BaseBean<AboutMineListVideoListBean>> getCacheVideos(@Body RequestBody body);

    @POST("/customer/bind_wechat")
    Observable<BaseBean<Object>> bindWechat(@Body RequestBody body);

    /**
     * The payload is a JSON array of AdConfigBean entries rather than one object.
     */
    @POST("/base/ad_config")
    Observable<BaseBean<List<AdConfigBean>>> getAdConfig(@Body RequestBody body);

    @POST("/video/recommend")
    Observable<BaseBean<GuessYouLkeBean>> getRecommendVideos(@Body RequestBody body);

    @POST("/customer/follow")
    Observable<BaseBean<Object>> followUser(@Body RequestBody body);

    /**
     * GoldTaskView.showBubbles takes this BubbleListBean together with a separate double flag.
     */
    @POST("/coin/bubble")
    Observable<BaseBean<BubbleListBean>> getBubbles(@Body RequestBody body);

    @POST("/customer/task_finish")
    Observable<BaseBean<GoldDoubleBean>> finishTask(@Body RequestBody body);

    @POST("/comment/report")
    Observable<BaseBean<Object>> reportComment(@Body RequestBody body);

    @POST("/customer/friend")
    Observable<BaseBean<FollowFansBean>> getFriends(@Body RequestBody body);

    @POST("/base/captcha/sms")
    Observable<BaseBean<GetSmsCodeBean>> getSmsCode(@Body RequestBody body);

    @POST("/site/feedback")
    Observable<BaseBean<Object>> submitFeedback(@Body RequestBody body);

    @POST("/customer/history_delete")
    Observable<BaseBean<Object>> deleteHistory(@Body RequestBody body);

    @POST("/customer/update_banner")
    Observable<BaseBean<Object>> updateBanner(@Body RequestBody body);

    /**
     * Returns category titles as FindListTitleBean. getVideoCategories uses another path and
     * returns PublicationThemeBean.
     */
    @POST("/site/category")
    Observable<BaseBean<FindListTitleBean>> getCategories(@Body RequestBody body);

    /**
     * GoldTaskView.showTaskList takes this bean.
     */
    @POST("/customer/task_list")
    Observable<BaseBean<GoldTaskListBean>> getTaskList(@Body RequestBody body);

    @POST("/customer/history")
    Observable<BaseBean<AboutMineListVideoListBean>> getHistory(@Body RequestBody body);

    @POST("/coin/pick")
    Observable<BaseBean<GoldDoubleBean>> pickCoin(@Body RequestBody body);

    @POST("/customer/play_fullscreen_video_once")
    Observable<BaseBean<GoldDoubleBean>> playFullscreenVideoReward(@Body RequestBody body);

    @POST("/base/guest_login")
    Observable<BaseBean<GuessBean>> guestLogin(@Body RequestBody body);

    @POST("/base/app_version")
    Observable<BaseBean<VersionUpdateBean>> getAppVersion(@Body RequestBody body);

    @POST("/customer/like")
    Observable<BaseBean<Object>> likeVideo(@Body RequestBody body);

    @POST("/base/we_login")
    Observable<BaseBean<LoginWxBean>> loginByWechat(@Body RequestBody body);

    /**
     * GoldInfoView.showGoldInfo takes this bean.
     */
    @POST("/customer/coin_info")
    Observable<BaseBean<GoldInfoBean>> getCoinInfo(@Body RequestBody body);

    /**
     * The payload is Object. Withdrawal records come from getWithdrawHistory instead.
     */
    @POST("/customer/withdraw")
    Observable<BaseBean<Object>> withdraw(@Body RequestBody body);

    @POST("/video/category_list")
    Observable<BaseBean<PublicationThemeBean>> getVideoCategories(@Body RequestBody body);
}
