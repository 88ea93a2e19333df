/*
 * Shows a paged feed of short videos in a RecyclerView with pull-to-refresh and load-more, and
 * plays one of them inline with a single shared VideoView. The presenter loads pages into
 * showVideos, which keeps videoList index-for-index in step with the adapter so that click, like
 * and removal positions mean the same item in both. When scrolling settles, the scroll listener
 * finds the first fully visible video item, and playVideo moves the player into that item's
 * container. The playing video is released when the fragment pauses, is hidden, or gets a
 * "find_tab_change" message. Like state is toggled locally, either from a child click or from
 * event code 9.
 */
package com.yk.yikeshipin.mvp.ui.fragment.mainlist;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.util.L;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.bean.CommonVideoListBean;
import com.yk.yikeshipin.mvp.view.CommonVideoView;
import com.yk.yikeshipin.presenter.ShortVideoListPresenter;
import com.yk.yikeshipin.ui.adapter.VideoFeedAdapter;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.util.LiveDataBus;
import com.yk.yikeshipin.utils.dkplayer.PlayerHelper;
import com.yk.yikeshipin.view.comment.CommentOptionPopupWindow;
import com.yk.yikeshipin.view.comment.ShareMenuPopup;

import java.util.ArrayList;
import java.util.List;

public class DKShortVideoFragment extends MBaseFragment<ShortVideoListPresenter> implements CommonVideoView, OnRefreshLoadMoreListener, CommentOptionPopupWindow.OnOptionSelectedListener, VideoFeedAdapter.ChildClickListener {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefresh_tv_series_list)
    SmartRefreshLayout mSmartRefreshTvSeriesList;

    /**
     * Page number for the next load. 1 means the result replaces the list, and any higher value
     * means it appends; onRefresh resets it and onLoadMore increments it.
     */
    private int page = 1;
    /**
     * Taken from the "id" argument set by newInstance and sent with every loadVideoList call.
     */
    private int listId;

    /**
     * Local copy of the feed, kept at the same indexes as the adapter's items so that a position
     * from the adapter can index into it directly.
     */
    private List<CommonVideoListBean.ListBean> videoList;

    private CommentOptionPopupWindow actionHelper;
    private ShareMenuPopup shareHelper;
    protected LinearLayoutManager layoutManager;
    protected VideoFeedAdapter adapter;
    protected VideoView videoView;
    protected StandardVideoController videoController;
    protected ErrorView errorView;
    protected CompleteView completeView;
    protected TitleView titleView;
    /**
     * Adapter position of the item that holds the player, or -1 when none does. playVideo sets it,
     * and both resetPlayer and the idle-state callback clear it.
     */
    protected int playingPosition = -1;
    /**
     * Records the position that was playing at the moment the player last went idle.
     */
    protected int lastPlayPosition;

    /**
     * Stores columnIndex under "id". initData reads it back as listId, so the fragment must be
     * created here for its arguments to exist.
     */
    public static DKShortVideoFragment newInstance(int columnIndex) {
        DKShortVideoFragment newFragment = new DKShortVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", columnIndex);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Builds the single player and its controller once, and every item reuses them. When playback
     * drops back to idle, the player is detached from its item container and the position is
     * cleared, so the next playVideo can attach it somewhere else.
     */
    private void initVideoPlayer() {
        videoView = new VideoView(getActivity());
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_IDLE) {
                    PlayerHelper.removeViewFromParent(videoView);
                    lastPlayPosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });
        //创建控制器
        videoController = new StandardVideoController(getActivity());

        errorView = new ErrorView(getActivity());
        videoController.addControlComponent(errorView);

        completeView = new CompleteView(getActivity());
        videoController.addControlComponent(completeView);

        titleView = new TitleView(getActivity());
        videoController.addControlComponent(titleView);

        videoController.addControlComponent(new GestureView(getActivity()));

        //关闭根据屏幕方向自动进入/退出全屏
        videoController.setEnableOrientation(false);

        videoView.setLooping(true);
        videoView.setVideoController(videoController);
    }

    /**
     * 释放播放器
     */
    private void resetPlayer() {
        // Releasing comes first. Then full screen is left and the activity is forced back to
        // portrait, so the next item starts in the list layout.
        videoView.release();
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        playingPosition = -1;
    }

    /**
     * Plays the item at the given position, unless it is already the playing one. The URL and
     * title are set before the item view is looked up, so if the item is not laid out, the player
     * keeps the new source but is not started and playingPosition is left as is.
     */
    private void playVideo(int position) {
        if (playingPosition == position) {
            return;
        }

        // Only a player that is actually attached to an item needs releasing before it is reused.
        if (playingPosition != -1) {
            resetPlayer();
        }
        CommonVideoListBean.ListBean data = videoList.get(position);
        videoView.setUrl(data.getUrl());
        titleView.setTitle(data.getTitle());
        videoView.setLooping(true);
        videoView.setMute(true);
        View v = layoutManager.findViewByPosition(position);
        if (v == null) {
            return;
        }
        // The item view's tag must be a VideoViewHolder. The scroll listener calls this method
        // only after checking for that holder type.
        VideoFeedAdapter.VideoViewHolder viewHolder = (VideoFeedAdapter.VideoViewHolder) v.getTag();
        videoController.addControlComponent(viewHolder.prepareView, true);
        // A view that still has a parent cannot be added to another one, so the player is detached
        // from its previous item first.
        PlayerHelper.removeViewFromParent(videoView);
        // Index 0 places the player beneath the item's other children in that container.
        viewHolder.containerLayout.addView(videoView, 0);
        // Registers the player under the "list" tag, which onDestroyView checks later to release a
        // player that was left paused.
        VideoViewManager.instance().add(videoView, "list");
        videoView.start();
        playingPosition = position;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_series_video;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public ShortVideoListPresenter createPresenter() {
        return new ShortVideoListPresenter(getActivity());
    }

    /**
     * Releases only while the player is actually playing, so a paused player is left alone here.
     */
    public void releaseIfPlaying() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.release();
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        // Both indicators are finished, since the same callback ends a refresh and a load-more
        // alike.
        mSmartRefreshTvSeriesList.finishRefresh();
        mSmartRefreshTvSeriesList.finishLoadMore();
    }

    /**
     * A null or empty page is ignored. Page 1 replaces the adapter items and videoList, later pages
     * append, so videoList keeps its indexes in line with the adapter.
     */
    @Override
    public void showVideos(List<CommonVideoListBean.ListBean> list, int remainCount) {
        if (list == null || list.size() == 0) {
            return;
        }

        if (page == 1) {
            videoList.clear();
        }
        videoList.addAll(list);
        if (page == 1) {
            adapter.setItems(list);
        } else {
            adapter.appendItems(list);
        }
    }

    @Override
    public void onPageChanged(int position) {
        // Toggles the like flag and adjusts the count by one, so 5 unliked becomes 6 liked, and 6
        // liked becomes 5 unliked. An analytics event is reported only when liking.
        if (videoList.get(position).isLike()) {
            videoList.get(position).setLike(false);
            videoList.get(position).setLikeNum(videoList.get(position).getLikeNum() - 1);
        } else {
            EventReporter.reportTestEvent(context, "action_like_short_video", null);
            videoList.get(position).setLike(true);
            videoList.get(position).setLikeNum(videoList.get(position).getLikeNum() + 1);
        }
        // The "refresh-like-state" payload lets the adapter rebind just the like state instead of
        // redrawing the whole item.
        adapter.notifyItemChanged(position, "refresh-like-state");
    }

    @Override
    public void onChildClick(View v, int position) {
        // Dispatches on the id of the clicked child view. The position indexes videoList directly,
        // which relies on it matching the adapter.
        switch (v.getId()) {
            case R.id.iv_more:
                // Opens the option popup for this position. A choice made there comes back through
                // onOptionSelected with the same position.
                actionHelper.show(position);
                break;
            case R.id.ll_like_container:
                // Sends the like request with the video's id and its position. The local like
                // state is not changed here.
                mPresenter.praiseVideo(videoList.get(position).getId(), position);
                break;

            case R.id.tv_share:
                EventReporter.reportTestEvent(context, "find_click_share", null);
                // Builds a share link from the item's id, cover image and description, with a
                // fixed type value of 1, then shows the share menu with the title and that link.
                String gameShareUrl = UserSettings.buildShareUrl(context,
                        videoList.get(position).getId(),
                        videoList.get(position).getCoverImg(),
                        videoList.get(position).getDesc(),
                        1);
                shareHelper.showVideoShare("share_video",
                        videoList.get(position).getTitle(),
                        gameShareUrl,
                        videoList.get(position).getDesc(),
                        videoList.get(position).getCoverImg());
                break;
        }
    }

    @Override
    public void onOptionSelected(int position) {
        // Removes the item at the same index from both the local list and the adapter, so the two
        // stay aligned for the items after it.
        videoList.remove(position);
        adapter.removeItem(position);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // The list is created before the first load, because showVideos adds into it.
        videoList = new ArrayList<>();
        listId = arguments.getInt("id");
        // Since page is still 1 here, the first result replaces rather than appends.
        mPresenter.loadVideoList(listId, page);
    }

    @Override
    public void initView(View view) {
        //请求广告配置
        mPresenter.loadAdConfigs();
        // The player and controller must exist before the scroll listener can hand a position to
        // playVideo.
        initVideoPlayer();

        layoutManager = new LinearLayoutManager(context);
        //设置RecyclerView布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        //创建适配器
        adapter = new VideoFeedAdapter(getActivity());
        mSmartRefreshTvSeriesList.setOnRefreshLoadMoreListener(this);
        adapter.setListener(this);
        //设置适配器
        mRecyclerView.setAdapter(adapter);
        // Playback starts only from this listener, once a scroll has come to rest. Loading a page
        // does not start a video by itself.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    findAndPlayVisibleVideo(recyclerView);
                }
            }

            // Walks the attached children in layout order and skips any child that lacks the title
            // view. The scan stops at the first ad item, and otherwise plays the first video item
            // whose container is fully visible.
            private void findAndPlayVisibleVideo(RecyclerView recyclerView) {
                if (recyclerView == null) return;
                int itemCount = recyclerView.getChildCount();
                L.d("ChildCount:" + itemCount);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                for (int i = 0; i < itemCount; i++) {
                    if (layoutManager.getChildAt(i) == null || layoutManager.getChildAt(i).findViewById(R.id.album_listitem_title_textview) == null)
                        continue;
                    View itemView = recyclerView.getChildAt(i);
                    if (itemView != null) {
                        if (itemView.getTag() instanceof VideoFeedAdapter.NativeAdViewHolder || itemView.getTag() instanceof VideoFeedAdapter.TTAdViewHolder) {
                            return;
                        }
                        if (itemView.getTag() instanceof VideoFeedAdapter.VideoViewHolder) {
                            VideoFeedAdapter.VideoViewHolder viewHolder = (VideoFeedAdapter.VideoViewHolder) itemView.getTag();
                            Rect rect = new Rect();
                            viewHolder.containerLayout.getLocalVisibleRect(rect);
                            int videoHeight = viewHolder.containerLayout.getHeight();
                            // A container that is 600 pixels tall and shows rect 0 to 600 is fully
                            // visible and gets played. One clipped to 120 to 600 fails the top
                            // check and is skipped.
                            if (rect.top == 0 && rect.bottom == videoHeight) {
                                playVideo(viewHolder.position);
                                return;
                            }
                        }
                    }
                }
            }
        });
        shareHelper = new ShareMenuPopup(getActivity());
        actionHelper = new CommentOptionPopupWindow(getActivity(), this);
        // FindFragment posts to "find_tab_change" on every tab selection, so switching tabs stops
        // the video playing here. The observer is tied to this fragment's lifecycle.
        LiveDataBus.getInstance().getLiveDataOfType("find_tab_change", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                releaseIfPlaying();
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before the request, so showVideos sees a value above 1 and
        // appends.
        page++;
        mPresenter.loadVideoList(listId, page);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            releaseIfPlaying();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseIfPlaying();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The manager keeps the player last added under "list"; a paused one of this page is
        // released and dropped from it here.
        if (VideoViewManager.instance().get("list") == videoView) {
            VideoViewManager.instance().releaseByTag("list");
        }
    }

    @Override
    public void onReceiveEvent(BaseEventBean eventBean) {
        switch (eventBean.getCode()) {
            // Event code 9 carries a video id as an int. Every entry with that id has its like
            // state toggled and its row refreshed. No analytics event is reported on this path.
            case 9:
                int id = (int) eventBean.getData();
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).getId() == id) {
                        if (videoList.get(i).isLike()) {
                            videoList.get(i).setLike(false);
                            videoList.get(i).setLikeNum(videoList.get(i).getLikeNum() - 1);
                        } else {
                            videoList.get(i).setLike(true);
                            videoList.get(i).setLikeNum(videoList.get(i).getLikeNum() + 1);
                        }
                        adapter.notifyItemChanged(i, "refresh-like-state");
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the next load replace the adapter items and videoList.
        page = 1;
        mPresenter.loadVideoList(listId, page);
    }
}
