/*
 * Runs the detail page for one video: the player, the author row with a follow button, the like,
 * comment and share counts, a horizontal episode strip, and the "guess you like" and recommended
 * lists. initView builds the adapters, popups and listeners. initData reads the video id from the
 * launching intent, restores any cast session and asks the presenter to load the detail. The
 * presenter answers through the view callbacks. showVideoPlayed stores videoDetail, and the like,
 * follow, profile and share handlers do nothing until it is set. The lifecycle overrides pause,
 * resume and release the player, and onDestroy also releases the timer circle.
 */
package com.yk.yikeshipin.mvp.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.yk.yikeshipin.IntCodes;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.GuessYouLkeBean;
import com.yk.yikeshipin.bean.VideoDetailBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.mvp.view.VideoDetailView;
import com.yk.yikeshipin.presenter.VideoDetailPresenter;
import com.yk.yikeshipin.ui.adapter.EpisodeAdapter;
import com.yk.yikeshipin.ui.adapter.GuessLikeAdapter;
import com.yk.yikeshipin.ui.adapter.RecommendVideoAdapter;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.EventBusUtils;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.LiveDataBus;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.view.CommentDetailView;
import com.yk.yikeshipin.view.SpannableFoldTextView;
import com.yk.yikeshipin.view.comment.CommentListPopupWindow;
import com.yk.yikeshipin.view.comment.ShareMenuPopup;
import com.yk.yikeshipin.view.dialog.CoinDoubleDialog;
import com.yk.yikeshipin.view.gold.TimerPercentCircleView;
import com.yk.yikeshipin.view.video.CastScreenView;
import com.yk.yikeshipin.view.video.MyDKDetailVideoView;

import java.util.List;

/**
 * Acts as the presenter's view, as the item-click listener for all three adapters, as the send
 * listener of the comment input, and as the share and like icon listener of the player.
 */
public class VideoDetailActivity extends MBaseActivity<VideoDetailPresenter> implements VideoDetailView,
        BaseQuickAdapter.OnItemClickListener, CommentDetailView.OnSendClickListener, MyDKDetailVideoView.ShareLikeListener {

    /**
     * Set only in initData from the intent bundle. It is used for cast restore, the timer circle,
     * share URLs, comments and the event posted in showVideoError.
     */
    private int videoId;
    /**
     * Holds the comment list popup created in initView. Its position-selected callback opens the
     * video share menu.
     */
    private CommentListPopupWindow shareDialog;/*评论泡泡弹窗*/
    private RecommendVideoAdapter aboutVideoAdapter;/*相关视频列表*/
    private EpisodeAdapter episodeAdapter;/*剧集列表*/
    private GuessLikeAdapter likeListAdapter;  /*猜你喜欢 适配器*/
    /**
     * Kept alongside the adapter so onItemClick can turn a clicked position into a video id. It is
     * the same list object handed to likeListAdapter.
     */
    private List<GuessYouLkeBean.ListBean> guessYouLikeList;/*猜你喜欢列表*/
    private List<GuessYouLkeBean.ListBean> aboutVideoList; /*相关视频列表*/
    /**
     * Null until showVideoPlayed runs. Handlers that read it either return early on null or assume
     * the detail has already arrived.
     */
    private VideoDetailBean videoDetail; /*视频详情*/
    @BindView(R.id.mivkplayer)
    MyDKDetailVideoView mMyDKDetailVideoView;
    @BindView(R.id.rv_episodes)
    RecyclerView mRecyclerVideoList;
    @BindView(R.id.rv_like_list)
    RecyclerView mRecyclerLikeList; /*猜你喜欢*/
    @BindView(R.id.ll_gu)
    LinearLayout ll_gu; /*猜你喜欢 布局*/
    /*相关视频*/
    @BindView(R.id.rv_about_video)
    RecyclerView mRecyclerAboutVideo;

    /*视频悬浮控件布局*/
    @BindView(R.id.vew_stub_video)
    LinearLayout vewStubVideo;
    /*视频详情布局*/

    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_follow_action)
    TextView mTvFollowAction;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;
    @BindView(R.id.tv_video_type)
    TextView mTvVideoType;  /*视频类型*/
    @BindView(R.id.tv_video_play_times)
    TextView mTvVideoPlayTimes;  /*视频播放次数*/
    @BindView(R.id.tv_video_dec)
    SpannableFoldTextView mTvVideoDec; /*视频简介*/
    @BindView(R.id.tv_like_times)
    TextView mTvLikeTimes; /*视频点赞*/
    @BindView(R.id.tv_comment_times)
    TextView mTvCommentTimes; /*视频评论*/
    @BindView(R.id.clBottom)
    ConstraintLayout mBottom;
    @BindView(R.id.tv_comment_down)
    TextView mTvCommentDown; /*视频下载*/
    @BindView(R.id.tv_comment_share)
    TextView mTvCommentShare; /*视频分享*/
    /*评论框*/

    @BindView(R.id.mivCommentDetail)
    CommentDetailView mViewCommentDetail; /*评论输入框*/

    @BindView(R.id.mivCastScreen)
    CastScreenView mCastScreenView; /*投屏布局*/
    /**
     * Cached in showVideoPlayed so onReceiveEvent can start casting. It stays null before any
     * detail has been shown.
     */
    private String videoUrl;

    /**
     * Its countdown starts and stops with playback through the player state listener set in
     * initView.
     */
    @BindView(R.id.timerCircle)
    TimerPercentCircleView mTimerCircle; /*视频播放进度控件*/
    /**
     * Closing this dialog restarts playback, so the video stays stopped while the reward offer is
     * open.
     */
    private CoinDoubleDialog rewardDialog;  /*视频完成领取金币*/
    private ShareMenuPopup shareHelper;/*分享弹窗*/

    @Override
    public void hideGuessLikeVideos() {
        // Hides the whole "guess you like" section, both its title and its list.
        ll_gu.setVisibility(View.GONE);

    }
    @Override
    public void onLikeClick() {
        // The player's like icon does nothing until a detail is loaded, because the presenter call
        // needs the video's id.
        if (videoDetail==null)return;
        mPresenter.favoriteVideo(videoDetail.getId());
    }

    @Override
    public VideoDetailPresenter createPresenter() {
        return new VideoDetailPresenter(this);
    }

    @Override
    public void showLikeFailed() {
        // Flips the follow button based on the label it currently shows, so it undoes whichever
        // state is on screen. If it reads "已关注" (followed), it goes back to "关注" with white text
        // and follow_bg. Otherwise it switches to the followed style.
        if (mTvFollowAction.getText().toString().equals("已关注")){
            mTvFollowAction.setText("关注");
            mTvFollowAction.setTextColor(getResources().getColor(R.color.white));
            mTvFollowAction.setBackground(getResources().getDrawable(R.drawable.follow_bg));
        }else {
            mTvFollowAction.setText("已关注");
            mTvFollowAction.setTextColor(getResources().getColor(R.color.color_main));
            mTvFollowAction.setBackground(getResources().getDrawable(R.drawable.followed_bg));

        }
    }

    @Override
    public void showVideoDetail(VideoDetailBean videoBean) {
        // The timer circle is hidden when isShowTvAd is false and left unchanged otherwise. The
        // overlay layout is then shown, the episode strip gets the new list, and playback starts.
        if (!UserSettings.isShowTvAd(this)){
            mTimerCircle.setVisibility(View.GONE);
        }
        vewStubVideo.setVisibility(View.VISIBLE);
        episodeAdapter.setNewData(videoBean.getEpisodeList());
        mMyDKDetailVideoView.startPlay();
    }



    @Override
    public void onSend(String commentType, int id, String comment) {
        // commentType picks the presenter call. "comment_video" posts a new comment on id, and
        // "comment_video_repay" replies to comment id. Any other type is ignored. A null
        // commentType would throw, because equals is called on it.
        if (commentType.equals("comment_video")) {
            mPresenter.sendComment(id, comment);
        }
        if (commentType.equals("comment_video_repay")) {
            mPresenter.replyComment(id, comment);
        }
    }
    @Override
    public void showCommentSuccess() {
        // Clears the input only after the presenter reports success, so a failed send keeps the
        // typed text.
        mViewCommentDetail.getEditTextView().setText("");/*评论输入框*/
    }
    @Override
    public void onShareClick() {
        // Same share flow as the share buttons in onViewClicked. A logged-out user is sent to
        // login before the null check on the detail.
        if (!UserSettings.isLoggedIn(this)) {
            PageJumpUtil.LoginInWxActivity();
            return;
        }
        if (videoDetail==null)return;
        // The share URL is built from the page's videoId plus the cover image and description of
        // the loaded detail.
        String url=UserSettings.buildShareUrl(this,videoId,videoDetail.getCoverImg(),videoDetail.getDesc(),1);
        shareHelper.showVideoShare("share_video",videoDetail.getTitle(),url,videoDetail.getDesc(),videoDetail.getCoverImg());
    }
    @Override
    public void showVideoInfo(VideoDetailBean videoBean) {

        // The reverse of showVideoDetail: the timer circle is shown only for users that isNormal
        // accepts, and the overlay layout is hidden.
        if (UserSettings.isNormal(this)) {
            mTimerCircle.setVisibility(View.VISIBLE);
        }
        vewStubVideo.setVisibility(View.GONE);


    }

    @Override
    public void initData() {
        // The extras bundle is keyed by the simple class name, and the id sits under "id" inside
        // it. A missing bundle would throw. A missing key gives Bundle's default of 0.
        videoId = getIntent().getBundleExtra(VideoDetailActivity.class.getSimpleName()).getInt("id");
        // When restoreCastState returns true, the cast view is shown and handed to the player so
        // playback can go through it. Otherwise it stays hidden.
        if (mCastScreenView.restoreCastState(videoId)) {
            mCastScreenView.setVisibility(View.VISIBLE);
            mMyDKDetailVideoView.setCastScreenView(mCastScreenView);
        } else {
            mCastScreenView.setVisibility(View.GONE);
        }
        // Only a request. Results arrive later through showVideoPlayed, showVideoDetail and the
        // other view callbacks.
        mPresenter.loadVideoDetail(videoId);
        mTimerCircle.setVideoId(videoId);
    }
    @Override
    public void initView() {
        // The share label offers coins only when isHidden and isNormal are both true. In that case
        // the timer circle is also made visible.
        if (UserSettings.isHidden(this)&&UserSettings.isNormal(this)){
            mTimerCircle.setVisibility(View.VISIBLE);
            tv_share.setText("分享领金币");
        }else {
            tv_share.setText("分享给好友");
        }
        // Sets a white status bar with dark icons so they stay readable on the light page.
        ImmersionBar.with(this).statusBarColor(R.color.bg_white).statusBarDarkFont(true, 1f).init();
        // The episode strip scrolls horizontally. Its clicks are routed to onItemClick.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerVideoList.setLayoutManager(linearLayoutManager);
        episodeAdapter = new EpisodeAdapter(R.layout.adapter_video_detailitem);
        mRecyclerVideoList.setAdapter(episodeAdapter);
        episodeAdapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerLikeList.setLayoutManager(linearLayoutManager2);
        likeListAdapter = new GuessLikeAdapter(R.layout.item_guess_like);
        mRecyclerLikeList.setAdapter(likeListAdapter);
        likeListAdapter.setOnItemClickListener(this);

        // The recommended list is vertical. Nested scrolling is disabled so it scrolls together
        // with the enclosing page instead of on its own.
        aboutVideoAdapter = new RecommendVideoAdapter(R.layout.item_recommend_video); /*推荐*/
        mRecyclerAboutVideo.setLayoutManager(new LinearLayoutManager(VideoDetailActivity.this));
        mRecyclerAboutVideo.setAdapter(aboutVideoAdapter);
        aboutVideoAdapter.setOnItemClickListener(this);
        mRecyclerAboutVideo.setNestedScrollingEnabled(false);
        // Send taps in the comment input land in onSend together with the type set by show().
        mViewCommentDetail.setOnSendClickListener(this);

        // The comment popup is given the presenter's model so it can load comments itself.
        shareDialog = new CommentListPopupWindow(this, mPresenter.getModel()); /*评论气泡弹窗*/

        // Picking a position in the comment popup opens the same share menu as the share buttons,
        // but without a login check.
        shareDialog.setOnPositionSelectedListener(new CommentListPopupWindow.OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
                if (videoDetail==null)return;
                String url=UserSettings.buildShareUrl(VideoDetailActivity.this,videoId,videoDetail.getCoverImg(),videoDetail.getDesc(),1);
                shareHelper.showVideoShare("share_video",videoDetail.getTitle(),url,videoDetail.getDesc(),videoDetail.getCoverImg());

            }
        });

        // Created after the popup listener is registered. This is fine because the listener only
        // reads shareHelper when it is clicked.
        shareHelper=new ShareMenuPopup(this);
        // Observed with this activity as lifecycle owner, so updates stop with it. true gives the
        // followed style, and false gives the unfollowed style.
        LiveDataBus.getInstance().getLiveDataOfType("follow_state", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean){
                    mTvFollowAction.setText("已关注");
                    mTvFollowAction.setTextColor(getResources().getColor(R.color.color_main));
                    mTvFollowAction.setBackground(getResources().getDrawable(R.drawable.followed_bg));
                }else {
                    mTvFollowAction.setText("关注");
                    mTvFollowAction.setTextColor(getResources().getColor(R.color.white));
                    mTvFollowAction.setBackground(getResources().getDrawable(R.drawable.follow_bg));
                }
            }
        });
        // Dismissing the reward dialog resumes playback, which pairs with showFavoriteState
        // leaving play stopped while the dialog is open.
        rewardDialog = new CoinDoubleDialog(this);
        rewardDialog.setDismissListener(new CoinDoubleDialog.DismissListener() {
            @Override
            public void onDismissed() {
                mMyDKDetailVideoView.startPlay();
            }
        });

        // Keeps the timer circle counting only while the video plays.
        mMyDKDetailVideoView.setVideoStateChangeListener(new MyDKDetailVideoView.VideoStateListener() {
            @Override
            public void onPlayStart() {
                mTimerCircle.startCountdown();
            }

            @Override
            public void onPlayStop() {
                mTimerCircle.stopCountdown();
            }
        });
        // Routes the player's own share and like icons to onShareClick and onLikeClick.
        mMyDKDetailVideoView.setOnShireAndLikeLIconClickListener(this);
    }

    @Override
    public void showGuessLikeVideos(GuessYouLkeBean result) {
        // Shows the section again in case hideGuessLikeVideos hid it earlier, and stores the list
        // for click lookups.
        ll_gu.setVisibility(View.VISIBLE);
        guessYouLikeList = result.getList();
        likeListAdapter.setNewData(guessYouLikeList);
    }

    @Override
    public void showFavoriteState(boolean isDouble) {
        // When isDouble is true, the dialog text is built from videoDetail, which must already be
        // loaded. A reward count of 10 gives "恭喜获得10金币". When it is false, playback simply
        // resumes.
        if (isDouble) {
            String taskName = "恭喜获得" + videoDetail.getVideoDetailTaskRewardCount() + "金币";
            String desc = "完整观看30秒视频即可领取";
            String btnText = "看视频领金币";
            String title = videoDetail.getMyCoinNumber();
            String rewardAdId = "YOUR_REWARD_AD_ID";
            String doubleRewardAdId = "YOUR_DOUBLE_REWARD_AD_ID";

            rewardDialog.showDoubleCoinDialog("videoDetail", IntCodes.VIDEO_DETAIL_REWARD_TYPE, 0, 0, taskName, desc, btnText, title, rewardAdId, doubleRewardAdId);
        }else {
            mMyDKDetailVideoView.startPlay();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.tv_comment_share, R.id.tv_share, R.id.tv_comment_times,
            R.id.tv_follow_action, R.id.tv_comment, R.id.iv_photo, R.id.tv_like_times})
    public void onViewClicked(View view) {
        // Each button is resolved by its view id. The branches below differ in whether they need
        // login, a loaded detail, or neither.
        switch (view.getId()) {
            case R.id.iv_photo:
                if (videoDetail==null)return;
                // Opens the author's profile with 0 and the customer's ID.
                PageJumpUtil.NewPersonalPageActivity(0,videoDetail.getCustomer().getID());
                break;

            // Both share buttons fall through to one path: a login check first, then the detail
            // check, then the share menu.
            case R.id.tv_share:
            case R.id.tv_comment_share:
                if (!UserSettings.isLoggedIn(this)) {
                    PageJumpUtil.LoginInWxActivity();
                    return;
                }
                if (videoDetail==null)return;
                String url=UserSettings.buildShareUrl(this,videoId,videoDetail.getCoverImg(),videoDetail.getDesc(),1);
                shareHelper.showVideoShare("share_video",videoDetail.getTitle(),url,videoDetail.getDesc(),videoDetail.getCoverImg());
                break;

            case R.id.tv_follow_action:
                if (videoDetail==null)return;
                // The follow result comes back through the "follow_state" observer or
                // showLikeFailed, not here.
                mPresenter.followUser(videoDetail.getCustomerId());
                break;

            case R.id.tv_like_times: /*点赞*/
                if (videoDetail==null)return;
                mPresenter.favoriteVideo(videoDetail.getId());
                break;

            // Needs login only. The input opens in "comment_video" mode, so onSend routes the text
            // to sendComment.
            case R.id.tv_comment:
                if (!UserSettings.isLoggedIn(this)) {
                    PageJumpUtil.LoginInWxActivity();
                    return;
                }
                mViewCommentDetail.show("comment_video", videoId);
                break;
            case R.id.tv_comment_times: /*评论*/
                // Opens the comment list by videoId alone, with no login or detail check.
                shareDialog.showForVideo(videoId);
                break;
        }
    }

    @Override
    public void showRecommendVideos(GuessYouLkeBean result) {
        //1.组装datas->adapter
        aboutVideoList = result.getList();
        // Replaces the adapter's data with the same list kept in aboutVideoList for click lookups.
        aboutVideoAdapter.setNewData(aboutVideoList);
    }

    @Override
    public void showVideoPlayed(VideoDetailBean videoDetail) {
        // The qualified name is needed because the parameter shadows the field. Storing it here
        // enables the guarded handlers.
        VideoDetailActivity.this.videoDetail = videoDetail;
        videoUrl=videoDetail.getUrl();
        // Gives the player the stream URL and cover image. Playback itself starts elsewhere, in
        // showVideoDetail or showFavoriteState.
        mMyDKDetailVideoView.setVideoData(videoDetail.getUrl(),videoDetail.getCoverImg());
        ImageLoader.getInstance().loadCircle(this,videoDetail.getCustomer().getHeaderImg(),mIvPhoto);
        mTvUserName.setText(videoDetail.getCustomer().getCustomerNickname());
        mTvTime.setText(videoDetail.getPublishTime());

        // The follow button's initial style comes from isFollow, using the same two styles as the
        // LiveDataBus observer.
        if (videoDetail.isFollow()){
            mTvFollowAction.setText("已关注");
            mTvFollowAction.setTextColor(getResources().getColor(R.color.color_main));
            mTvFollowAction.setBackground(getResources().getDrawable(R.drawable.followed_bg));
        }else {
            mTvFollowAction.setText("关注");
            mTvFollowAction.setTextColor(getResources().getColor(R.color.white));
            mTvFollowAction.setBackground(getResources().getDrawable(R.drawable.follow_bg));
        }
        mTvVideoTitle.setText(videoDetail.getTitle());
        // The category is shown with a leading "#", so label "Funny" appears as "#Funny". A play
        // count of 1200 shows as "1200次播放".
        mTvVideoType.setText("#"+videoDetail.getCatLabel());
        mTvVideoPlayTimes.setText(videoDetail.getPlayCount() + "次播放");

        // An empty description hides the fold text view entirely instead of leaving blank space.
        if (InputValidator.isAnyStringEmpty(videoDetail.getDesc())){
            mTvVideoDec.setVisibility(View.GONE);
        }else {
            mTvVideoDec.setVisibility(View.VISIBLE);
            mTvVideoDec.setText(videoDetail.getDesc());
        }

        if (videoDetail.isLike()) {
            mTvLikeTimes.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like_detail), null, null, null);
        } else {
            mTvLikeTimes.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like_n), null, null, null);
        }
        // Keeps the player's overlay like icon in step with the bottom like button.
        mMyDKDetailVideoView.setLikeState(videoDetail.isLike());
        mTvLikeTimes.setText(String.valueOf(videoDetail.getLikeNum()));
        mTvCommentTimes.setText(String.valueOf(videoDetail.getCommentNum()));
        mTvCommentShare.setText(String.valueOf(videoDetail.getShareNum()));

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true makes the base class register for EventBus, so onReceiveEvent gets
        // events.
        return true;
    }

    @Override
    public void showVideoError() {
        // Flips the like state locally and moves the count by one. Liked with 5 becomes unliked
        // with 4, and unliked with 5 becomes liked with 6. videoDetail must be non-null here.
        if (videoDetail.isLike()) {
            videoDetail.setLike(false);
            videoDetail.setLikeNum(videoDetail.getLikeNum() - 1);
            mTvLikeTimes.setText(String.valueOf(videoDetail.getLikeNum()));
            mTvLikeTimes.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like_n), null, null, null);
        } else {
            videoDetail.setLike(true);
            videoDetail.setLikeNum(videoDetail.getLikeNum() + 1);
            mTvLikeTimes.setText(String.valueOf(videoDetail.getLikeNum()));
            mTvLikeTimes.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like_detail), null, null, null);

        }
        mMyDKDetailVideoView.setLikeState(videoDetail.isLike());
        // Broadcasts a BaseEventBean with code 9 and this page's videoId after the local like
        // change.
        EventBusUtils.post(new BaseEventBean<Integer>(9, videoId));
    }

    @Override
    public void showLikeSuccess() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Matches the adapter by identity, so each of the three lists gets its own branch.
        if (adapter == episodeAdapter) {/*剧集列表*/
            episodeAdapter.setSelectedPosition(position);
            // Marks the episode as selected and loads it by the id taken from videoDetail's
            // episode list, which is not the adapter's own data. That id becomes the request,
            // while videoId keeps its original value.
            mPresenter.loadVideoDetail(videoDetail.getEpisodeList().get(position).getId());
        }
        if (adapter == likeListAdapter) {/*猜你喜欢列表*/
            // Opens a new detail page for the chosen video, then calls finishTop on the
            // ActivityStack.
            PageJumpUtil.VideoDetailActivity(guessYouLikeList.get(position).getId());
            ActivityStack.getInstance().finishTop();
        }
        if (adapter == aboutVideoAdapter) {/*相关列表*/
            PageJumpUtil.VideoDetailActivity(aboutVideoList.get(position).getId());
            ActivityStack.getInstance().finishTop();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the player and the timer before the base teardown. The null checks cover a view
        // that was never bound.
        if (null != mMyDKDetailVideoView) {
            mMyDKDetailVideoView.release();
        }
        if (null != mTimerCircle) {
            mTimerCircle.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses playback before the base pause.
        if (mMyDKDetailVideoView != null) {
            mMyDKDetailVideoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onReceiveEvent(BaseEventBean event) {
        // Code 6 starts casting with the cached videoUrl. That URL is null if no detail has been
        // shown yet.
        if (event.getCode() == 6) {
            mCastScreenView.showCasting(videoUrl);
        }
    }

    @Override
    public void onResume() {
        // Resumes the player before the base resume.
        if (mMyDKDetailVideoView != null) {
            mMyDKDetailVideoView.resume();
        }
        super.onResume();
    }
}
