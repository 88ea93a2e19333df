/*
 * Shows paged video search results for a keyword, and tapping a row opens that video's detail
 * page. loadVideos sends the query ten items per page. Each response adds to the shared videos
 * list, which is also the adapter's data, and then calls an optional DataLoadedListener. When
 * SmartRefreshLayout fires load more, onLoadMore requests the next page with the stored keyword.
 * initView has to run before loadVideos, since it creates the list, the API object and the
 * adapter.
 */
package com.yk.yikeshipin.mvp.ui.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.CommonVideoListBean;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.ui.adapter.CommonVideoAdapter2;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVideoListFragment extends MBaseFragment implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {

    @BindView(R.id.recycler_video_list)
    RecyclerView recyclerVideoList;
    @BindView(R.id.smartRefresh_search_video)
    SmartRefreshLayout mSmartRefreshSearchVideo;
    @BindView(R.id.tv_video_count)
    TextView mTvVideoCount;

    private CommonVideoAdapter2 adapter;
    private VideoApi api;
    /**
     * Backing list for the adapter; tap positions index into it.
     */
    private List<CommonVideoListBean.ListBean> videos;
    private String keyword;
    /**
     * One-based number of the most recently requested page; onLoadMore raises it and onError may
     * lower it.
     */
    private int page = 1;

    /**
     * Optional; stays null unless setDataLoadedListener is called, and the null check skips the
     * callback then.
     */
    private DataLoadedListener dataLoadedListener;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_video_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View contentView) {
        // Pull-to-refresh is off; more results come only through onLoadMore.
        mSmartRefreshSearchVideo.setEnableRefresh(false);
        mSmartRefreshSearchVideo.setOnLoadMoreListener(this);
        videos = new ArrayList<>();
        api = new VideoApi();
        adapter = new CommonVideoAdapter2(R.layout.item_common_video_list);
        recyclerVideoList.setLayoutManager(new LinearLayoutManager(context));
        recyclerVideoList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The empty view needs the bound RecyclerView, so binding comes before setEmptyView.
        adapter.bindToRecyclerView(recyclerVideoList);
        adapter.setEmptyView(R.layout.layout_empty_view);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The bounds check stops a tap on a position past the loaded videos from reading past the
        // list's end.
        if (position < videos.size()) {
            PageJumpUtil.VideoDetailActivity(videos.get(position).getId());
        }

    }

    /**
     * Sends {keyWords, catId:0, pager:{page, pageSize:10}}. In the callbacks, page is this call's
     * parameter, while this.page holds the newest request.
     */
    public void loadVideos(String keyword, int page) {
        this.keyword = keyword;
        this.page = page;
        Map<String, Object> params = new HashMap<>();
        params.put("keyWords", keyword);
        params.put("catId", 0);
        Map<String, Object> pager = new HashMap<>();
        pager.put("page", page);
        pager.put("pageSize", 10);
        params.put("pager", pager);
        api.fetchCommonVideoList(params, new BaseObserver<>(context, new ResultCallback<CommonVideoListBean>() {
            @Override
            public void onSuccess(int code, CommonVideoListBean videoList, String msg) {
                // Only a page-1 response clears the list, so a new search replaces rows and later
                // pages append.
                if (videos != null && videos.size() > 0 && page == 1) {
                    videos.clear();
                }
                mSmartRefreshSearchVideo.finishLoadMore();
                videos.addAll(videoList.getList());
                StringUtils.highlightTextWithColor(context, mTvVideoCount, "共找到 " + videoList.getTotal() + " 个相关视频",
                        String.valueOf(videoList.getTotal()), getResources().getColor(R.color.color_main));
                // Runs on every successful response, empty ones included, after the count text is
                // set but before the adapter receives the list.
                if (dataLoadedListener != null) {
                    dataLoadedListener.onDataLoaded();
                }
                // With no results, the empty view is turned on; otherwise it is turned off so it
                // doesn't show alongside rows.
                if (videos == null || videos.size() == 0) {
                    adapter.isUseEmpty(true);
                    adapter.setNewData(videos);
                    return;
                }
                adapter.isUseEmpty(false);
                adapter.setNewData(videos);

            }

            @Override
            public void onError(int code, String msg) {
                mSmartRefreshSearchVideo.finishLoadMore();
                // This rolls back only a failed later page that is still the newest request. For
                // example, if page 2 fails while page is 2, it goes back to 1 and the next load
                // more asks for 2 again.
                if (page > 1 && SearchVideoListFragment.this.page == page) {
                    SearchVideoListFragment.this.page = page - 1;
                }
                showToast(msg);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                addSubscription(d);
            }
        }));

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment stores the next page first, so page 1 leads to a request for page 2.
        loadVideos(keyword, ++page);
    }

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setDataLoadedListener(DataLoadedListener dataLoadedListener) {
        this.dataLoadedListener = dataLoadedListener;
    }

    /**
     * Single callback that signals a successful video page response.
     */
    public interface DataLoadedListener {
        void onDataLoaded();
    }
}
