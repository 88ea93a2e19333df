/*
 * Shows a vertical, page-at-a-time feed of full-screen short videos mixed with ad items, backed by
 * videoList, which the presenter fills through showVideos, showRefreshedVideos and appendVideos.
 * Three VideoView instances are used: currentVideo is detached and re-added into the selected
 * item's player container and started, and the other two are released and given proxied URLs of
 * the nearest video items above and below. ViewPagerLayoutManager callbacks drive the flow: a page
 * selection preloads neighbours, turns pull-to-refresh and load-more on or off, and either plays a
 * video item or pauses for an ad item. currentPosition is shared by playback, resume and the
 * comment counter. Fragment lifecycle and hidden-state callbacks pause, resume or release the
 * player.
 */
package com.yk.yikeshipin.mvp.ui.oldversion;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import xyz.doikki.videoplayer.player.VideoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.mvp.view.SmallVideoListView;
import com.yk.yikeshipin.presenter.SmallVideoPresenter;
import com.yk.yikeshipin.ui.adapter.FullScreenShortVideoAdapter;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.utils.dkplayer.TikTokController;
import com.yk.yikeshipin.utils.dkplayer.PreloadManager;
import com.yk.yikeshipin.utils.dkplayer.PlayerHelper;
import com.yk.yikeshipin.utils.dkplayer.TextureRenderViewFactory;
import com.yk.yikeshipin.view.comment.CommentListPopupWindow;
import com.yk.yikeshipin.view.comment.ShareMenuPopup;
import com.yk.yikeshipin.view.gold.SmallAdVideoTimerView;
import com.yk.yikeshipin.view.gold.TimerSmallViewCircleView;
import com.yk.yikeshipin.view.video.TikTokView;
import com.yk.yikeshipin.util.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the refresh layout's listener, the adapter's child-click handler
 * and the state listener of all three players.
 */
public class FullScreenSmallVideoFragment extends MBaseFragment<SmallVideoPresenter> implements SmallVideoListView, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, VideoView.OnStateChangeListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefresh_small_video)
    SmartRefreshLayout mSmartRefreshSmallVideo;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.timer_circle)
    TimerSmallViewCircleView mTimerCircle;
    @BindView(R.id.small_ad_video)
    SmallAdVideoTimerView mSmallAdVideo;

    /**
     * Every URL played or preloaded passes through getProxyUrl on this shared instance.
     */
    private PreloadManager proxyServer;
    private TikTokController controller;
    /**
     * The only player that is started. It is moved from item to item rather than having one player
     * per row.
     */
    private VideoView currentVideo;
    private VideoView preloadPrevVideo;
    private VideoView preloadNextVideo;
    private FullScreenShortVideoAdapter adapter;
    /**
     * Indices from the pager and the adapter are used directly into this list, so it must stay
     * aligned with the adapter's rows.
     */
    private ArrayList<SmallVideoListBean.ListBean> videoList;

    private int page = 1;
    /**
     * -1 means nothing has started yet. resumeVideo does nothing while it is -1, and startPlay
     * only resumes a position equal to it.
     */
    private int currentPosition = -1;
    private ReleaseListener releaseListener;
    /**
     * Set by the presenter callbacks. A value other than -1 or 0 makes the first layout scroll to
     * this position instead of playing item 0.
     */
    private int targetPosition = -1;
    /**
     * Both gates start true and are set false only in showRefreshedVideos; nothing here sets them
     * back to true.
     */
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * Mirrors onHiddenChanged so that resumeVideo does not restart playback while the fragment is
     * hidden.
     */
    private boolean hidden = false ;
    private CommentListPopupWindow commentDialog;
    private ShareMenuPopup shareDialog;

    private ViewPagerLayoutManager layoutManager;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_full_screen_small_video;
    }

    @Override
    public BasePresenter createPresenter() {
        return new SmallVideoPresenter(getActivity());
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        mPresenter.handleArguments(bundle);
    }

    @Override
    public void initView(View rootView) {
        // The players are created before the pager listener that uses them is registered.
        initPlayers();
        mSmartRefreshSmallVideo.setOnRefreshLoadMoreListener(this);
        mSmartRefreshSmallVideo.setEnableRefresh(true);
        // Load-more stays off until the last item is selected, where onPageSelected enables it.
        mSmartRefreshSmallVideo.setEnableLoadMore(false);

        proxyServer = PreloadManager.getInstance(context);

        // Starts with no data; rows arrive through setNewData or addData in the presenter
        // callbacks.
        adapter = new FullScreenShortVideoAdapter(null);
        // Must run after the adapter exists, because it registers on the adapter.
        initAdListener();
        adapter.setOnItemChildClickListener(this);

        layoutManager = new ViewPagerLayoutManager(context, RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemViewCacheSize(5);
        videoList = new ArrayList<>();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.log("FullScreenSmallVideoFragment","dy--"+dy);
            }
        });

        layoutManager.setOnViewPagerListener(new OnViewPagerListener()  {
            @Override
            public void onInitComplete() {
                // Runs once the first page is laid out, so item 0 is played or the target position
                // is scrolled to, and then its neighbours are preloaded.
                handleFirstItemSelected();
                preloadAdjacent(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {

                preloadAdjacent(position);

                // Load-more is available only on the last loaded item and only while
                // loadMoreEnabled holds; any other position turns it off again.
                if (position == videoList.size() - 1 && loadMoreEnabled) {
                    mSmartRefreshSmallVideo.setEnableLoadMore(true);
                } else {
                    mSmartRefreshSmallVideo.setEnableLoadMore(false);
                }

                // Pull-to-refresh is likewise limited to the first item.
                if (position == 0 && refreshEnabled) {
                    mSmartRefreshSmallVideo.setEnableRefresh(true);
                } else {
                    mSmartRefreshSmallVideo.setEnableRefresh(false);
                }

                // Type 0 items are videos and type 1 items are ads; a selected item of any other
                // type changes nothing beyond the preload and the refresh gates.
                if (videoList.get(position).getItemType() == 0) {
                    mSmallAdVideo.resetCountdown();
                    if (mSmallAdVideo.getVisibility() == View.VISIBLE) {
                        mSmallAdVideo.setVisibility(View.GONE);
                    }
                    // The timer circle is shown again only when it and the back button are both
                    // gone.
                    if(mTimerCircle.getVisibility() == View.GONE && ll_back.getVisibility() == View.GONE){
                        mTimerCircle.setVisibility(View.VISIBLE);
                    }
                    startPlay(position); // 播放当前项的视频
                } else {
                    // 广告项，停止当前播放和定时器
                    if (videoList.get(position).getItemType() == 1) {
                        pauseVideo();
                        mTimerCircle.stopTimer();
                        if (mTimerCircle.getVisibility() == View.VISIBLE) {
                            mTimerCircle.setVisibility(View.GONE);
                        }
                        if (mSmallAdVideo.getVisibility() == View.GONE) {
                            mSmallAdVideo.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        shareDialog = new ShareMenuPopup(getActivity());
        commentDialog = new CommentListPopupWindow(getActivity(), mPresenter.getVideoModel());
        // Increments the count of the item at currentPosition, the one playing, and repaints only
        // that row with the "comment" payload.
        commentDialog.setOnCommentSentListener(() -> {
            videoList.get(currentPosition).setCommentNum(videoList.get(currentPosition).getCommentNum() + 1);
            adapter.notifyItemChanged(currentPosition, "comment");
        });
    }

    /**
     * Maps the adapter's ad-video state callbacks onto the ad countdown: load and continue reset
     * it, start restarts it, and pause stops it.
     */
    private void initAdListener() {
        adapter.setStateListener(new FullScreenShortVideoAdapter.VideoStateListener() {
            @Override
            public void onVideoLoad() {
                mSmallAdVideo.resetCountdown();
            }

            @Override
            public void onVideoStart() {
                mSmallAdVideo.restartCountdown();
            }

            @Override
            public void onVideoContinue() {
                mSmallAdVideo.resetCountdown();
            }

            @Override
            public void onVideoPause() {
                mSmallAdVideo.stopCountdown();
            }
        });
    }

    /**
     * Only currentVideo loops and has the controller; the two preload players get just a render
     * factory and this fragment as their state listener.
     */
    private void initPlayers() {
        currentVideo = new VideoView(context);
        currentVideo.addOnStateChangeListener(this);
        currentVideo.setLooping(true);
        controller = new TikTokController(context);
        currentVideo.setVideoController(controller);
        currentVideo.setRenderViewFactory(TextureRenderViewFactory.create());

        preloadPrevVideo = new VideoView(context);
        preloadPrevVideo.addOnStateChangeListener(this);
        preloadPrevVideo.setRenderViewFactory(TextureRenderViewFactory.create());

        preloadNextVideo = new VideoView(context);
        preloadNextVideo.addOnStateChangeListener(this);
        preloadNextVideo.setRenderViewFactory(TextureRenderViewFactory.create());
    }

    /**
     * For each side, preloads the neighbour if it is a video, or otherwise the item two steps
     * away. For example, at position 3 with item 2 an ad, the previous player gets item 1; with a
     * list of size 5 and item 4 an ad, index 5 is out of range and the next player is left as it
     * was. The parameter shadows the field of the same name.
     */
    private void preloadAdjacent(int currentPosition) {
        if (currentPosition != 0) {
            if (videoList.get(currentPosition - 1).getItemType() == 0) {
                LogUtils.log("NewFullScreenSmallVideoFragment", "开始预加载上一条视频");
                preloadPrevVideo.release();
                String prevUrl = proxyServer.getProxyUrl(videoList.get(currentPosition - 1).getUrl());
                preloadPrevVideo.setUrl(prevUrl);
            } else {
                if (currentPosition - 2 > -1) {
                    preloadPrevVideo.release();
                    String prevUrl1 = proxyServer.getProxyUrl(videoList.get(currentPosition - 2).getUrl());
                    preloadPrevVideo.setUrl(prevUrl1);
                }
            }
        }
        if (currentPosition + 1 < videoList.size()) {
            if (videoList.get(currentPosition + 1).getItemType() == 0) {
                preloadNextVideo.release();
                String nextUrl = proxyServer.getProxyUrl(videoList.get(currentPosition + 1).getUrl());
                preloadNextVideo.setUrl(nextUrl);
            } else {
                if (currentPosition + 2 < videoList.size()) {
                    preloadNextVideo.release();
                    String nextUrl1 = proxyServer.getProxyUrl(videoList.get(currentPosition + 2).getUrl());
                    preloadNextVideo.setUrl(nextUrl1);
                }
            }
            LogUtils.log("NewFullScreenSmallVideoFragment", "开始预加载下一条视频");
        }
    }

    /**
     * Uses the RecyclerView's first attached child as the page to play into, and returns early if
     * no child is attached yet.
     */
    private void startPlay(int position) {
        if (releaseListener != null) {
            releaseListener.onRelease();
        }

        View itemView = mRecyclerView.getChildAt(0);
        if (itemView == null) {
            return;
        }

        FrameLayout container = itemView.findViewById(R.id.player_container);
        TikTokView tikTokView = itemView.findViewById(R.id.tiktok_view);

        // Selecting the item already playing only resumes it, although the release listener
        // above has already run.
        if (currentPosition == position) {
            resumeVideo();
            return;
        }

        // The player must be removed from its old container before addView, since an Android View
        // can have only one parent; addView would throw otherwise.
        currentVideo.release();
        PlayerHelper.removeViewFromParent(currentVideo);

        // Index 0 places the video surface beneath the item's other children.
        container.addView(currentVideo, 0);

        mTimerCircle.setVideoId(videoList.get(position).getId());

        // Attaches the item's TikTokView to the shared controller so that it follows this player's
        // state.
        controller.addControlComponent(tikTokView, true);

        String playUrl = proxyServer.getProxyUrl(videoList.get(position).getUrl());
        currentVideo.setUrl(playUrl);

        currentVideo.start();

        currentPosition = position;
    }


    /**
     * Does nothing before the first start (currentPosition -1), while the player is already
     * playing, or while the fragment is hidden.
     */
    private void resumeVideo() {
        if(currentPosition == - 1){
            return;
        }
        if (currentVideo != null && !currentVideo.isPlaying()) {
            if(!hidden){
                currentVideo.resume();
            }
        }
    }


    private void pauseVideo() {
        if (currentVideo != null && currentVideo.isPlaying()) {
            currentVideo.pause();
        }
    }

    /**
     * Handles item 0 only if it is a video. If the first item is an ad, nothing starts here.
     */
    private void handleFirstItemSelected() {
        if (videoList.get(0).getItemType() == 0) {
            if(mTimerCircle.getVisibility() == View.GONE && ll_back.getVisibility() == View.GONE){
                mTimerCircle.setVisibility(View.VISIBLE);
            }
            if (targetPosition == -1 || targetPosition == 0) {
                startPlay(0);
            } else {
                mRecyclerView.smoothScrollToPosition(targetPosition);
            }
        }
    }
    /**
     * Invoked at the start of every startPlay call, before the same-position check.
     */
    public interface ReleaseListener {
        void onRelease();
    }

    /**
     * Resetting currentPosition to -1 makes the next startPlay load its item again even when the
     * index matches the one played before the refresh.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        currentPosition = -1;
        if (videoList != null) {
            videoList.clear();
            adapter.notifyDataSetChanged();
        }
        mPresenter.loadByAction(page);
    }

    /**
     * The adapter position indexes videoList directly, so a click hits the matching bean only
     * while the two stay aligned.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.small_video_item_do_like://点赞
                mPresenter.likeVideo(videoList.get(position).getId(), position);
                break;
            case R.id.small_video_item_do_comment://评论
                commentDialog.showForComment(videoList.get(position).getId(), position);
                break;
            case R.id.small_video_item_do_share://分享
                String url = UserSettings.buildShareUrl(context, videoList.get(position).getId(), videoList.get(position).getCoverImg(), videoList.get(position).getDesc(), 2);
                shareDialog.showVideoShare("share_video", videoList.get(position).getTitle(), url, videoList.get(position).getDesc(), videoList.get(position).getCoverImg());
                break;
            case R.id.small_video_item_portrait://头像
                PageJumpUtil.NewPersonalPageActivity(1, videoList.get(position).getCustomer().getID());
                break;
            default:
                break;
        }
    }

    @Override
    public void showRefreshedVideos(List<SmallVideoListBean.ListBean> videoList, int page, int targetPosition) {
        this.ll_back.setVisibility(View.VISIBLE);
        this.page = page;
        this.targetPosition = targetPosition;
        this.videoList.addAll(videoList);
        adapter.setNewData(this.videoList);
        this.loadMoreEnabled = false;
        this.refreshEnabled = false;
        mSmartRefreshSmallVideo.setEnableLoadMore(false);
        mSmartRefreshSmallVideo.setEnableRefresh(false);
    }

    @Override
    public void onRefreshComplete() {
        mSmartRefreshSmallVideo.finishLoadMore();
        mSmartRefreshSmallVideo.finishRefresh();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showVideos(List<SmallVideoListBean.ListBean> videoList, int page, int targetPosition) {

        this.ll_back.setVisibility(View.VISIBLE);
        this.page = page;
        this.targetPosition = targetPosition;
        // A first page, or an empty list, is added to videoList and set as the adapter data; later
        // pages go to the adapter through addData.
        if (page == 1 || this.videoList.size() == 0) {
            this.videoList.addAll(videoList);
            adapter.setNewData(this.videoList);
        } else {
            adapter.addData(videoList);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page += 1;
        mPresenter.loadByAction(page);
    }

    /**
     * Toggles the like on the given item. For example, a liked item with 10 likes becomes unliked
     * with 9; that row alone is then repainted with the "like" payload.
     */
    @Override
    public void onPageChanged(int position) {
        if (videoList.get(position).isLike()) {
            videoList.get(position).setLikeNum((videoList.get(position).getLikeNum()) - 1);
            videoList.get(position).setLike(false);
        } else {
            videoList.get(position).setLikeNum((videoList.get(position).getLikeNum()) + 1);
            videoList.get(position).setLike(true);
        }
        adapter.notifyItemChanged(position, "like");
    }

    @Override
    public void appendVideos(List<SmallVideoListBean.ListBean> videoList, int page) {

        // Checks the field page, not the parameter, to choose between setting new data and
        // appending.
        if (this.page == 1) {
            this.videoList.addAll(videoList);
            adapter.setNewData(this.videoList);
        } else {
            adapter.addData(videoList);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            AppManager.getInstance().finishTop();
        }
    }

    /**
     * All three players report here, so a state change on a preload player also starts or stops
     * the timer circle.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case 2:
                LogUtils.log("NewFullScreenSmallVideoFragment", "视频准备播放结束");
                break;
            case 3:
                LogUtils.log("NewFullScreenSmallVideoFragment", "视频开始播放");
                // The timer circle runs only while a player is actually playing.
                mTimerCircle.startTimer();
                break;
            // paused, completed or error
            case 4:
            case 5:
            case -1:
                mTimerCircle.stopTimer();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    /**
     * Releases the current player and the timer circle together with the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (currentVideo != null) {
            currentVideo.release();
        }
        if (mTimerCircle != null) {
            mTimerCircle.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before resumeVideo runs, because resumeVideo reads it.
        this.hidden = hidden;
        if(!hidden){
            resumeVideo();
        }else{
            pauseVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    /**
     * Detaches the pager listener so that its callbacks can no longer reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (layoutManager != null) {
            layoutManager.setOnViewPagerListener(null);
        }
    }
}
