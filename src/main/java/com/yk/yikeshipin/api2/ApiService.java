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

import d.a.l;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint declarations. Every call is a POST whose only payload is the RequestBody the
 * caller builds, so field names and encoding are the caller's job. Every reply is wrapped in
 * BaseBean. Paths start with "/", so Retrofit resolves them against the host root of the base URL
 * and drops any path segment the base URL has.
 */
public interface ApiService {
    @POST("/video/info")
    l<BaseBean<VideoDetailBean>> getVideoInfo(@Body RequestBody body);

    @POST("/customer/task_finish_invite")
    l<BaseBean<GoldDoubleBean>> finishInviteTask(@Body RequestBody body);

    /**
     * Calls typed BaseBean<Object> give the data part no bean type. Callers can rely only on the
     * BaseBean envelope.
     */
    @POST("/comment/delete")
    l<BaseBean<Object>> deleteComment(@Body RequestBody body);

    @POST("/base/sts")
    l<BaseBean<LocalVideoStsBean>> getStsToken(@Body RequestBody body);

    @POST("/customer/comment_message")
    l<BaseBean<MessageInteractiveBean>> getCommentMessages(@Body RequestBody body);

    @POST("/customer/withdrawal_list")
    l<BaseBean<WithDrawHistoryBean>> getWithdrawHistory(@Body RequestBody body);

    @POST("/customer/sign_in")
    l<BaseBean<GoldDoubleBean>> signIn(@Body RequestBody body);

    @POST("/customer/search_keywords")
    l<BaseBean<SearchListHistoryBean>> getSearchHistory(@Body RequestBody body);

    @POST("/customer/update_head_img")
    l<BaseBean<Object>> updateHeadImg(@Body RequestBody body);

    /**
     * This uses the same path as getCommonVideoList but parses the reply into SmallVideoListBean.
     * One server response must fit both bean shapes, so change either bean with the other in mind.
     */
    @POST("/site/videoList")
    l<BaseBean<SmallVideoListBean>> getSmallVideoList(@Body RequestBody body);

    /**
     * This uses the same path as getFavoriteSmallVideos but parses the reply into
     * AboutMineListVideoListBean instead of SmallVideoListBean.
     */
    @POST("/customer/favorite")
    l<BaseBean<AboutMineListVideoListBean>> getFavoriteVideos(@Body RequestBody body);

    @POST("/customer/open_app")
    l<BaseBean<ConfigBean>> openApp(@Body RequestBody body);

    @POST("/comment/reply")
    l<BaseBean<Object>> replyComment(@Body RequestBody body);

    @POST("/comment/report_reason_list")
    l<BaseBean<ReportReasonBean>> getReportReasons(@Body RequestBody body);

    /**
     * Every reward-style call returns GoldDoubleBean: invite, sign-in, play, ad, share, task, pick
     * and fullscreen. A change to that bean reaches all of them.
     */
    @POST("/customer/play_video_one")
    l<BaseBean<GoldDoubleBean>> playVideoReward(@Body RequestBody body);

    @POST("/customer/fans")
    l<BaseBean<FollowFansBean>> getFans(@Body RequestBody body);

    @POST("/base/login")
    l<BaseBean<LoginPhoneBean>> loginByPhone(@Body RequestBody body);

    @POST("/comment/list")
    l<BaseBean<CommentManagementBean>> getCommentList(@Body RequestBody body);

    @POST("/customer/update_invite_code")
    l<BaseBean<Object>> updateInviteCode(@Body RequestBody body);

    /**
     * This returns the same MyPublicationBean as getPublishedVideos, so both replies must share
     * one shape.
     */
    @POST("/customer/video_all")
    l<BaseBean<MyPublicationBean>> getAllVideos(@Body RequestBody body);

    /**
     * The data here is a bare list rather than a wrapper bean, so the reply carries a JSON array.
     * getAdConfig is the only other call that does this.
     */
    @POST("/customer/sign_in_day")
    l<BaseBean<List<SignDayListBean>>> getSignDays(@Body RequestBody body);

    @POST("/base/account_cancel")
    l<BaseBean<Object>> cancelAccount(@Body RequestBody body);

    @POST("/customer/coin_double")
    l<BaseBean<GoldDoubleBean>> doubleCoin(@Body RequestBody body);

    @POST("/customer/update_desc")
    l<BaseBean<Object>> updateDesc(@Body RequestBody body);

    @POST("/customer/play_ad_one")
    l<BaseBean<GoldDoubleBean>> playAdReward(@Body RequestBody body);

    /**
     * Binding a phone returns LoginWxBean, the same type as loginByWechat, so both replies share
     * one shape.
     */
    @POST("/customer/bind_phone")
    l<BaseBean<LoginWxBean>> bindPhone(@Body RequestBody body);

    @POST("/site/customer_list")
    l<BaseBean<SearchUserListBean>> getSearchUserList(@Body RequestBody body);

    @POST("/customer/video_published_list")
    l<BaseBean<MyPublicationBean>> getPublishedVideos(@Body RequestBody body);

    @POST("/customer/withdraw_config")
    l<BaseBean<WithDrawConfigBean>> getWithdrawConfig(@Body RequestBody body);

    @POST("/customer/fullscreen_published_list")
    l<BaseBean<SmallVideoListBean>> getFullscreenPublishedVideos(@Body RequestBody body);

    @POST("/video/upload")
    l<BaseBean<Object>> uploadVideo(@Body RequestBody body);

    /**
     * This returns GuessYouLkeBean, the same type as getRecommendVideos.
     */
    @POST("/video/maybe_like")
    l<BaseBean<GuessYouLkeBean>> getGuessLikeVideos(@Body RequestBody body);

    @POST("/video/delete")
    l<BaseBean<Object>> deleteVideo(@Body RequestBody body);

    @POST("/coin/list")
    l<BaseBean<MyGoldDetailDateBean>> getGoldDetails(@Body RequestBody body);

    @POST("/customer/update_sex")
    l<BaseBean<Object>> updateSex(@Body RequestBody body);

    @POST("/customer/search_keywords_clear")
    l<BaseBean<Object>> clearSearchHistory(@Body RequestBody body);

    @POST("/video/comment")
    l<BaseBean<Object>> commentVideo(@Body RequestBody body);

    @POST("/video/play")
    l<BaseBean<Object>> playVideo(@Body RequestBody body);

    /**
     * This shares its path with getFavoriteVideos. Only the parse target, SmallVideoListBean,
     * differs.
     */
    @POST("/customer/favorite")
    l<BaseBean<SmallVideoListBean>> getFavoriteSmallVideos(@Body RequestBody body);

    @POST("/customer/notice_message")
    l<BaseBean<MessageInteractiveBean>> getNoticeMessages(@Body RequestBody body);

    @POST("/comment/up_down")
    l<BaseBean<Object>> voteComment(@Body RequestBody body);

    @POST("/customer/share_video")
    l<BaseBean<GoldDoubleBean>> shareVideoReward(@Body RequestBody body);

    @POST("/customer/info")
    l<BaseBean<UserInfoBean>> getUserInfo(@Body RequestBody body);

    /**
     * This shares /site/videoList with getSmallVideoList but parses into CommonVideoListBean.
     */
    @POST("/site/videoList")
    l<BaseBean<CommonVideoListBean>> getCommonVideoList(@Body RequestBody body);

    @POST("/customer/upload_device_token")
    l<BaseBean<Object>> uploadDeviceToken(@Body RequestBody body);

    @POST(" /customer/cache")
    l<BaseBean<AboutMineListVideoListBean>> getCacheVideos(@Body RequestBody body);

    @POST("/customer/bind_wechat")
    l<BaseBean<Object>> bindWechat(@Body RequestBody body);

    /**
     * The data is a list of AdConfigBean, not one bean, so the reply carries an array.
     */
    @POST("/base/ad_config")
    l<BaseBean<List<AdConfigBean>>> getAdConfig(@Body RequestBody body);

    @POST("/video/recommend")
    l<BaseBean<GuessYouLkeBean>> getRecommendVideos(@Body RequestBody body);

    @POST("/customer/follow")
    l<BaseBean<Object>> followUser(@Body RequestBody body);

    @POST("/coin/bubble")
    l<BaseBean<BubbleListBean>> getBubbles(@Body RequestBody body);

    @POST("/customer/task_finish")
    l<BaseBean<GoldDoubleBean>> finishTask(@Body RequestBody body);

    @POST("/comment/report")
    l<BaseBean<Object>> reportComment(@Body RequestBody body);

    @POST("/customer/friend")
    l<BaseBean<FollowFansBean>> getFriends(@Body RequestBody body);

    @POST("/base/captcha/sms")
    l<BaseBean<GetSmsCodeBean>> getSmsCode(@Body RequestBody body);

    @POST("/site/feedback")
    l<BaseBean<Object>> submitFeedback(@Body RequestBody body);

    @POST("/customer/history_delete")
    l<BaseBean<Object>> deleteHistory(@Body RequestBody body);

    @POST("/customer/update_banner")
    l<BaseBean<Object>> updateBanner(@Body RequestBody body);

    @POST("/site/category")
    l<BaseBean<FindListTitleBean>> getCategories(@Body RequestBody body);

    @POST("/customer/task_list")
    l<BaseBean<GoldTaskListBean>> getTaskList(@Body RequestBody body);

    @POST("/customer/history")
    l<BaseBean<AboutMineListVideoListBean>> getHistory(@Body RequestBody body);

    @POST("/coin/pick")
    l<BaseBean<GoldDoubleBean>> pickCoin(@Body RequestBody body);

    @POST("/customer/play_fullscreen_video_once")
    l<BaseBean<GoldDoubleBean>> playFullscreenVideoReward(@Body RequestBody body);

    @POST("/base/guest_login")
    l<BaseBean<GuessBean>> guestLogin(@Body RequestBody body);

    @POST("/base/app_version")
    l<BaseBean<VersionUpdateBean>> getAppVersion(@Body RequestBody body);

    @POST("/customer/like")
    l<BaseBean<Object>> likeVideo(@Body RequestBody body);

    @POST("/base/we_login")
    l<BaseBean<LoginWxBean>> loginByWechat(@Body RequestBody body);

    @POST("/customer/coin_info")
    l<BaseBean<GoldInfoBean>> getCoinInfo(@Body RequestBody body);

    @POST("/customer/withdraw")
    l<BaseBean<Object>> withdraw(@Body RequestBody body);

    @POST("/video/category_list")
    l<BaseBean<PublicationThemeBean>> getVideoCategories(@Body RequestBody body);
}
