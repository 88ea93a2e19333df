/*
 * Plays a vertically paged feed of short videos, one item per screen, from pages fetched by the
 * presenter. Three AliPlayer instances rotate through slots 1, 2 and 3, in the ring order
 * previous, middle, next. As a result, the item after or before the current one is usually already
 * prepared when the user swipes. switchToPosition moves the current player along that ring and
 * prepares neighbours, mostly through the preload manager's proxy URLs. One inflated TextureView
 * is moved into the item on screen and feeds its surface to the current player. Items of type 1
 * and 2 stop the ring player and show an ad countdown instead of the timer circle.
 */
package com.yk.yikeshipin.mvp.ui.fragment.mainlist;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.mvp.view.SmallVideoListView;
import com.yk.yikeshipin.presenter.SmallVideoPresenter;
import com.yk.yikeshipin.ui.adapter.FullScreenShortVideoAdapter;
import com.yk.yikeshipin.util.EventBusHelper;
import com.yk.yikeshipin.util.EventBusUtils;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.utils.dkplayer.PlayerHelper;
import com.yk.yikeshipin.utils.dkplayer.PreloadManager;
import com.yk.yikeshipin.view.LoadingDialog;
import com.yk.yikeshipin.view.comment.CommentListPopupWindow;
import com.yk.yikeshipin.view.comment.ShareMenuPopup;
import com.yk.yikeshipin.view.gold.SmallAdVideoTimerView;
import com.yk.yikeshipin.view.gold.TimerSmallViewCircleView;
import com.yk.yikeshipin.view.video.MVideoTikTokView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Des:全屏短视频
 */
public class NewFullScreenSmallVideoFragment extends MBaseFragment<SmallVideoPresenter> implements SmallVideoListView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rc_small_video)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_small_video)
    SwipeRefreshLayout mSmartRefreshSmallVideo;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.iv_game)
    ImageView iv_game;
    @BindView(R.id.timer_circle)
    TimerSmallViewCircleView mTimerCircle;
    @BindView(R.id.timer_ad)
    SmallAdVideoTimerView mSmallAdVideo;
    @BindView(R.id.ll_error_view)
    RelativeLayout ll_error_view;
    private ViewPagerLayoutManager layoutManager;
    /**
     * Last page number requested from the presenter. It starts at 1, is incremented when the last
     * item becomes current and is reset to 1 by reloadList. appendVideos tests it to tell a first
     * page from a later one.
     */
    private int page = 1;
    private ArrayList<SmallVideoListBean.ListBean> videoList; // 数据列表
    private FullScreenShortVideoAdapter videoAdapter;
    private int currentPosition = -1; // 当前播放的位置
    private PreloadManager cacheProxy; // 预加载管理
    private boolean refreshEnabled = true;
    /**
     * Set when a next page is requested and cleared by appendVideos or showEmpty. While a request
     * is pending, reaching the last item again does not ask for another page.
     */
    private boolean loadingMore = false;
    /**
     * Mirrors onHiddenChanged so that resumePlayer, which onResume also calls, does not restart
     * playback while the fragment is hidden.
     */
    private boolean hidden = false;

    private AliPlayer previousPlayer;//上一个视频
    private AliPlayer middlePlayer;//中间视频
    private AliPlayer nextPlayer;//下一个视频
    private AliPlayer currentPlayer;//全局播放视频
    private int playerSlot = 2; // 当前播放槽位：1=previous, 2=middle, 3=next
    /**
     * Slot that was current just before the last item became current. Once the next page arrives,
     * preloadNext uses it to pick the player that follows the current one in the ring.
     */
    private int pendingPlayerSlot;

    private boolean reloading = false; // 强制刷新中标记
    /**
     * One player view, inflated once, whose TextureView surface goes to the current player.
     * switchToPosition detaches it and adds it to the item now on screen.
     */
    private View playerView;

    private TextureView textureView;
    private Surface playerSurface;
    /**
     * Keeps the fourth player, created as the first currentPlayer, so onDestroyView can still
     * release it after currentPlayer has moved to a ring player.
     */
    private AliPlayer initialPlayer;

    private FrameLayout playerContainer;
    /**
     * Views of the item that playerView was last attached to. They are set in switchToPosition and
     * used to hide the cover on the first frame and to toggle the play icon.
     */
    private ImageView coverImage, playIcon;
    private LoadingDialog loadingDialog;


    private CommentListPopupWindow commentDialog;//评论弹框
    private ShareMenuPopup shareDialog;//分享弹框

    /**
     * Both adapter listeners drive the ad countdown the same way: a start restarts it, a continue
     * or resume starts it, a load resets it and a pause stops it.
     */
    private void initAdListeners() {
        videoAdapter.setStateListener(new FullScreenShortVideoAdapter.VideoStateListener() {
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
        videoAdapter.setPlaybackListener(new FullScreenShortVideoAdapter.VideoPlaybackListener() {
            @Override
            public void onVideoPause() {
                mSmallAdVideo.stopCountdown();
            }

            @Override
            public void onVideoResume() {
                mSmallAdVideo.startCountdown();
            }

            @Override
            public void onVideoLoaded() {
                mSmallAdVideo.resetCountdown();
            }

            @Override
            public void onVideoStart() {
                mSmallAdVideo.restartCountdown();
            }
        });

    }

    private void initPlayers() {
        // One CacheConfig object is set on all four players, so they share one cache directory
        // under the app's cache dir and the same limits.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 100;
        cacheConfig.mDir = context.getCacheDir().getAbsolutePath();
        cacheConfig.mMaxSizeMB = 200;

        // 初始化上一个视频
        previousPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        previousPlayer.setAutoPlay(false);//不自动播放
        previousPlayer.setLoop(true);//播放器播放是否需要循环
        previousPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        previousPlayer.setCacheConfig(cacheConfig);//设置缓存
        // All four players call onPlayerStateChanged, so the loading dialog, timer and play icon
        // react to a state change from whichever player reports it.
        previousPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                onPlayerStateChanged(newState);
                LogUtils.log("NewFullScreenSmallVideoFragment", "previousPlayer当前视频的播放状态----------" + newState);

            }
        });


        // 初始化播放视频
        currentPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        // This player stays current only until switchToPosition first moves to a new position and
        // replaces currentPlayer with a ring player.
        initialPlayer = currentPlayer;
        currentPlayer.setAutoPlay(false);//不自动播放
        currentPlayer.setLoop(true);//播放器播放是否需要循环
        currentPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        currentPlayer.setCacheConfig(cacheConfig);//设置缓存
        currentPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                onPlayerStateChanged(newState);
                LogUtils.log("NewFullScreenSmallVideoFragment", "currentPlayer当前视频的播放状态----------" + newState);

            }
        });

        //初始化下一个视频
        nextPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        nextPlayer.setAutoPlay(false);//不自动播放
        nextPlayer.setLoop(true);//播放器播放是否需要循环
        nextPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        nextPlayer.setCacheConfig(cacheConfig);//设置缓存
        nextPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                onPlayerStateChanged(newState);
                LogUtils.log("NewFullScreenSmallVideoFragment", "nextPlayer当前视频的播放状态----------" + newState);

            }
        });

        //初始化中间视频
        middlePlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        middlePlayer.setAutoPlay(false);//不自动播放
        middlePlayer.setLoop(true);//播放器播放是否需要循环
        middlePlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        middlePlayer.setCacheConfig(cacheConfig);//设置缓存
        middlePlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                onPlayerStateChanged(newState);
                LogUtils.log("NewFullScreenSmallVideoFragment", "middlePlayer当前视频的播放状态----------" + newState);

            }
        });

        // 加载可复用的播放器视图
        playerView = View.inflate(context, R.layout.item_cloud_player, null);
        textureView = playerView.findViewById(R.id.tc_video);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The surface goes to whichever player is current when the texture becomes
                // available. Because playerView is re-parented on each switch, this can run again
                // with a new texture.
                Surface s = new Surface(surface);
                playerSurface = s;
                if (currentPlayer != null) {
                    currentPlayer.setSurface(s);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                // redraw asks the current player to render its frame again at the new size.
                if (currentPlayer != null) {
                    currentPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The player is detached before the Surface is released so it stops drawing into
                // it. Returning true below lets the TextureView release the SurfaceTexture itself.
                if (currentPlayer != null) {
                    currentPlayer.setSurface(null);
                }
                if (playerSurface != null) {
                    playerSurface.release();
                    playerSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }


    /**
     * Runs after a later page arrives, with the former last position and the slot saved in
     * pendingPlayerSlot. It prepares item position + 1, using its URL without cacheProxy, in the
     * player that follows the new current one.
     */
    private void preloadNext(int position, int slot) {
        String nextUrl = videoList.get(position + 1).getUrl();
        // Example: saved slot 2 means middle was current and nextPlayer became current, so
        // previousPlayer follows it. By the same ring order, slot 3 maps to middlePlayer and slot
        // 1 to nextPlayer.
        if (slot == 2) {
            preparePlayer(previousPlayer, nextUrl);
        } else if (slot == 3) {
            preparePlayer(middlePlayer, nextUrl);
        } else if (slot == 1) {
            preparePlayer(nextPlayer, nextUrl);
        }

    }

    /**
     * 播放状态变化处理
     */
    private void onPlayerStateChanged(int newState) {
        // Only the started and paused values are handled. Any other state value from any player
        // leaves the UI unchanged.
        switch (newState) {
            case 3: // started
                // The loading dialog shown by initData or reloadList stays up until some player
                // reaches the started state.
                loadingDialog.dismissLoading();
                mTimerCircle.startTimer();
                if (playIcon != null && playIcon.getVisibility() == View.VISIBLE) {
                    playIcon.setVisibility(View.GONE);
                }
                break;
            case 4: // paused
                // 视频暂停时停止计时器
                mTimerCircle.stopTimer();
                if (playIcon != null && playIcon.getVisibility() == View.GONE) {
                    playIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 重载短视频
     */
    private void reloadList() {
        // The three ring players are stopped and reset before the list is cleared, so none keeps
        // an item from the old list.
        previousPlayer.stop();
        middlePlayer.stop();
        nextPlayer.stop();

        previousPlayer.reset(); // 彻底释放旧会话
        middlePlayer.reset();
        nextPlayer.reset();

        page = 1;
        if (videoList != null) {
            videoList.clear();
            videoAdapter.notifyDataSetChanged();
        }
        // Tells appendVideos to reset the slot and currentPosition and start item 0 when page 1
        // arrives.
        reloading = true;

        loadingDialog.showLoading();
        mPresenter.loadByAction(page);
    }

    public static NewFullScreenSmallVideoFragment newInstance(Bundle bundle) {
        NewFullScreenSmallVideoFragment fragment = new NewFullScreenSmallVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Pauses without moving the ring, so resumePlayer later restarts the same player.
     */
    private void pausePlayer() {

        if (currentPlayer == null) {
            return;
        }
        currentPlayer.pause();
    }

    /**
     * Makes the item at position current. It requests the next page on the last item, rotates
     * playerSlot and currentPlayer one step along the ring and prepares the new neighbour. It then
     * starts playback in the on-screen item, or stops the player. currentPosition is written only
     * at the end, so the branches compare against the previous position.
     */
    private void switchToPosition(int position, boolean playNow) {
        // Example: with 10 items, position 9 sets loadingMore and asks for page + 1. A repeat
        // before the answer arrives is ignored.
        if (position + 1 == videoList.size() && !loadingMore) {
            loadingMore = true;
            page++;
            mPresenter.loadByAction(page);
        }

        // Reselecting the same page does nothing beyond the load check above.
        if (this.currentPosition == position) {
            return;
        }
        // Item 0 rebuilds the ring whatever the slot. The player that was current is stopped,
        // middle takes item 0 and becomes current at slot 2, and next takes item 1 when the list
        // has one.
        if (position == 0) {
            currentPlayer.stop();
            String previousUrl = cacheProxy.getProxyUrl(videoList.get(position).getUrl());
            preparePlayer(middlePlayer, previousUrl);
            currentPlayer = middlePlayer;
            playerSlot = 2;
            if (videoList.size() > 1) {
                String nextUrl = cacheProxy.getProxyUrl(videoList.get(position + 1).getUrl());
                preparePlayer(nextPlayer, nextUrl);
            }
        } else if (position > this.currentPosition) {
            // 向下滑动
            String urlTopreload = "";
            // On the last item there is nothing to prepare yet. The slot is saved before it
            // advances so that appendVideos can prepare the following item through preloadNext.
            if (position + 1 == videoList.size()) {
                pendingPlayerSlot = playerSlot; // 标记到槽更新
            } else {
                // An ad item (type 1 or 2) below gets no preload and leaves urlTopreload empty,
                // which the branches check before preparing.
                urlTopreload = videoList.get(position + 1).getItemType() != 1 && videoList.get(position + 1).getItemType() != 2 ? cacheProxy.getProxyUrl(videoList.get(position + 1).getUrl()) : "";
            }
            // Moving down, the player after the current one in the ring already holds item
            // position. Example: from slot 2, nextPlayer becomes current, middle (the item just
            // left) is stopped and previous receives item position + 1.
            if (playerSlot == 2) {
                playerSlot = 3;
                //释放中间槽追赶到最新的ui
                middlePlayer.stop();
                if (!urlTopreload.equals("")) {
                    preparePlayer(previousPlayer, urlTopreload);
                }
                currentPlayer = nextPlayer;
            } else if (playerSlot == 3) {
                playerSlot = 1;
                //释放下标最大槽追赶到最新的ui
                nextPlayer.stop();
                if (!urlTopreload.equals("")) {
                    preparePlayer(middlePlayer, urlTopreload);
                }
                // From slot 3 to slot 1, the item just left, position - 1, is also prepared again
                // in nextPlayer when it is a plain video, so a swipe back up finds it ready.
                if (videoList.get(position - 1).getItemType() == 0) {
                    String urlnextpreload = cacheProxy.getProxyUrl(videoList.get(position - 1).getUrl());
                    preparePlayer(nextPlayer, urlnextpreload);
                }

                currentPlayer = previousPlayer;
            } else if (playerSlot == 1) {
                playerSlot = 2;
                //释放下标较小槽追赶到最新的ui
                previousPlayer.stop();
                if (!urlTopreload.equals("")) {
                    preparePlayer(nextPlayer, urlTopreload);
                }

                currentPlayer = middlePlayer;
            }
        } else if (position < this.currentPosition) {
            // 向上滑动
            String urlTopreload = videoList.get(position - 1).getItemType() != 1 && videoList.get(position - 1).getItemType() != 2 ? cacheProxy.getProxyUrl(videoList.get(position - 1).getUrl()) : "";
            // Moving up, the player before the current one in the ring becomes current, so slot 1
            // wraps to 3. Example: from slot 1, nextPlayer becomes current, middle receives
            // position - 1 and previous, just stopped, gets position + 1 back when that item is a
            // plain video.
            if (playerSlot == 1) {
                playerSlot = 3;
                previousPlayer.stop();
                if (!urlTopreload.equals("")) {
                    preparePlayer(middlePlayer, urlTopreload);
                }

                // This item is prepared with its own URL directly, not through cacheProxy.
                if (videoList.get(position + 1).getItemType() == 0) {
                    preparePlayer(previousPlayer, videoList.get(position + 1).getUrl());
                }

                currentPlayer = nextPlayer;
            } else if (playerSlot == 2) {
                playerSlot = 1;
                middlePlayer.stop();
                if (!urlTopreload.equals("")) {
                    preparePlayer(nextPlayer, urlTopreload);
                }

                // In this branch and the slot 3 branch, the new current player is prepared again
                // with item position before it is started below.
                preparePlayer(previousPlayer, cacheProxy.getProxyUrl(videoList.get(position).getUrl()));
                currentPlayer = previousPlayer;
            } else if (playerSlot == 3) {
                playerSlot = 2;
                nextPlayer.stop();
                if (!urlTopreload.equals("")) {
                    preparePlayer(previousPlayer, urlTopreload);
                }
                preparePlayer(middlePlayer, cacheProxy.getProxyUrl(videoList.get(position).getUrl()));
                currentPlayer = middlePlayer;
            }
        }

        if (playNow) {
            if (this.currentPosition == position) return;
            // Child 0 of the RecyclerView is taken as the item now on screen.
            View itemView = mRecyclerView.getChildAt(0);
            // Returning here also skips the currentPosition update at the end of the method.
            if (itemView == null) return;
            playerContainer = itemView.findViewById(R.id.fl_item_container);
            // 将播放器视图添加到当前 item 容器
            MVideoTikTokView videoView = itemView.findViewById(R.id.videoItemContainer);
            coverImage = videoView.findViewById(R.id.ivThumb);
            playIcon = videoView.findViewById(R.id.iv_play);
            PlayerHelper.removeViewFromParent(playerView);
            // Index 0 puts the video view beneath the container's existing children.
            playerContainer.addView(playerView, 0);

            mTimerCircle.setVideoId(videoList.get(position).getId());
            currentPlayer.start();
            // The listener reads the coverImage field when it fires, so it hides the cover of
            // whichever item is current at that moment.
            currentPlayer.setOnRenderingStartListener(() -> {
                LogUtils.log("NewFullScreenSmallVideoFragment", "当前播放器首帧已显示");
                if (coverImage != null) {
                    EventBusHelper.hideView(coverImage);
                }
            });
        } else {
            // With playNow false, the ring is still rotated but the new current player is stopped.
            currentPlayer.stop();
        }
        this.currentPosition = position;
    }


    /**
     * Playback is skipped when no position has been made current yet (still -1), when there is no
     * player, or when the fragment is hidden. onResume calls this method even while the fragment
     * is hidden.
     */
    private void resumePlayer() {
        if (currentPosition == -1) {
            return;
        }
        if (currentPlayer == null) {
            return;
        }
        if (hidden) {
            return;
        }
        if (playIcon.getVisibility() == View.VISIBLE) {
            playIcon.setVisibility(View.GONE);
        }
        currentPlayer.start();
    }

    /**
     * 广告视频播放相关
     */
    private void updateAdVisibility(boolean isNormalAd) {
        // 广告关闭时的处理
        if (!UserSettings.isGoldTimerEnabled(context)) {
            // With the timer setting off, both views are hidden and the method returns, so neither
            // timer is touched.
            mTimerCircle.setVisibility(View.GONE);
            mSmallAdVideo.setVisibility(View.GONE);
            return;
        }

        // A plain video stops the circle timer, which onPlayerStateChanged starts again once
        // playback starts. It also resets and hides the ad countdown. The circle is shown again
        // only while ll_back is gone.
        if (isNormalAd) {
            mTimerCircle.stopTimer(); // 停止计时
            mSmallAdVideo.resetCountdown();
            if (mSmallAdVideo.getVisibility() == View.VISIBLE) {
                mSmallAdVideo.setVisibility(View.GONE);
            }

            if (mTimerCircle.getVisibility() == View.GONE && ll_back.getVisibility() == View.GONE) {
                mTimerCircle.setVisibility(View.VISIBLE);
            }
        } else {
            // An ad item swaps the circle for the ad countdown, which the adapter listeners set in
            // initAdListeners then drive.
            if (mTimerCircle.getVisibility() == View.VISIBLE) {
                mTimerCircle.setVisibility(View.GONE);
            }
            if (mSmallAdVideo.getVisibility() == View.GONE) {
                mSmallAdVideo.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Loads url into the player without starting it, since auto-play is off. An empty url returns
     * early, and callers pass one for a missing neighbour.
     */
    private void preparePlayer(AliPlayer player, String url) {
        if (InputValidator.isEmpty(url)) {
            return;
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        player.setDataSource(urlSource);
        player.prepare();
        // The prepared listener only logs; playback is started elsewhere by switchToPosition or
        // resumePlayer.
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                LogUtils.log("NewFullScreenSmallVideoFragment", "视频准备播放结束");
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.new_activity_full_screen_small_video;
    }

    @Override
    public BasePresenter createPresenter() {
        return new SmallVideoPresenter(getActivity());
    }

    @Override
    public void initData() {
        // The loading dialog stays up until a player starts or showEmpty runs. The fragment
        // arguments are handed to the presenter as they are.
        mPresenter.loadAdConfig();
        Bundle data = getArguments();
        loadingDialog.showLoading();
        mPresenter.handleArguments(data);

    }

    @Override
    public void initView(View rootView) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setLoadingText("努力加载中...");

        // 初始化播放相关资源
        initPlayers();

        // Pull-to-refresh reloads from page 1. onPageSelected keeps it enabled only on item 0.
        mSmartRefreshSmallVideo.setOnRefreshListener(() -> reloadList());
        mSmartRefreshSmallVideo.setEnabled(true);

        //初始化预加载管理
        cacheProxy = PreloadManager.getInstance(context);
        // The adapter starts with no data; appendVideos gives it videoList when page 1 arrives.
        videoAdapter = new FullScreenShortVideoAdapter(null);
        initAdListeners();
        videoAdapter.setOnItemChildClickListener(this);
        layoutManager = new ViewPagerLayoutManager(context, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(videoAdapter);
        // Up to five off-screen item views are kept near the current page.
        mRecyclerView.setItemViewCacheSize(5);
        videoList = new ArrayList<>();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.log("FullScreenSmallVideoFragment", "dy--" + dy);
            }
        });


        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selections that arrive while the list is empty, before the first page or after
                // reloadList cleared it, are ignored.
                if (videoList.size() == 0) {
                    return;
                }
                // Refresh is enabled only on the top item while refreshEnabled is set, so
                // pull-to-refresh cannot fire from items further down.
                if (position == 0 && refreshEnabled) {
                    mSmartRefreshSmallVideo.setEnabled(true);
                } else {
                    mSmartRefreshSmallVideo.setEnabled(false);
                }
                // 根据视频类型切换播放器
                if (videoList.get(position).getItemType() == 0) {
                    switchToPosition(position, true);
                    updateAdVisibility(true); // 普通视频
                } else if (videoList.get(position).getItemType() == 1 || videoList.get(position).getItemType() == 2) {
                    // Ads are not played by the ring players. Slot 2, with previous and next
                    // holding the neighbours, lets a swipe in either direction find a prepared
                    // player: down makes next current, up makes previous current. A side with no
                    // item is left unprepared.
                    currentPosition = position;
                    playerSlot = 2;
                    // Whatever ring player was current is stopped while the ad item is shown. The
                    // neighbour URLs below are passed without cacheProxy.
                    currentPlayer.stop();
                    String previousUrl = position > 0 ? videoList.get(position - 1).getUrl() : "";
                    String nextUrl = position + 1 < videoList.size() ? videoList.get(position + 1).getUrl() : "";
                    preparePlayer(previousPlayer, previousUrl);
                    preparePlayer(nextPlayer, nextUrl);
                    updateAdVisibility(false); // 广告
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onInitComplete() {
                // Runs on the first layout. It starts item 0 only when that item is a plain video;
                // otherwise nothing starts here.
                if (videoList.get(0).getItemType() == 0) {
                    updateAdVisibility(true);
                    switchToPosition(0, true);
                }
            }
        });

        shareDialog = new ShareMenuPopup(getActivity());
        commentDialog = new CommentListPopupWindow(getActivity(), mPresenter.getVideoModel());
        // A sent comment bumps the count of the item at currentPosition, not the position passed
        // to showForComment. That item is then rebound with the comment payload.
        commentDialog.setOnCommentSentListener(() -> {
            EventReporter.reportTestEvent(context, "home_success_comment", null);
            videoList.get(currentPosition).setCommentNum(videoList.get(currentPosition).getCommentNum() + 1);
            videoAdapter.notifyItemChanged(currentPosition, "comment");
        });


        if (UserSettings.isGameEntryEnabled(context)) {
            iv_game.setVisibility(View.VISIBLE);
        } else {
            iv_game.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放资源
        if (layoutManager != null) {
            // Detaching the pager listener keeps page callbacks from reaching this fragment after
            // it is destroyed.
            layoutManager.setOnViewPagerListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 回收播放器资源
        if (currentPlayer != null) {
            currentPlayer.release();
        }
        // currentPlayer is always one of the other four players. Each of them is released only
        // when it is not the current one, so no instance is released twice.
        if (previousPlayer != null && previousPlayer != currentPlayer) {
            previousPlayer.release();
        }
        if (middlePlayer != null && middlePlayer != currentPlayer) {
            middlePlayer.release();
        }
        if (nextPlayer != null && nextPlayer != currentPlayer) {
            nextPlayer.release();
        }
        // initialPlayer is released here once currentPlayer has moved to the ring, or above while
        // it is still current.
        if (initialPlayer != null && initialPlayer != currentPlayer) {
            initialPlayer.release();
        }
        if (mTimerCircle != null) {
            mTimerCircle.release();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            resumePlayer();
        } else {
            pausePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void showEmpty() {
        // Clears loadingMore so a later scroll to the end can request again. It also shows the
        // error view, whose reload button calls reloadList.
        loadingMore = false;
        loadingDialog.dismissLoading();
        ll_error_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void appendVideos(List<SmallVideoListBean.ListBean> videos, int page) {
        loadingMore = false;
        // Checks the field page, the last page requested, not the page argument. Page 1 replaces
        // the adapter data, and later pages are appended.
        if (this.page == 1) {
            videoList.addAll(videos);
            videoAdapter.setNewData(videoList);
            if (reloading) {
                reloading = false;
                // After reloadList, currentPosition is reset to -1 so switchToPosition(0) does not
                // return early as it would for a reselected item.
                playerSlot = 2;
                currentPosition = -1;
                // 主动切到第 0 项开始播放
                switchToPosition(0, true);
            }
        } else {
            videoAdapter.addData(videos);
            if (videos.size() > 0) {
                // The following item is prepared only when the new page has items. currentPosition
                // is still the former last item, so position + 1 is the first new one.
                preloadNext(currentPosition, pendingPlayerSlot);
            }
        }
    }


    @Override
    public void onRefreshComplete() {
        mSmartRefreshSmallVideo.setRefreshing(false);
    }

    @OnClick({R.id.iv_game, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_game:
                EventReporter.reportTestEvent(context, "home_click_game", null);
                EventBusUtils.post(new BaseEventBean<>(11));
                break;
            case R.id.tv_reload:
                // The error view is hidden before reloadList shows the loading dialog and asks for
                // page 1.
                ll_error_view.setVisibility(View.GONE);
                reloadList();
                break;

        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.avatarImageView:
                EventReporter.reportTestEvent(context, "home_click_nick", null);
                PageJumpUtil.NewPersonalPageActivity(1, videoList.get(position).getCustomer().getID());
                break;
            case R.id.commentCLayoutView:
                EventReporter.reportTestEvent(context, "home_click_comment", null);
                commentDialog.showForComment(videoList.get(position).getId(), position);
                break;
            case R.id.dot_cover:
                // Tapping the video pauses only while the play icon is hidden and then shows the
                // icon. Tapping the icon starts the current player again and hides it.
                if (playIcon != null && playIcon.getVisibility() == View.GONE) {
                    currentPlayer.pause();
                    playIcon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_play:
                if (currentPlayer != null) {
                    currentPlayer.start();
                    playIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.likeCLayoutView:
                EventReporter.reportTestEvent(context, "home_click_like", null);
                mPresenter.likeVideo(videoList.get(position).getId(), position);
                break;
            case R.id.followTextView:
                EventReporter.reportTestEvent(context, "home_click_share", null);
                // The share URL is built from the item's id, cover and description with type
                // argument 2. It is then passed to the share popup together with the title,
                // description and cover.
                String shareUrlM = UserSettings.getShareUrl(context, videoList.get(position).getId(),
                        videoList.get(position).getCoverImg(),
                        videoList.get(position).getDesc(), 2);
                shareDialog.showVideoShare("share_video",
                        videoList.get(position).getTitle(),
                        shareUrlM,
                        videoList.get(position).getDesc(),
                        videoList.get(position).getCoverImg());
                break;
        }
    }

    @Override
    public void showVideos(List<SmallVideoListBean.ListBean> data, int positional, int viewType) {

    }

    @Override
    public void showRefreshedVideos(List<SmallVideoListBean.ListBean> data, int currentTab, int position) {

    }

    @Override
    public void onPageChanged(int position) {
        // Toggles the like on the item at position. Example: liked with 10 likes becomes unliked
        // with 9, while unliked with 10 becomes liked with 11. An event is reported only when
        // liking, and the item is rebound with the like payload.
        if (videoList.get(position).isLike()) {
            videoList.get(position).setLikeNum(videoList.get(position).getLikeNum() - 1);
            videoList.get(position).setLike(false);
        } else {
            EventReporter.reportTestEvent(context, "action_like_samll_video", null);
            videoList.get(position).setLikeNum(videoList.get(position).getLikeNum() + 1);
            videoList.get(position).setLike(true);
        }
        videoAdapter.notifyItemChanged(position, "like");
    }

}
