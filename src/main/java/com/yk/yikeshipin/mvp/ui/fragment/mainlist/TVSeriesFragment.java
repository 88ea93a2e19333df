/*
 * Shows one category's videos in a three-column grid. Requests go through CommonVideoPresenter,
 * and replies come back through showVideos and onRefreshComplete. videoList mirrors the adapter's
 * rows so that the span lookup and item clicks can read item types and ids by position. pageIndex
 * decides whether a reply replaces or extends the rows, and an empty later page switches load more
 * off and shows an end footer.
 */
package com.yk.yikeshipin.mvp.ui.fragment.mainlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.CommonVideoListBean;
import com.yk.yikeshipin.mvp.view.CommonVideoLoadView;
import com.yk.yikeshipin.presenter.CommonVideoPresenter;
import com.yk.yikeshipin.ui.adapter.CommonVideoMultiAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged three-column grid of videos for one category. Page 1 comes from initData or onRefresh, and later
 * pages come from onLoadMore.
 */
public class TVSeriesFragment extends MBaseFragment<CommonVideoPresenter> implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, CommonVideoLoadView {

    @BindView(R.id.recycler_tv_series_list)
    RecyclerView recyclerTvSeriesList;
    @BindView(R.id.smartRefresh_tv_series_list)
    SmartRefreshLayout smartRefreshTvSeriesList;
    private View emptyView;
    /**
     * Page numbers start at 1. Only onRefresh sets it back to 1, and showVideos uses it to tell the
     * first page from later ones.
     */
    int pageIndex = 1;
    /**
     * Read from the "id" argument and sent with every page request.
     */
    int categoryId;
    private CommonVideoMultiAdapter adapter;
    private List<CommonVideoListBean.ListBean> videoList;

    /**
     * Puts the id in the arguments under "id", the key initData reads. Create instances through
     * this method so that the argument exists.
     */
    public static Fragment newInstance(int id) {
        Fragment tvSeriesFragment = new TVSeriesFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("id", id);

        tvSeriesFragment.setArguments(bundle);

        return tvSeriesFragment;
    }

    @Override
    public void onRefreshComplete() {
        // Called after either kind of request, so it stops both the load-more and the refresh
        // indicators.
        smartRefreshTvSeriesList.finishLoadMore();
        smartRefreshTvSeriesList.finishRefresh();
    }

    @Override
    public void showVideos(List<CommonVideoListBean.ListBean> data, int pageSize) {
        // On page 1 the loaded items replace the whole list. It is cleared here rather than in
        // onRefresh, so it stays in line with the rows shown while the request is in flight.
        if (pageIndex == 1) {
            videoList.clear();
            // After this, videoList holds exactly the first page's items.
            videoList.addAll(data);
            // An empty first page leaves the adapter empty so its empty view shows, and it turns
            // load more off because there is nothing to page through.
            if (videoList == null || videoList.size() == 0) {
                adapter.setNewData(data);
                adapter.isUseEmpty(true);
                smartRefreshTvSeriesList.setEnableLoadMore(false);
            } else {
                adapter.setNewData(data);
            }
        } else {
            // Later pages are appended to both videoList and the adapter, which keeps their
            // positions in step.
            videoList.addAll(data);
            adapter.addData(data);

            // An empty later page after earlier items marks the end. For example, if page 3
            // returns 0 items after 40 rows have loaded, load more is disabled and emptyView
            // becomes the footer.
            if (data.size() == 0 && videoList.size() > 0) {
                smartRefreshTvSeriesList.setEnableLoadMore(false);
                adapter.removeAllFooterView();
                adapter.addFooterView(emptyView);

            } else {
                // A non-empty later page keeps paging open and removes any end footer.
                smartRefreshTvSeriesList.setEnableLoadMore(true);
                adapter.removeAllFooterView();
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tv_series;
    }

    @Override
    public void initData() {
        videoList = new ArrayList<>();
        // getArguments returns null unless the fragment was made by newInstance, and this call
        // would then throw.
        categoryId = getArguments().getInt("id");
        mPresenter.loadCommonList(categoryId, pageIndex);
    }

    @Override
    public void initView(View view) {
        mPresenter.loadAdConfig();
        // Starts with no rows. Data arrives only through showVideos.
        adapter = new CommonVideoMultiAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(context, 3);

        recyclerTvSeriesList.setLayoutManager(manager);
        recyclerTvSeriesList.setAdapter(adapter);
        smartRefreshTvSeriesList.setOnRefreshListener(this);
        smartRefreshTvSeriesList.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(recyclerTvSeriesList);
        // The end-of-list footer used by showVideos. It is inflated without a parent, and its
        // load_view child is hidden.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_common_video, null);
        emptyView.findViewById(R.id.load_view).setVisibility(View.GONE);
        // Shown while the adapter has no rows. This is separate from the footer above.
        adapter.setEmptyView(R.layout.loadmore_view);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Items of type 0 take one column, all others span the whole row
                if (videoList == null || videoList.size() == 0) {
                    return 0;
                } else if (videoList.get(position).getItemType() == 0) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, so showVideos sees a value above 1 and appends.
        pageIndex++;
        mPresenter.loadCommonList(categoryId, pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 means the next response takes the first-page branch and rebuilds the list from
        // scratch.
        pageIndex = 1;
        mPresenter.loadCommonList(categoryId, pageIndex);
        // The new first page may not be the last one, so load more is enabled again and the end
        // footer removed.
        smartRefreshTvSeriesList.setEnableLoadMore(true);
        adapter.removeAllFooterView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only type 0 rows open a video detail page. Rows of other types ignore clicks.
        if (videoList.get(position).getItemType() == 0) {
            PageJumpUtil.VideoDetailActivity(videoList.get(position).getId());
        }
    }

    @Override
    public CommonVideoPresenter createPresenter() {
        // The presenter is built from the hosting activity.
        return new CommonVideoPresenter(getActivity());
    }
}
