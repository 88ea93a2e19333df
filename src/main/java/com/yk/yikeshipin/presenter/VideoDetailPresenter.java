package com.yk.yikeshipin.presenter;

import android.app.Activity;

import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.base.ViewCallback;
import com.yk.yikeshipin.bean.GuessYouLkeBean;
import com.yk.yikeshipin.bean.VideoDetailBean;
import com.yk.yikeshipin.mvp.view.VideoDetailView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.util.UserSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Video detail page: the video with its episodes, guess-you-like and related videos, likes,
 * following the author and comments.
 */
public class VideoDetailPresenter extends BasePresenter<VideoDetailView> {

    private final Activity activity;
    private final VideoApi videoModel;
    private final UserApi userModel;

    public VideoDetailPresenter(Activity activity) {
        this.activity = activity;
        videoModel = new VideoApi();
        userModel = new UserApi();
    }

    /** Passed to the comment list popup, which makes its own calls. */
    public VideoApi getModel() {
        return videoModel;
    }

    /**
     * Shows the video, then starts it: a series plays at once with its episode list; a single
     * video first offers the watch reward when the server shows it and coin features are on.
     */
    public void loadVideoDetail(final int videoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoId);
        videoModel.getVideoDetail(params, new BaseObserver<>(activity, new ViewCallback<VideoDetailBean>(this) {
            @Override
            public void onSuccess(int code, VideoDetailBean data, String msg) {
                mRootView.showVideoPlayed(data);
                if (data.getEpisodeList() != null && !data.getEpisodeList().isEmpty()) {
                    mRootView.showVideoDetail(data);
                } else {
                    mRootView.showVideoInfo(data);
                    mRootView.showFavoriteState(data.isShowAD() && UserSettings.isRewardEnabled(activity));
                }
                loadGuessLikeVideos(videoId);
                loadRecommendVideos(videoId);
            }
        }));
    }

    private void loadGuessLikeVideos(int videoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoId);
        videoModel.getGuessYouLikeList(params, new BaseObserver<>(activity, new ViewCallback<GuessYouLkeBean>(this) {
            @Override
            public void onSuccess(int code, GuessYouLkeBean data, String msg) {
                if (data.getList() == null || data.getList().isEmpty()) {
                    mRootView.hideGuessLikeVideos();
                } else {
                    mRootView.showGuessLikeVideos(data);
                }
            }
        }));
    }

    private void loadRecommendVideos(int videoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoId);
        videoModel.getGuessYouLikeVideos(params, new BaseObserver<>(activity, new ViewCallback<GuessYouLkeBean>(this) {
            @Override
            public void onSuccess(int code, GuessYouLkeBean data, String msg) {
                mRootView.showRecommendVideos(data);
            }
        }));
    }

    /** Likes or unlikes the video; the page flips its like state on success. */
    public void favoriteVideo(int videoId) {
        if (!UserSettings.isLoggedIn(activity)) {
            PageJumpUtil.LoginInWxActivity();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        videoModel.collectVideo(params, new BaseObserver<>(activity, new ViewCallback<Object>(this) {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                mRootView.showVideoError();
            }
        }));
    }

    /** Follows or unfollows the author; the page flips its follow button on success. */
    public void followUser(int customerId) {
        if (!UserSettings.isLoggedIn(activity)) {
            PageJumpUtil.LoginInWxActivity();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        userModel.followUser(params, new BaseObserver<>(activity, new ViewCallback<Object>(this) {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                mRootView.showLikeFailed();
                mRootView.showToast(msg);
            }
        }));
    }

    public void sendComment(int videoId, String comment) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("content", comment);
        videoModel.addVideoComment(params, commentObserver());
    }

    public void replyComment(int commentId, String comment) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("content", comment);
        videoModel.replyComment(params, commentObserver());
    }

    private BaseObserver<Object> commentObserver() {
        return new BaseObserver<>(activity, new ViewCallback<Object>(this) {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                mRootView.showCommentSuccess();
                mRootView.showToast(msg);
            }
        });
    }
}
