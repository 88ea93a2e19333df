/*
 * Lists the user's videos in pages of 20 fetched through VideoApi, with no presenter. The rows
 * build up in dataList, which is handed to the adapter after each response. Pull-to-refresh clears
 * the rows and starts again at page 1, and load-more asks for the next page. When the last page is
 * reached, a footer view replaces load-more; an empty result shows the header view as the
 * adapter's empty view.
 */
package com.yk.yikeshipin.mvp.ui.oldversion;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.AboutMineListVideoListBean;
import com.yk.yikeshipin.ui.adapter.MineVideoAdapter;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLikeVideoListActivity extends MBaseActivity implements OnRefreshListener,BaseQuickAdapter.OnItemClickListener ,OnRefreshLoadMoreListener {
    @BindView(R.id.recycler_look_history)
    RecyclerView mRecyclerLookHistory;
    @BindView(R.id.smart_refresh_look_history)
    SmartRefreshLayout mSmartRefreshLookHistory;
    private View footerView,headerView;
    /**
     * The page for the next request. It moves ahead before a load-more request and is rolled back
     * if that request fails.
     */
    private int page=1;
    private MineVideoAdapter adapter;
    private VideoApi repository;
    private List<AboutMineListVideoListBean.ListBean> dataList;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_favorites;
    }

    @Override
    public void initData() {
        // Must exist before loadVideoList, whose success handler appends to it.
        dataList =new ArrayList<>();
        loadVideoList();
    }

    @Override
    public void initView() {
        setPageTitle("我的喜欢");
        adapter=new MineVideoAdapter(R.layout.item_small_video);
        mRecyclerLookHistory.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerLookHistory.setAdapter(adapter);

        mSmartRefreshLookHistory.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLookHistory.setEnableAutoLoadMore(true);
        mSmartRefreshLookHistory.setEnableOverScrollDrag(true);
        adapter.setOnItemClickListener(this);

        // The footer marks the end of the list; the header is used only as the adapter's empty
        // view.
        footerView= LayoutInflater.from(this).inflate(R.layout.layout_footer_mine_favorites,null);
        headerView=LayoutInflater.from(this).inflate(R.layout.layout_header_mine_favorites,null);
        adapter.setEmptyView(headerView);
        repository=new VideoApi();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadVideoList();
    }

    /**
     * Clears the footer and re-enables load-more, which a previous end of list may have turned
     * off.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page=1;
        if(dataList != null && dataList.size() > 0){
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        adapter.removeAllFooterView();
        loadVideoList();
        mSmartRefreshLookHistory.setEnableLoadMore(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PageJumpUtil.VideoDetailActivity(dataList.get(position).getId());
    }

    /**
     * Sends page and pageSize, and ends the refresh and load-more spinners when the response
     * arrives.
     */
    private void loadVideoList(){
        Map<String, Object> params = new HashMap<>();
        params.put("page",page);
        params.put("pageSize", 20);
        repository.fetchMineVideoRecords(params, new BaseObserver<>(new ResultCallback<AboutMineListVideoListBean>() {
            @Override
            public void onSuccess(int code, AboutMineListVideoListBean data, String msg) {
                mSmartRefreshLookHistory.finishLoadMore();
                mSmartRefreshLookHistory.finishRefresh();
                // The new page is appended, and then the whole accumulated list is set on the
                // adapter.
                dataList.addAll(data.getList());
                adapter.setNewData(dataList);
                if(dataList == null || dataList.size() ==0 ){
                    adapter.isUseEmpty(true);
                    mSmartRefreshLookHistory.setEnableLoadMore(false);
                }else {
                    // The end is detected once the accumulated rows reach the total or a page comes
                    // back empty. For example, a total of 45 is reached after pages of 20, 20 and 5,
                    // and then the footer replaces load-more.
                    if(data.getTotal()<=dataList.size() || data.getList().isEmpty()){
                        adapter.removeAllFooterView();
                        adapter.addFooterView(footerView);
                        mSmartRefreshLookHistory.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Rolls the page back so that the next load-more asks for the same page again. For
                // example, a failed page 3 leaves page at 2, and the next load-more requests 3.
                // finishLoadMore(false) and finishRefresh(false) mark the attempt as failed.
                if(page>1){
                    page--;
                }
                mSmartRefreshLookHistory.finishLoadMore(false);
                mSmartRefreshLookHistory.finishRefresh(false);
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

}
