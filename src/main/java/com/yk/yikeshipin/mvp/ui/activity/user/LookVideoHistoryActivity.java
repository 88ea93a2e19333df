/*
 * Shows the watch history page by page in a refreshable list, with an edit mode for selecting and
 * deleting entries. The activity keeps the loaded items in videos and the last requested page in
 * page. MineVideoListPresenter reports back through showVideoList, showEditMode, showEmpty and
 * showVideoIds. Pull-to-refresh resets page to 1 and clears the list, load-more requests the next
 * page, and loading stops once the loaded count reaches the total. Deletion runs from the edit
 * text, to the bottom bar's confirm, to the dialog, to onSubmit and then to the presenter's
 * deleteBatch.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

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
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.AboutMineListVideoListBean;
import com.yk.yikeshipin.mvp.view.FavoriteVideoView;
import com.yk.yikeshipin.presenter.MineVideoListPresenter;
import com.yk.yikeshipin.ui.adapter.MineVideoAdapter;
import com.yk.yikeshipin.view.dialog.TipDialogFragment;
import com.yk.yikeshipin.view.item.EditVideoListBottomView;

import java.util.ArrayList;
import java.util.List;

public class LookVideoHistoryActivity extends MBaseActivity<MineVideoListPresenter> implements OnRefreshListener, FavoriteVideoView, EditVideoListBottomView.BottomActionListener, BaseQuickAdapter.OnItemChildClickListener, TipDialogFragment.SubmitCallback, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recycler_look_history)
    RecyclerView mRecyclerLookHistory;
    @BindView(R.id.smart_refresh_look_history)
    SmartRefreshLayout mSmartRefreshLookHistory;
    @BindView(R.id.ed_bottom)
    EditVideoListBottomView mEdBottom;


    private MineVideoAdapter adapter;
    /**
     * All rows loaded so far, across pages; created in initData and cleared, not replaced, on
     * refresh.
     */
    private List<AboutMineListVideoListBean.ListBean> videos;
    /**
     * Page number of the last request; starts at 1.
     */
    int page = 1;

    private TipDialogFragment deleteDialog;
    /**
     * Inflated from the list header layout but attached as the adapter's footer, and attached
     * again when every item has loaded.
     */
    private View headerView;
    /**
     * Used as the adapter's empty view, shown when isUseEmpty is turned on for an empty result.
     */
    private View footerView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_like_video_list;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // A tap on the label toggles that item's check flag and rebinds only that row.
        if (view.getId() == R.id.tv_label) {
            if(videos.get(position).isCheck()){
                videos.get(position).setCheck(false);
            }else {
                videos.get(position).setCheck(true);
            }
            adapter.setData(position, videos.get(position));
        }
    }

    @Override
    public MineVideoListPresenter createPresenter() {
        return new MineVideoListPresenter(this);
    }

    @Override
    public void initData() {
        videos = new ArrayList<>();
        // initView has already created the adapter, so the first page has somewhere to go when it
        // arrives.
        mPresenter.loadPage(page);
    }


    @Override
    public void initView() {
        setPageTitle("历史记录", "编辑");
        adapter = new MineVideoAdapter(R.layout.activity_mine_like_video_adapter);

        mRecyclerLookHistory.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerLookHistory.setAdapter(adapter);
        mSmartRefreshLookHistory.setOnRefreshLoadMoreListener(this);
        // Auto load-more calls onLoadMore as the list scrolls near its end.
        mSmartRefreshLookHistory.setEnableAutoLoadMore(true);
        mSmartRefreshLookHistory.setEnableOverScrollDrag(true);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        headerView = LayoutInflater.from(this).inflate(R.layout.fragment_like_video_list_header, null);
        adapter.addFooterView(headerView);
        footerView = LayoutInflater.from(this).inflate(R.layout.fragment_like_video_list_footer, null);
        adapter.setEmptyView(footerView);

        mEdBottom.setOnViewClickListener(this);


        // Created without a type; onSubmit ignores the type, so any confirmation from this dialog
        // starts deletion.
        deleteDialog = new TipDialogFragment(this, "确定删除此记录吗?");
    }

    @Override
    public void onConfirm() {
        deleteDialog.showDialog(getSupportFragmentManager(), "delete");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments before the request, so the first load-more asks for page 2.
        mPresenter.loadPage(++page);
    }

    @Override
    protected void onBaseTitleRightTextClick(String text) {
        // Edit mode is refused while no rows are loaded.
        if (videos == null||videos.size()==0) {
            showToast("暂无可编辑的视频");
            return;
        }

        // Passes the current right-side text, which this class sets to either "编辑" or "完成", to the
        // presenter.
        mPresenter.switchMode(text);


    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // page is reset before loading so that the refresh fetches page 1, and load-more, which a
        // finished list may have turned off, is turned back on.
        page = 1;
        if (videos != null && videos.size() > 0) {
            videos.clear();
            adapter.notifyDataSetChanged();
        }
        mPresenter.loadPage(page);
        mSmartRefreshLookHistory.setEnableLoadMore(true);
    }

    @Override
    public void onSelectAll(boolean selected) {
        adapter.setAllChecked(selected);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Opens the detail page for the video id of the tapped row.
        PageJumpUtil.VideoDetailActivity(videos.get(position).getId());//视频详情
    }

    @Override
    public void showEditMode() {
        adapter.setEditMode(true);
        mEdBottom.reset();
        // The right-side text becomes "完成", so the next tap passes that text to switchMode.
        setPageTitle("历史记录", "完成");
    }

    @Override
    public void showVideoIds(List<Integer> ids) {
        deleteDialog.dismiss();
        // The title goes back to "编辑" once deletion has finished.
        setPageTitle("历史记录", "编辑");
        // Example: ids {5,7} with rows [5,6,7]. Row 5 is removed at index 0 and i steps back to 0;
        // row 6 is kept; row 7 is removed at index 1, leaving [6].
        for (int i = 0; i < videos.size(); i++) {
            if (ids.contains(videos.get(i).getId())) {
                videos.remove(i);
                adapter.notifyItemRemoved(i);
                // the next item has moved into index i
                i--;
            }
        }
    }

    @Override
    public void showEmpty() {
        adapter.setEditMode(false);
        mEdBottom.hide();

        setPageTitle("历史记录", "编辑");
    }

    @Override
    public void showVideoList(AboutMineListVideoListBean data) {
        mSmartRefreshLookHistory.finishLoadMore();
        // Both finish calls run first, so the loading indicators stop even when the result is
        // empty.
        mSmartRefreshLookHistory.finishRefresh();
        videos.addAll(data.getList());
        if (videos == null ||videos.size()==0) {
            adapter.isUseEmpty(true);
            mSmartRefreshLookHistory.setEnableLoadMore(false);
            return;
        }
        // When the total equals the loaded count, the last page has arrived: the footer is reset
        // to the single end view and load-more is turned off. For example, a total of 25 stops
        // after responses of 10, 10 and 5 rows.
        if (data.getTotal() == videos.size()) {
            adapter.removeAllFooterView();
            adapter.addFooterView(headerView);
            mSmartRefreshLookHistory.setEnableLoadMore(false);
        }
        // Passes the accumulated list, not just this page, to the adapter.
        adapter.setNewData(videos);
    }

    @Override
    public void onSubmit(String type) {
        // Passes the whole list, with each row's check flag, to the presenter.
        mPresenter.deleteBatch(videos);
    }
}
