/*
 * Shows a paged, pull-to-refresh list of videos for the id passed to newInstance, using
 * VideoListPresenter to fetch pages and receiving them through showVideos. Refresh and load-more
 * move pageNo, ask the presenter for that page, and showVideos either replaces or appends the
 * rows. videoList mirrors the adapter's rows, so click handlers, the like toggles and row removal
 * all index it by adapter position. An overlay asking the user to log in is shown or hidden when
 * the view is built, when key "5" is posted on LiveDataBus, and when event code 7 arrives.
 */
package com.yk.yikeshipin.mvp.ui.fragment.mainlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.CommonVideoListBean;
import com.yk.yikeshipin.mvp.view.CommonVideoListView;
import com.yk.yikeshipin.presenter.VideoListPresenter;
import com.yk.yikeshipin.ui.adapter.CommonVideoAdapter;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.util.LiveDataBus;
import com.yk.yikeshipin.view.comment.CommentOptionPopupWindow;
import com.yk.yikeshipin.view.comment.ShareMenuPopup;

import java.util.ArrayList;
import java.util.List;

public class FollowVideoFragment extends MBaseFragment<VideoListPresenter> implements OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, CommonVideoListView, OnRefreshLoadMoreListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener, CommentOptionPopupWindow.OnOptionSelectedListener {

    @BindView(R.id.recycler_tv_series_list)
    RecyclerView recyclerTvSeriesList;
    @BindView(R.id.smart_refresh_tv_series_list)
    SmartRefreshLayout smartRefreshTvSeriesList;
    private CommonVideoAdapter videoAdapter;
    private List<CommonVideoListBean.ListBean> videoList;
    /**
     * Page to request next: reset to 1 by refresh, incremented by load-more, and read by
     * showVideos to choose between replacing and appending.
     */
    private int pageNo = 1;
    private int id;
    private CommentOptionPopupWindow moreDialog;
    private ShareMenuPopup shareDialog;
    private View emptyView;
    @BindView(R.id.rel_not_login)
    RelativeLayout mRelNotLogin;

    /**
     * The id is stored under "id" and read back in initData, then sent with every page request.
     */
    public static Fragment newInstance(int id) {
        Fragment fragment = new FollowVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ky1;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void initData() {
        // showVideos works on videoList and videoAdapter, which initView creates, so page results
        // must not arrive before initView has run.
        id = getArguments().getInt("id");
        mPresenter.loadVideoList(id, pageNo);
        LiveDataBus.getInstance().getLiveDataOfType("5", String.class)
                .observe(this, s -> updateNotLoginView());
    }

    @Override
    public void initView(View rootView) {
        mPresenter.loadAdConfigs();
        updateNotLoginView();

        recyclerTvSeriesList.setLayoutManager(new LinearLayoutManager(context));
        videoAdapter = new CommonVideoAdapter(null);
        videoAdapter.setOnItemChildClickListener(this);
        recyclerTvSeriesList.setAdapter(videoAdapter);
        smartRefreshTvSeriesList.setOnRefreshLoadMoreListener(this);
        videoList = new ArrayList<>();
        emptyView = LayoutInflater.from(context).inflate(R.layout.tv_uh, null);
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_ky8_header,null);
        // The header layout serves as the adapter's empty view for a page 1 with no items, while
        // emptyView is used only as an end-of-list footer.
        videoAdapter.setEmptyView(headerView);
        shareDialog = new ShareMenuPopup(getActivity());
        moreDialog = new CommentOptionPopupWindow(getActivity(), this);
    }

    private void updateNotLoginView() {
        boolean loggedIn = UserSettings.isLoggedIn(context);
        if(loggedIn){
            //登录显示视频列表
            mRelNotLogin.setVisibility(View.GONE);
        }else{
            //没有登录显示登录提示
            mRelNotLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Positions index videoList, which relies on it staying in the same order and length as
        // the adapter's rows.
        switch (view.getId()){
            case R.id.thumb:
            case R.id.tvTxt:
            case R.id.tvTxt1:
                PageJumpUtil.VideoDetailActivity(videoList.get(position).getId());
                break;
            case R.id.circleImageView:
                PageJumpUtil.NewPersonalPageActivity(0,videoList.get(position).getCustomerId());
                break;
            case R.id.tvTxt2:
                mPresenter.favoriteVideo(videoList.get(position).getId(),position);
                break;
            case R.id.tvTxt4:
                moreDialog.show(position);
                break;
            case R.id.tvTxt3:
                // The share link and the popup draw on the same row's id, cover image and
                // description.
                String shareUrl = UserSettings.buildShareUrl(context, videoList.get(position).getId(), videoList.get(position).getCoverImg(), videoList.get(position).getDesc(), 1);
                    shareDialog.showVideoShare("share_video", videoList.get(position).getTitle(), shareUrl, videoList.get(position).getDesc(), videoList.get(position).getCoverImg());
                break;
        }
    }

    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter(getActivity());
    }

    /**
     * Pull-to-refresh: reset to page 1; the page-1 branch of showVideos empties the list when the
     * new page arrives, so rows shown meanwhile keep their items.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        videoAdapter.notifyDataSetChanged();
        // Hides the empty view while the reload runs; showVideos turns it back on only if page 1
        // comes back empty.
        videoAdapter.isUseEmpty(false);
        mPresenter.loadVideoList(id, pageNo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNo++;
        mPresenter.loadVideoList(id, pageNo);
    }

    @Override
    public void onRefreshComplete() {
        smartRefreshTvSeriesList.finishLoadMore();
        smartRefreshTvSeriesList.finishRefresh();
    }

    @Override
    public void showVideos(List<CommonVideoListBean.ListBean> list, int pageNo) {
        // The branch follows the field pageNo, not the pageNo argument.
        if (this.pageNo==1){
            videoList.clear();
            videoList.addAll(list);
            // An empty first page shows the empty view and turns load-more off, since there is
            // nothing to page past.
            if (videoList==null||videoList.size()==0){
                videoAdapter.isUseEmpty(true);
                smartRefreshTvSeriesList.setEnableLoadMore(false);
                videoAdapter.setNewData(videoList);
            }else {
                videoAdapter.setNewData(list);
                smartRefreshTvSeriesList.setEnableLoadMore(true);
                videoAdapter.removeAllFooterView();
            }
        }else {
            videoList.addAll(list);
            videoAdapter.addData(list);
            // A later page with no items marks the end: for example, page 3 returning 0 rows after
            // 20 loaded disables load-more and adds the footer. removeAllFooterView first keeps
            // the footer from being added twice.
            if (list.size()==0&&videoList.size()>0) {
                smartRefreshTvSeriesList.setEnableLoadMore(false);
                videoAdapter.removeAllFooterView();
                videoAdapter.addFooterView(emptyView);
            }else {
                smartRefreshTvSeriesList.setEnableLoadMore(true);
                videoAdapter.removeAllFooterView();
            }
        }
    }

    @Override
    public void onPageChanged(int position) {
        // Flips the row's like state and moves its count to match, e.g. liked with 10 becomes
        // unliked with 9.
        if (videoList.get(position).isLike()){
            videoList.get(position).setLike(false);
            videoList.get(position).setLikeNum(videoList.get(position).getLikeNum()-1);
        }else {
            videoList.get(position).setLike(true);
            videoList.get(position).setLikeNum(videoList.get(position).getLikeNum()+1);
        }

        videoAdapter.notifyItemChanged(position);
    }

    @Override
    public void onOptionSelected(int position) {
        // Removing from both videoList and the adapter keeps their positions aligned, so later
        // clicks still reach the right item.
        videoList.remove(position);
        videoAdapter.remove(position);
    }

    @Override
    public void onReceiveEvent(BaseEventBean e) {
        switch (e.getCode()) {
            case 7:     // 更新登录状态视图
                updateNotLoginView();
                break;

            case 9:
                // Event data is a video id; this local shadows the id field, so the id used for
                // page loads is unchanged.
                int id = (int) e.getData();
                // Every row with that video id is toggled, not just the first.
                for(int i = 0; i < videoList.size(); i ++){
                    if(videoList.get(i).getId()==id){
                        if (videoList.get(i).isLike()){
                            videoList.get(i).setLike(false);
                            videoList.get(i).setLikeNum(videoList.get(i).getLikeNum()-1);
                        }else {
                            videoList.get(i).setLike(true);
                            videoList.get(i).setLikeNum(videoList.get(i).getLikeNum()+1);
                        }
                        // The payload lets the adapter rebind only the like state of the row.
                        videoAdapter.notifyItemChanged(i,"refresh-like-state");
                    }
                }
                break;
        }
    }

    @OnClick({R.id.rel_not_login, R.id.btn_login})
    public void onViewClicked(View view) {
        // rel_not_login is bound here too but has no case, so a tap on the overlay does nothing
        // beyond being handled.
        switch (view.getId()) {
            case R.id.btn_login:
                PageJumpUtil.LoginInWxActivity();
                break;
        }
        ;
    }
}
