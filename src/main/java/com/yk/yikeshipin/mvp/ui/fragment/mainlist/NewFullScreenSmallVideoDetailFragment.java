/*
 * Shows short videos full screen, one per vertical page, and plays them with three rotating Aliyun
 * players: one plays the selected item while the other two are prepared with the items above and
 * below it. The presenter delivers pages through showVideos or showRefreshedVideos. Page selection
 * from ViewPagerLayoutManager drives onPageSelected, which rotates the players by currentSlot and
 * moves one shared TextureView layout into the selected item's container. When the next item is
 * not loaded yet, pendingSlot records the slot so that showVideos can preload it after a
 * load-more. Lifecycle callbacks pause and resume the current player, and onDestroyView releases
 * the players.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import xyz.doikki.videoplayer.player.VideoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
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
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.utils.dkplayer.PlayerHelper;
import com.yk.yikeshipin.utils.dkplayer.PreloadManager;
import com.yk.yikeshipin.view.comment.CommentListPopupWindow;
import com.yk.yikeshipin.view.comment.ShareMenuPopup;
import com.yk.yikeshipin.view.video.MVideoTikTokView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the refresh and load-more listener, the adapter's child-click
 * handler and a video-view state listener.
 */
public class NewFullScreenSmallVideoDetailFragment extends MBaseFragment<SmallVideoPresenter>
        implements SmallVideoListView, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, VideoView.OnStateChangeListener {

    @BindView(R.id.srl_video)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_small_video)
    SmartRefreshLayout mSmartRefreshSmallVideo;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    private FullScreenShortVideoAdapter smallVideoAdapter;
    /**
     * Positions in this list are the adapter positions used by onPageSelected, the page listener
     * and the click handlers.
     */
    private ArrayList<SmallVideoListBean.ListBean> videoList;
    private ViewPagerLayoutManager layoutManager;
    /**
     * Inflated once in initPlayers and moved into whichever item is selected, so only one video
     * surface exists.
     */
    private View playerLayout;
    private TextureView textureView;
    // 当前视频列表页
    private int pageIndex = 1;
    // 当前播放视频的索引
    private int currentPosition = -1;
    // 外部跳转指定的视频索引
    private int targetPosition = -1;
    // 是否有更多视频
    private boolean hasMore = true;
    // Fragment是否被隐藏
    private boolean hidden = false;
    // 是否正在加载更多
    private boolean loadingMore = false;
    // 是否第一次播放视频
    private boolean firstPlay = true;
    // 列表的前后各预加载一个视频的代理
    private PreloadManager videoCacheProxy;
    // 当前使用的player
    private AliPlayer currentPlayer;
    // 三个player
    private AliPlayer playerSlot1, playerSlot2, playerSlot3;
    // 当前播放视频使用的player位置
    private int currentSlot = 2;
    // 下一个视频尚未加载时记录当前播放器位置，加载更多后据此预加载下一个视频
    private int pendingSlot;

    // 当前播放容器
    private FrameLayout playerContainer;
    /**
     * Re-read from the newly selected item in onPageSelected. Its visibility serves as the paused
     * flag: dot_cover pauses only while it is GONE, and resuming hides it.
     */
    private ImageView playIcon;
    //封面图
    private ImageView coverImage;

    // 支持外部注册监听页面切换
    public interface PageSwitchListener{
        /**
         * Called at the start of every private onPageSelected call, even when the position does
         * not change.
         */
        void onPageSwitch();
    }

    private NewFullScreenSmallVideoDetailFragment.PageSwitchListener pageSwitchListener;

    public void setPageSwitchListener(PageSwitchListener listener) {
        pageSwitchListener = listener;
    }

    /**
     * The bundle is read back in initData and handed to the presenter.
     */
    public static NewFullScreenSmallVideoDetailFragment newInstance(Bundle bundle) {
        NewFullScreenSmallVideoDetailFragment smallVideoFragment = new NewFullScreenSmallVideoDetailFragment();
        smallVideoFragment.setArguments(bundle);
        return smallVideoFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_full_screen_small_video_detail;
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
    public void initView(View view) {

        // 初始化播放器和playerView
        initPlayers();
        // 初始化刷新控件
        mSmartRefreshSmallVideo.setOnRefreshLoadMoreListener(this);
        // Both gestures start disabled; the page listener turns load-more on only while the last
        // item is selected and hasMore is true.
        mSmartRefreshSmallVideo.setEnableRefresh(false);
        mSmartRefreshSmallVideo.setEnableLoadMore(false);
        /*
         * 初始化预加载
         */
        videoCacheProxy = PreloadManager.getInstance(context);
        //初始化适配器
        smallVideoAdapter = new FullScreenShortVideoAdapter(null);
        smallVideoAdapter.setOnItemChildClickListener(this);
        // 初始化布局管理器
        layoutManager = new ViewPagerLayoutManager(context, ViewPagerLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置适配器
        mRecyclerView.setAdapter(smallVideoAdapter);
        mRecyclerView.setItemViewCacheSize(5);
        videoList = new ArrayList<>();
        // Only logs the vertical scroll distance; paging is handled by the layout manager's
        // listener below.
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
                // Pages can be selected before any data arrives, and index lookups below would
                // fail on an empty list.
                if (videoList.size() == 0) return;
                // Example: with 10 items and hasMore true, selecting position 9 enables load-more,
                // and returning to position 8 disables it again.
                if (position == videoList.size() - 1 && hasMore) {
                    mSmartRefreshSmallVideo.setEnableLoadMore(true);
                } else {
                    mSmartRefreshSmallVideo.setEnableLoadMore(false);
                }
                // 切换到对应视频播放
                NewFullScreenSmallVideoDetailFragment.this.onPageSelected(position);
            }
            @Override
            public void onPageRelease(boolean isNext, int position) {
            }
            // Called once the layout is done. A target of -1 or 0 plays the first item directly;
            // any other target is smooth-scrolled to, and playback is left to the page-selected
            // callback.
            @Override
            public void onInitComplete() {
                // 布局加载完毕时调用
                if (targetPosition == -1 || targetPosition == 0) {
                    NewFullScreenSmallVideoDetailFragment.this.onPageSelected(0);
                } else {
                    //定位到目标视频
                    mRecyclerView.smoothScrollToPosition(targetPosition);
                }
            }

        });
        // Both popups are created once per view and reused for every item.
        shareDialog = new ShareMenuPopup(getActivity());
        commentDialog = new CommentListPopupWindow(getActivity(), mPresenter.getVideoModel());
        commentDialog.setOnCommentSentListener(new CommentListPopupWindow.OnCommentSentListener() {
            @Override
            public void onCommentSent() {
                // Increments the count of the item at currentPosition, not the position given to
                // showForComment, so currentPosition must be a valid index when a comment is sent.
                videoList.get(currentPosition).setCommentNum(videoList.get(currentPosition).getCommentNum() + 1);
                smallVideoAdapter.notifyItemChanged(currentPosition,"comment");
            }
        });
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityStack.getInstance().finishTop();
                break;
        }
    }

    /**
     * The first page, or any page arriving while the list is empty, resets the adapter to
     * videoList; later pages are appended to the adapter.
     */
    @Override
    public void showVideos(List<SmallVideoListBean.ListBean> beans, int currentPage, int targetPosition) {
        //显示返回键
        ll_back.setVisibility(View.VISIBLE);
        pageIndex = currentPage;
        this.targetPosition = targetPosition;
        if (pageIndex == 1 || videoList.size() == 0) {
            videoList.addAll(beans);
            smallVideoAdapter.setNewData(videoList);
        } else {
            smallVideoAdapter.addData(beans);
            // 加载更多后继续预加载下一个视频
            if (beans.size()>0 && loadingMore) {
                loadingMore = false;
                preloadNextVideo(currentPosition, pendingSlot);
            }
        }
    }

    /**
     * Replaces the adapter data with videoList after appending, then marks the feed as complete so
     * load-more cannot be enabled again.
     */
    @Override
    public void showRefreshedVideos(List<SmallVideoListBean.ListBean> beans, int currentPage, int targetPosition) {
        //显示返回键
        ll_back.setVisibility(View.VISIBLE);
        pageIndex = currentPage;
        this.targetPosition = targetPosition;
        videoList.addAll(beans);
        smallVideoAdapter.setNewData(videoList);
        hasMore = false;
        mSmartRefreshSmallVideo.setEnableLoadMore(false);
    }

    /**
     * Toggles the like state of the item at position and moves its count by one (liked with 5
     * becomes unliked with 4), then refreshes only the "like" part of that item.
     */
    @Override
    public void onPageChanged(int position) {
        if (videoList.get(position).isLike()) {
            videoList.get(position).setLikeNum(videoList.get(position).getLikeNum() - 1);
            videoList.get(position).setLike(false);
        } else {
            videoList.get(position).setLikeNum(videoList.get(position).getLikeNum() + 1);
            videoList.get(position).setLike(true);
        }
        smallVideoAdapter.notifyItemChanged(position, "like");
    }

    /**
     * Left empty; appended pages arrive through showVideos.
     */
    @Override
    public void appendVideos(List<SmallVideoListBean.ListBean> beans, int currentPage) {

    }

    /**
     * 初始化播放器的缓存地址和显示view
     */
    private void initPlayers() {
        // One cache configuration is shared by all three players and stored in the app's cache
        // directory.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 100;
        cacheConfig.mDir = context.getCacheDir().getAbsolutePath();
        cacheConfig.mMaxSizeMB = 200;

        // Auto-play is off, so prepare only loads a source; playback starts only through explicit
        // start calls. Looping is on for every player.
        playerSlot1 = AliPlayerFactory.createAliPlayer(context);
        playerSlot1.setAutoPlay(false);
        playerSlot1.setLoop(true);
        playerSlot1.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        playerSlot1.setCacheConfig(cacheConfig);

        currentPlayer = AliPlayerFactory.createAliPlayer(context);
        currentPlayer.setAutoPlay(false);
        currentPlayer.setLoop(true);
        currentPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        currentPlayer.setCacheConfig(cacheConfig);

        playerSlot3 = AliPlayerFactory.createAliPlayer(context);
        playerSlot3.setAutoPlay(false);
        playerSlot3.setLoop(true);
        playerSlot3.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        playerSlot3.setCacheConfig(cacheConfig);

        // playerSlot2 is the same object as currentPlayer, which matches the initial currentSlot
        // of 2; the setters below reapply the same settings to it.
        playerSlot2 = currentPlayer;
        playerSlot2.setAutoPlay(false);
        playerSlot2.setLoop(true);
        playerSlot2.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        playerSlot2.setCacheConfig(cacheConfig);

        playerLayout = View.inflate(context, R.layout.view_small_video_texture, null);
        textureView = playerLayout.findViewById(R.id.surface_view);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                //创建surface
                final Surface surface1 = new Surface(surface);
                //设置当前播放器
                if (currentPlayer != null) {
                    currentPlayer.setSurface(surface1);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                //view大小改变时
                if (currentPlayer != null) {
                    currentPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release its SurfaceTexture itself.
                if (currentPlayer != null) {
                    currentPlayer.setSurface(null);
                }
                //view被销毁时
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * 在指定位置的player上预加载下一个视频
     *
     * @param position 当前播放中的视频索引
     */
    private void preloadNextVideo(int position, int slot) {
        String nextUrl = videoList.get(position+1).getUrl();
        if (slot == 2) {
            prepareSource(playerSlot1, nextUrl);
        } else if (slot == 3) {
            prepareSource(playerSlot2, nextUrl);
        } else if (slot == 1) {
            prepareSource(playerSlot3, nextUrl);
        }
    }

    /**
     * 暂停当前播放中视频
     */
    private void pausePlayer() {
        if (currentPlayer == null) return;
        currentPlayer.pause();
    }

    /**
     * 播放指定索引的视频，同时在下面或者上面预加载一个视频
     *
     * @param position 指定播放视频的索引
     */
    private void onPageSelected(int position) {
        if (pageSwitchListener != null) {
            pageSwitchListener.onPageSwitch();
        }
        //页面不变时不切换
        if (currentPosition == position) return;
        //播放器切换播放,切换视频源
        if (position == 0) {
            currentPlayer.stop();
            String playUrl = videoCacheProxy.getProxyUrl(videoList.get(position).getUrl());
            prepareSource(playerSlot2, playUrl);
            currentSlot = 2;
            currentPlayer = playerSlot2;
            //预加载
            if (videoList.size() > 1) {
                String backUrl = videoCacheProxy.getProxyUrl(videoList.get(position + 1).getUrl());
                prepareSource(playerSlot3, backUrl);
            } else {
                pendingSlot = 1;
            }
            //向下滑动
        } else if(position < currentPosition){
            String playUrl = videoList.get(position - 1).getUrl();
            String backUrl = videoList.get(position + 1).getUrl();
            if (currentSlot == 1) {
                currentSlot = 3;
                playerSlot1.stop();
                prepareSource(playerSlot2, playUrl);
                prepareSource(playerSlot1, backUrl);
                currentPlayer = playerSlot3;

            } else if (currentSlot == 2) {
                currentSlot = 1;
                playerSlot2.stop();
                prepareSource(playerSlot3, playUrl);
                prepareSource(playerSlot2, backUrl);
                currentPlayer = playerSlot1;

            } else if (currentSlot == 3) {
                currentSlot = 2;
                playerSlot3.stop();
                prepareSource(playerSlot1, playUrl);
                prepareSource(playerSlot3, backUrl);
                currentPlayer = playerSlot2;
            }
            //向上滑动
        } else {
            String nextUrl;
            //下一个视频索引未越界
            if (position + 1 < videoList.size()) {
                nextUrl = videoCacheProxy.getProxyUrl(videoList.get(position + 1).getUrl());
            } else {
               //下一个视频索引越界保存当前预加载值等待更新后播放
                pendingSlot = currentSlot;
                nextUrl = "";
            }
            String backUrl = videoList.get(position - 1).getUrl();
            //首次播放时初始化各播放器
            if (firstPlay){
                String playUrl = videoCacheProxy.getProxyUrl(videoList.get(position).getUrl());
                prepareSource(playerSlot3, playUrl);
                currentSlot = 3;
                currentPlayer = playerSlot3;

                prepareSource(playerSlot2,videoCacheProxy.getProxyUrl(backUrl));
                //这里还是要重复判断下
                if(videoList.size()>1 && position +1<videoList.size()){
                    String nextIndexUrl = videoCacheProxy.getProxyUrl(videoList.get(position + 1).getUrl());
                    prepareSource(playerSlot1,nextIndexUrl);
                }
                else {
                    pendingSlot = 2;
                }
            }else {
                // Forward rotation moves the current slot 2 to 3, 3 to 1 and 1 to 2. Example: item
                // 4 on slot 2 and scrolling to 5: playerSlot3 becomes current, playerSlot1 gets
                // item 6, and playerSlot2 is stopped and prepared again with item 4.
                if (currentSlot == 2) {
                    currentSlot = 3;
                    currentPlayer = playerSlot3;
                    playerSlot2.stop();
                    if(!nextUrl.equals("")) prepareSource(playerSlot1, nextUrl);
                    prepareSource(playerSlot2, backUrl);
                } else if (currentSlot == 3) {
                    currentSlot = 1;
                    playerSlot3.stop();
                    if(!nextUrl.equals("")) prepareSource(playerSlot2, nextUrl);
                    prepareSource(playerSlot3, backUrl);
                    currentPlayer = playerSlot1;
                } else if (currentSlot == 1) {
                    currentSlot = 2;
                    playerSlot1.stop();
                    if(!nextUrl.equals("")) prepareSource(playerSlot3, nextUrl);
                    prepareSource(playerSlot1, backUrl);
                    currentPlayer = playerSlot2;
                }
            }
        }
        if (currentPosition == position) return;

        // Treats the first attached child as the selected item. With none attached, the method
        // returns before currentPosition is updated, so the same position can be selected again
        // later.
        View itemView = mRecyclerView.getChildAt(0);
        if (itemView ==null)return;

        playerContainer = itemView.findViewById(R.id.player_container);
        //封面信息
        MVideoTikTokView mVideoTikTokView = itemView.findViewById(R.id.videoItemContainer);
        coverImage = mVideoTikTokView.findViewById(R.id.ivThumb);
        playIcon = mVideoTikTokView.findViewById(R.id.iv_play);

        //将播放器视图移到当前视频项的播放容器中
        PlayerHelper.removeViewFromParent(playerLayout);
        // Index 0 places the video beneath the container's other children.
        playerContainer.addView(playerLayout, 0);
        currentPlayer.start();
        // The cover image is hidden only once the first frame is rendered, which avoids a blank
        // flash.
        currentPlayer.setOnRenderingStartListener(() -> {
            LogUtils.log("NewFullScreenSmallVideoFragment", "当前播放器首帧已显示");
            if (coverImage != null)EventBusHelper.hideView(coverImage);
        });
        currentPlayer.start();

        //最后记得更新当前位置
        currentPosition = position;
        firstPlay = false;
    }

    /**
     * 恢复当前暂停中的视频
     */
    private void resumePlayer() {
        // Does nothing before the first selection, without a player, or while the fragment is
        // hidden.
        if (currentPosition == -1) return;
        if (currentPlayer == null) return;
        //页面已隐藏
        if (hidden) return;
        //恢复播放时更新播放的背景
        if (playIcon.getVisibility() == View.VISIBLE) playIcon.setVisibility(View.GONE);
        currentPlayer.start();
    }

    /**
     * 视频准备数据源
     *
     * @param player player引用
     * @param url    视频播放源
     */
    private void prepareSource(AliPlayer player, String url) {
        if (!InputValidator.isEmpty(url)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            player.setDataSource(urlSource);
            player.prepare();
        } else {
            return;
        }
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                LogUtils.log("NewFullScreenSmallVideoFragment", "视频准备播放结束");
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops page callbacks from reaching the fragment after it is
        // destroyed.
        if (layoutManager != null) {
            layoutManager.setOnViewPagerListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // currentPlayer always refers to one of the three slot players.
        if (currentPlayer != null) {
            currentPlayer.release();
        }
        if (playerSlot1 != null) {
            playerSlot1.release();
        }
        if (playerSlot2 != null) {
            playerSlot2.release();
        }
        if (playerSlot3 != null) {
            playerSlot3.release();
        }
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Restarts from page 1 with an empty list, so the next showVideos call takes the reset
        // path.
        pageIndex = 1;
        if (videoList != null) videoList.clear();
        mPresenter.loadByAction(pageIndex);
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        pageIndex++;
        // The flag makes the next non-empty showVideos call preload the item that follows the
        // current one.
        loadingMore = true;
        mPresenter.loadByAction(pageIndex);
    }

    @Override
    public void onRefreshComplete() {
        // Ends both indicators, whichever one started the request.
        mSmartRefreshSmallVideo.finishLoadMore();
        mSmartRefreshSmallVideo.finishRefresh();
    }

    @Override
    public void showEmpty() {

    }


    @Override
    public void onHiddenChanged(boolean onHidden) {
        super.onHiddenChanged(onHidden);
        // Stored before resuming, so the hidden check in resumePlayer sees the new value.
        hidden = onHidden;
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
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // State 2 is only logged; state 3 hides the cover and the play icon.
        switch (playState) {
            case 2:
                LogUtils.log("NewFullScreenSmallVideoFragment", "视频准备播放结束");
                break;
            case 3:
                if (coverImage != null)EventBusHelper.hideView(coverImage);
                if (playIcon != null && playIcon.getVisibility() == View.VISIBLE)
                    playIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the adapter position of the clicked item and indexes videoList directly.
        switch (view.getId()) {
            case R.id.followTextView:
                // Builds the share link from the item's id, cover and description, with a fixed
                // type argument of 2.
                String url = UserSettings.buildShareUrl(context, videoList.get(position).getId(), videoList.get(position).getCoverImg(),
                        videoList.get(position).getDesc(), 2);
                this.shareDialog.showVideoShare("share_video", videoList.get(position).getTitle(),
                        url, videoList.get(position).getDesc(), videoList.get(position).getCoverImg());

                break;
            // Resumes the current player and hides the icon, which clears the paused state that
            // dot_cover checks.
            case R.id.iv_play:
                if (currentPlayer != null) {
                    currentPlayer.start();
                    playIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.commentCLayoutView:
                this.commentDialog.showForComment(videoList.get(position).getId(), position);
                break;
            case R.id.likeCLayoutView:
                mPresenter.likeVideo(videoList.get(position).getId(), position);
                break;
            // Pauses only when the icon is hidden, so repeated taps do not pause twice; the icon
            // then shows the paused state.
            case R.id.dot_cover:
                if (playIcon != null && playIcon.getVisibility() == View.GONE) {
                    currentPlayer.pause();
                    playIcon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.avatarImageView://进入用户资料详情
                PageJumpUtil.NewPersonalPageActivity(1, videoList.get(position).getCustomer().getID());
                break;
            default:
                break;
        }
    }

    /**
     * Created in initView and used by the click handler and the comment callback.
     */
    private ShareMenuPopup shareDialog;
    private CommentListPopupWindow commentDialog;

}
