/*
 * Shows a full-screen vertical pager of short videos and ads, and plays each video on one of a
 * rotating pool of three VideoView players. The presenter's loadByAction(page) requests pages, and
 * appendVideos receives them into videoList. On the first page after a pull-to-refresh it restarts
 * playback at item 0; on a later page it gives a new URL to the player left idle at the list end.
 * onPageSelected sends video items to playPosition, which rotates players by playerIndex, preloads
 * the neighbouring URL and attaches currentPlayer to the visible item. Ad items pause playback and
 * show the ad countdown, while player state callbacks start and stop the timer circle.
 */
package com.yk.yikeshipin.mvp.ui.oldversion;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import xyz.doikki.videoplayer.player.VideoView;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.mvp.view.SmallVideoListView;
import com.yk.yikeshipin.presenter.SmallVideoPresenter;
import com.yk.yikeshipin.ui.adapter.FullScreenShortVideoAdapter;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.EventBusHelper;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.utils.dkplayer.PlayerHelper;
import com.yk.yikeshipin.utils.dkplayer.PreloadManager;
import com.yk.yikeshipin.utils.dkplayer.TextureRenderViewFactory;
import com.yk.yikeshipin.view.comment.CommentListPopupWindow;
import com.yk.yikeshipin.view.comment.ShareMenuPopup;
import com.yk.yikeshipin.view.gold.SmallAdVideoTimerView;
import com.yk.yikeshipin.view.gold.TimerSmallViewCircleView;
import com.yk.yikeshipin.view.video.MVideoTikTokView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives list callbacks from the presenter, child clicks from the adapter, and play-state
 * changes from all four VideoView instances, since initPlayers registers this fragment on each of
 * them.
 */
public class NewFullScreenSmallVideoFragment extends MBaseFragment<SmallVideoPresenter> implements SmallVideoListView, BaseQuickAdapter.OnItemChildClickListener, VideoView.OnStateChangeListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefresh_small_video)
    SwipeRefreshLayout mSmartRefreshSmallVideo;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    private FullScreenShortVideoAdapter adapter;
    private ViewPagerLayoutManager layoutManager;
    /**
     * One-based page index sent to the presenter. It is reset to 1 on refresh and incremented
     * whenever the last item is selected, and appendVideos treats page 1 as a replacing load
     * rather than an append.
     */
    private int page = 1;
    /**
     * Indexed with the same positions the pager and adapter report, so every pos and position
     * argument below reads directly from it.
     */
    private ArrayList<SmallVideoListBean.ListBean> videoList;

    @BindView(R.id.timer_circle)
    TimerSmallViewCircleView mTimerCircle;
    @BindView(R.id.small_ad_video)
    SmallAdVideoTimerView mSmallAdVideo;
    private ShareMenuPopup shareDialog; // 分享 底部弹窗
    private CommentListPopupWindow commentDialog;
    private PreloadManager proxyCacheUtil;
    /**
     * Adapter position of the selected page, video or ad. It is -1 before anything has played and
     * after a refresh, and in those states resumeCurrentPlayer does nothing.
     */
    private int currentPosition = -1;
    private int playedPosition = -1; // Video position currentPlayer holds; differs from currentPosition while an ad is selected.
    private boolean refreshEnabled = true;
    private boolean hidden = false;// Fragment是否不可见
    private boolean needReload = false;// 下拉刷新后是否需要重新加载播放
    /**
     * Holds the playerIndex captured when playPosition found no later video to preload.
     * switchPlayerUrl later uses it to find the player that was left without a URL.
     */
    private int lastPlayerState; // 列表到底时保存的播放器索引

    @Override
    public BasePresenter createPresenter() {
        return new SmallVideoPresenter(getActivity());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_full_screen_small_video;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        mPresenter.handleArguments(arguments);
    }

    private VideoView currentPlayer; // 当前播放器
    private VideoView firstPlayer;   // 预加载第一播放位
    private VideoView secondPlayer;  // 预加载第二播放位
    private VideoView thirdPlayer;   // 预加载第三播放位

    /**
     * Moving forward rotates 1→2→3→1 and moving back rotates 3→2→1→3, so the two players that are
     * not current hold the neighbours on either side. Starting at 2 lets position 0 play on
     * secondPlayer with thirdPlayer preloading item 1.
     */
    private int playerIndex = 2;    // 当前显示的播放器索引：1 第一播放位，2 第二播放位，3 第三播放位

    /**
     * Both views are reassigned by playPosition from the item being played, so play-state
     * callbacks hide the cover and icon of that item only.
     */
    private ImageView coverImage; // 封面图
    private ImageView playIcon; // 播放暂停图标

    /**
     * currentPlayer starts as a separate instance and is replaced by one of the three pool players
     * the first time playPosition runs. The three pool players keep their identity and only swap
     * roles.
     */
    private void initPlayers() {
        currentPlayer = new VideoView(context);
        currentPlayer.addOnStateChangeListener(this);
        currentPlayer.setLooping(true);
        currentPlayer.setRenderViewFactory(TextureRenderViewFactory.create());

        firstPlayer = new VideoView(context);
        firstPlayer.addOnStateChangeListener(this);
        firstPlayer.setLooping(true);
        firstPlayer.setRenderViewFactory(TextureRenderViewFactory.create());

        secondPlayer = new VideoView(context);
        secondPlayer.addOnStateChangeListener(this);
        secondPlayer.setLooping(true);
        secondPlayer.setRenderViewFactory(TextureRenderViewFactory.create());

        thirdPlayer = new VideoView(context);
        thirdPlayer.addOnStateChangeListener(this);
        thirdPlayer.setLooping(true);// 设置是否循环播放
        thirdPlayer.setRenderViewFactory(TextureRenderViewFactory.create());
    }

    @Override
    public void initView(View view) {
        initPlayers();
        // Pull-to-refresh empties the list and sets needReload, so the page-1 response
        // re-initialises the players and starts item 0.
        mSmartRefreshSmallVideo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                page = 1;
                if (videoList!=null) {
                    videoList.clear();
                    adapter.notifyDataSetChanged();
                }
                needReload = true;
                mPresenter.loadByAction(page);
            }
        });
        mSmartRefreshSmallVideo.setEnabled(true);

        proxyCacheUtil = PreloadManager.getInstance(context);

        adapter = new FullScreenShortVideoAdapter(null);
        registerAdCallback();
        adapter.setOnItemChildClickListener(this);

        layoutManager = new ViewPagerLayoutManager(context, RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemViewCacheSize(5); // 缓存设为5页

        videoList = new ArrayList<>();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.log("FullScreenSmallVideoFragment", "dy--" + dy);
            }
        });


        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {//初始化监听
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selection events that arrive while the list is empty, for example right after a
                // refresh cleared it, are ignored.
                if (videoList.size() == 0)
                    return;

                // Refresh is only allowed on the first page, so a downward swipe elsewhere pages
                // back instead of refreshing.
                if (position == 0 && refreshEnabled) {
                    mSmartRefreshSmallVideo.setEnabled(true);
                } else {
                    mSmartRefreshSmallVideo.setEnabled(false);
                }

                // Item type 0 is a playable video. Types 1 and 2 never reach playPosition; they
                // pause playback and show the ad timer instead.
                if (videoList.get(position).getItemType() == 0) {

                    // 重置广告倒计时
                    mSmallAdVideo.resetCountdown();
                    if (mSmallAdVideo.getVisibility() == View.VISIBLE)
                        mSmallAdVideo.setVisibility(View.GONE);
                    if (mTimerCircle.getVisibility() == View.GONE && ll_back.getVisibility() == View.GONE)
                        mTimerCircle.setVisibility(View.VISIBLE);
                    // 加载视频
                    playPosition(position);
                } else if (videoList.get(position).getItemType() == 1 || videoList.get(position).getItemType() == 2) {
                    // 广告 暂停所有播放
                    if (position != currentPosition && position + 1 == videoList.size()) {
                        // 当前是最后一条，加载下一页
                        page++;
                        // The position != currentPosition check keeps a repeated selection of the
                        // same trailing ad from requesting another page.
                        mPresenter.loadByAction(page);
                    }
                    // On an ad, playedPosition keeps the last video's index. Example: a video at 4
                    // and an ad at 5, then a swipe back to 4: 4 < currentPosition 5 but 4 ==
                    // playedPosition, so no rotation happens, and because currentPosition differs
                    // the same player is reattached and started.
                    currentPosition = position;
                    currentPlayer.pause();
                    mTimerCircle.stopTimer();
                    if (mTimerCircle.getVisibility() == View.VISIBLE)
                        mTimerCircle.setVisibility(View.GONE);
                    if (mSmallAdVideo.getVisibility() == View.GONE)
                        mSmallAdVideo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageRelease(boolean isBottom, int position) {

            }

            @Override
            public void onInitComplete() {// 初始化完成，播放第一条

                // Assumes the first page is not empty. When item 0 is an ad, nothing plays until a
                // page is selected.
                if (videoList.get(0).getItemType() == 0) {
                    if (mTimerCircle.getVisibility() == View.GONE && ll_back.getVisibility() == View.GONE)
                        mTimerCircle.setVisibility(View.VISIBLE);
                    playPosition(0);
                }
            }
        });

        shareDialog = new ShareMenuPopup(getActivity());
        commentDialog = new CommentListPopupWindow(getActivity(), mPresenter.getVideoModel());
        commentDialog.setOnCommentSentListener(new CommentListPopupWindow.OnCommentSentListener() {
            @Override
            public void onCommentSent() {
                // Increments the local count of the current item and sends a "comment" payload to
                // the adapter.
                videoList.get(currentPosition).setCommentNum(videoList.get(currentPosition).getCommentNum() + 1);
                adapter.notifyItemChanged(currentPosition, "comment");

            }
        });
    }

    private void registerAdCallback() {
        // Forwards the adapter's ad-video events to the ad countdown: start restarts it, continue
        // resumes it, load resets it and pause stops it.
        adapter.setStateListener(new FullScreenShortVideoAdapter.VideoStateListener() {
            @Override
            public void onVideoStart() {
                mSmallAdVideo.restartCountdown();
            }

            @Override
            public void onVideoContinue() {
                mSmallAdVideo.startCountdown();
            }

            @Override
            public void onVideoLoad() {
                mSmallAdVideo.resetCountdown();
            }

            @Override
            public void onVideoPause() {
                mSmallAdVideo.stopCountdown();
            }
        });
    }

    @Override
    public void showVideos(List<SmallVideoListBean.ListBean> listBeanList, int page, int pageNum) {

    }

    @Override
    public void onRefreshComplete() {
        mSmartRefreshSmallVideo.setRefreshing(false);
    }

    @Override
    public void appendVideos(List<SmallVideoListBean.ListBean> dataList, int pageSize) {
        // Page 1 is either the first load or the response to a refresh.
        if (page == 1) {
            videoList.addAll(dataList);
            adapter.setNewData(videoList);
            // After a refresh the pool players are released, and both positions are set to -1.
            // This makes playPosition(0) take its position-0 branch and keeps its same-page check
            // from returning early.
            if (needReload) {
                needReload = false;
                playerIndex = 2;
                firstPlayer.release();
                secondPlayer.release();
                thirdPlayer.release();
                currentPosition = -1;
                playedPosition = -1;
                playPosition(0);
            }
        } else {
            adapter.addData(dataList);
            // 网络请求成功后为到底时空闲的播放位设置新视频Url
            if (dataList.size() > 0) {
                switchPlayerUrl(currentPosition, lastPlayerState);
            }
        }
    }

    @Override
    public void showRefreshedVideos(List<SmallVideoListBean.ListBean> listBeanList, int page, int pageNum) {

    }

    @Override
    public void showEmpty() {

    }

    // 加载下一页后，为到底时空闲的播放器设置下一条视频地址
    private void switchPlayerUrl(int position, int playerStates) {
        // Maps the saved index to the idle player. Example: a saved 2 means secondPlayer handed
        // over to thirdPlayer on the last item and firstPlayer got no URL, so firstPlayer now
        // receives item position + 1.
        String url = videoList.get(position + 1).getUrl();
        if (playerStates == 2) {
            // 第一播放位播放完成，第三播放位在播放
            firstPlayer.release();
            firstPlayer.setUrl(url);
        } else if (playerStates == 3) {
            // 第二播放位播放完成，第一播放位在播放
            secondPlayer.release();
            secondPlayer.setUrl(url);
        } else if (playerStates == 1) {
            // 第三播放位播放完成，第二播放位在播放
            thirdPlayer.release();
            thirdPlayer.setUrl(url);
        }
    }

    // 切换播放暂停
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // pos is the adapter position of the clicked child and is used directly as an index into
        // videoList.
        switch (view.getId()) {
            case R.id.message_iv:
                commentDialog.showForComment(videoList.get(pos).getId(), pos);
                break;
            case R.id.lay_root:
                // Pausing from a tap shows the play icon, and the playing state (3) in
                // onPlayStateChanged hides it again.
                if (currentPlayer.isPlaying()) {
                    currentPlayer.pause();
                    if (playIcon != null && playIcon.getVisibility() == View.GONE) {
                        playIcon.setVisibility(View.VISIBLE);
                    }

                } else {
                    currentPlayer.start();
                }
                break;
            case R.id.iv_player:
                currentPlayer.resume();
                break;
            case R.id.collection_ll:
                // The like request goes through the presenter; the local like flag and count
                // change only in onPageChanged.
                mPresenter.likeVideo(videoList.get(pos).getId(), pos);
                break;
            case R.id.share_ll:
                String url = UserSettings.buildShareUrl(context, videoList.get(pos).getId(), videoList.get(pos).getCoverImg(), videoList.get(pos).getDesc(), 2);
                shareDialog.showVideoShare("share_video", videoList.get(pos).getTitle(), url, videoList.get(pos).getDesc(), videoList.get(pos).getCoverImg());
                break;
            case R.id.avatar_civ:
                PageJumpUtil.NewPersonalPageActivity(1, videoList.get(pos).getCustomer().getID());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (layoutManager != null) {
            layoutManager.setOnViewPagerListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each null check covers a view torn down before initPlayers or the bindings ran.
        if (currentPlayer != null) {
            currentPlayer.release();
        }
        if (firstPlayer != null) {
            firstPlayer.release();
        }
        if (secondPlayer != null) {
            secondPlayer.release();
        }
        if (thirdPlayer != null) {
            thirdPlayer.release();
        }
        if (mTimerCircle!=null) {
            mTimerCircle.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is stored before resuming so that resumeCurrentPlayer sees the new value.
        this.hidden = hidden;
        if (!hidden) resumeCurrentPlayer();
        else pauseCurrentPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseCurrentPlayer();
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Playing (3) hides the cover and play icon of the item playPosition last attached to and
        // starts the timer circle. Paused (4), completed (5) and error (-1) stop the timer; 1 and
        // 2 are only logged.
        switch (playState) {
            case 0:
                // 未初始化
                break;
            case 5:
                // 播放完成
                mTimerCircle.stopTimer();
                break;
            case -1:
                // 播放错误
                mTimerCircle.stopTimer();
                break;
            case 1:
                LogUtils.log("NewFullScreenSmallVideoFragment", "开始准备播放");
                break;
            case 2:
                LogUtils.log("NewFullScreenSmallVideoFragment", "视频准备播放结束");
                break;
            case 3:
                LogUtils.log("NewFullScreenSmallVideoFragment", "视频开始播放");
                // 开始播放 隐藏封面图和播放图标
                if (coverImage != null) {
                    EventBusHelper.hideView(coverImage);
                }
                if (playIcon != null && playIcon.getVisibility() == View.VISIBLE) {
                    playIcon.setVisibility(View.GONE);
                }
                // 开始倒计时
                mTimerCircle.startTimer();
                break;
            case 4:
                // 暂停播放
                mTimerCircle.stopTimer();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCurrentPlayer();
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Closes whatever activity is on top of ActivityStack.
                ActivityStack.getInstance().finishTop();
                break;
        }
    }

    // 点赞或取消点赞成功后刷新列表项
    @Override
    public void onPageChanged(int position) {
        // Flips the like flag and moves the count by one in the matching direction, then refreshes
        // the item with a "like" payload.
        if (videoList.get(position).isLike()) {
            videoList.get(position).setLikeNum(videoList.get(position).getLikeNum() - 1);
            videoList.get(position).setLike(false);
        } else {
            // The analytics event is sent only when liking, not when unliking.
            EventReporter.reportEvent(context, "action_like_samll_video", null);
            videoList.get(position).setLikeNum(videoList.get(position).getLikeNum() + 1);
            videoList.get(position).setLike(true);
        }
        adapter.notifyItemChanged(position, "like");
    }

    //====================
    // 分割播放这边的逻辑  
    //====================

    private void playPosition(final int position) {


        // Child 0 is taken as the selected page, on the assumption that the pager shows one
        // full-screen item. If nothing is laid out yet, the method returns before touching any
        // player.
        View itemView = mRecyclerView.getChildAt(0);
        if (itemView == null) return;

        FrameLayout playerContainer = itemView.findViewById(R.id.fl_player_container);
        MVideoTikTokView vodCtrlView = itemView.findViewById(R.id.videoView);
        coverImage = vodCtrlView.findViewById(R.id.thumb);
        playIcon = vodCtrlView.findViewById(R.id.iv_player);

        /*
            如果当前位置为第一个，重设预加载那两个播放器的播放地址
         */
        if (position == 0 && playedPosition != 0) {
            // Position 0 restarts the cycle: secondPlayer becomes current, and thirdPlayer gets
            // item 1 only if it exists. This is skipped when currentPlayer already holds item 0.
            if (thirdPlayer.isPlaying()) thirdPlayer.pause();
            if (secondPlayer.isPlaying()) secondPlayer.pause();
            if (firstPlayer.isPlaying()) firstPlayer.pause();

            // Item 0 goes to secondPlayer through the preload proxy. firstPlayer is left unchanged
            // because there is no earlier item to prepare.
            String secondVideoUrl = proxyCacheUtil.getProxyUrl(videoList.get(position).getUrl());
            secondPlayer.setUrl(secondVideoUrl);
            playerIndex = 2;
            currentPlayer = secondPlayer;

            if (videoList.size() > 1) {
                String thirdVideoUrl = proxyCacheUtil.getProxyUrl(videoList.get(position + 1).getUrl());
                thirdPlayer.setUrl(thirdVideoUrl);
            }
        } else if (position < currentPosition && position != playedPosition) {

            // Moving backward, the new idle URL is the video just before this one, skipping a
            // single ad. Example: at position 3 with an ad at 2, item 1 is used; at position 1
            // with an ad at 0, the method returns without rotating or attaching any player.
            String firstVideoUrl;
            // 如果前一个是广告，取再前一个视频的地址
            if (videoList.get(position - 1).getItemType() == 0) {
                firstVideoUrl = proxyCacheUtil.getProxyUrl(videoList.get(position - 1).getUrl());
            } else {
                if (position - 2 <= -1) return;
                firstVideoUrl = proxyCacheUtil.getProxyUrl(videoList.get(position - 2).getUrl());
            }

            /*
                播放了前一位视频,重设空闲播放器的地址
             */
            if (playerIndex == 3) {
                // 将播放器切换为secondPlayer
                playerIndex = 2;

                // The player being left is paused and kept as the forward neighbour. The player
                // that held the item two ahead is released and reloaded with the new backward
                // neighbour.
                thirdPlayer.pause();
                firstPlayer.release();
                firstPlayer.setUrl(firstVideoUrl);
                currentPlayer = secondPlayer;
            } else if (playerIndex == 1) {
                // 将播放器切换为thirdPlayer
                playerIndex = 3;
                // The 1→3 case uses the same pattern: firstPlayer is kept paused as the forward
                // neighbour and secondPlayer is recycled for the earlier video.
                firstPlayer.pause();
                secondPlayer.release();
                secondPlayer.setUrl(firstVideoUrl);
                currentPlayer = thirdPlayer;



            } else if (playerIndex == 2) {
                // 将播放器切换为firstPlayer
                playerIndex = 1;
                secondPlayer.pause();
                thirdPlayer.release();
                thirdPlayer.setUrl(firstVideoUrl);
                currentPlayer = firstPlayer;


            }

        } else if (position > currentPosition && position != playedPosition) {
            // An empty string means there is no later video to preload. The idle player then keeps
            // its old URL, and the rotation still happens.
            String thirdVideoUrl = "";
            /*
                如果下一位是视频则预加载下一位，否则预加载再后一位
             */
            if ((position + 1 < videoList.size()) && (videoList.get(position + 1).getItemType() == 0)) {
                // 将后一个视频设置预加载地址
                thirdVideoUrl = proxyCacheUtil.getProxyUrl(videoList.get(position + 1).getUrl());
            } else {
                // 否则，将后两位视频设置预加载地址
                if (position + 2 < videoList.size()) {
                    thirdVideoUrl = proxyCacheUtil.getProxyUrl(videoList.get(position + 2).getUrl());
                }else {
                    // 如果已经到底了  保存播放器索引
                    lastPlayerState = playerIndex;
                }
            }

            /*
                播放了后一位视频,重设空闲播放器的地址
             */
            if (playerIndex == 1) {
                // 将播放器切换为secondPlayer
                playerIndex = 2;
                // Moving forward, the previous player is paused and kept as the backward
                // neighbour, and the player holding the item behind it is reloaded with the next
                // URL. Example: playerIndex 1 to 2 keeps firstPlayer and reloads thirdPlayer.
                firstPlayer.pause();
                if (!thirdVideoUrl.equals("")) {
                    thirdPlayer.release();
                    thirdPlayer.setUrl(thirdVideoUrl);
                }
                currentPlayer = secondPlayer;
            } else if (playerIndex == 2) {
                // 将播放器切换为thirdPlayer
                playerIndex = 3;
                currentPlayer = thirdPlayer;
                secondPlayer.pause();
                if (!thirdVideoUrl.equals("")) {
                    firstPlayer.release();
                    firstPlayer.setUrl(thirdVideoUrl);
                }
            } else if (playerIndex == 3) {
                // 将播放器切换为firstPlayer
                playerIndex = 1;
                thirdPlayer.pause();
                if (!thirdVideoUrl.equals("")) {
                    secondPlayer.release();
                    secondPlayer.setUrl(thirdVideoUrl);
                }
                currentPlayer = firstPlayer;
            }
        }
        // Reselecting the same page changes nothing.
        if (currentPosition == position) return;

        /*
        播放器添加到当前列表项
         */
        PlayerHelper.removeViewFromParent(currentPlayer);
        // Index 0 places the player beneath the container's other children, so the item's overlays
        // draw on top of it.
        playerContainer.addView(currentPlayer, 0);
        // Points the timer circle at the video now playing.
        mTimerCircle.setVideoId(videoList.get(position).getId());

        currentPlayer.start();

        // Only this line and the refresh reset change playedPosition, so it always names the video
        // the current player holds.
        currentPosition = position;
        playedPosition = position;

        // 当前是最后一条，加载下一页
        if (position + 1 == videoList.size()) {
            // Reaching the last item requests the next page, and appendVideos then gives the idle
            // player its URL.
            page++;
            mPresenter.loadByAction(page);
        }
    }

    // 打开新的页面时暂停播放
    private void pauseCurrentPlayer() {
        // Shared by onPause and by hiding the fragment.
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            currentPlayer.pause();
        }
    }

    // 页面关闭时恢复播放
    private void resumeCurrentPlayer() {
        // Nothing is resumed before the first play or while the fragment is hidden, so onResume
        // cannot restart playback on a hidden page.
        if (currentPosition == -1) return;
        if (currentPlayer != null && !currentPlayer.isPlaying()) {
            if (hidden) return;
            currentPlayer.resume();
        }
    }
}
