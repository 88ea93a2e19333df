/*
 * Callbacks for a video detail screen: the video bean under three methods, errors, guess-like and
 * recommended lists, and comment, like and favorite outcomes.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.GuessYouLkeBean;
import com.yk.yikeshipin.bean.VideoDetailBean;

public interface VideoDetailView extends IBaseView {
    void showVideoDetail(VideoDetailBean videoDetailBean);

    void showVideoError();

    /**
     * Hides the guess-like list. Its show counterpart is showGuessLikeVideos, which takes a
     * GuessYouLkeBean.
     */
    void hideGuessLikeVideos();

    void showRecommendVideos(GuessYouLkeBean guessYouLkeBean);

    void showCommentSuccess();

    void showLikeSuccess();

    void showLikeFailed();

    void showFavoriteState(boolean isFavorite);

    void showVideoInfo(VideoDetailBean videoDetailBean);

    void showGuessLikeVideos(GuessYouLkeBean guessYouLkeBean);

    void showVideoPlayed(VideoDetailBean videoDetailBean);
}
