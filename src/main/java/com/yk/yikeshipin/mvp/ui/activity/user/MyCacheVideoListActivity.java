/*
 * Shows the user's downloaded videos page by page in a pull-to-refresh list, and lets the user
 * check entries and delete them. Loading, mode switching and deleting are requested from
 * MineVideoManagePresenter, and the MyVideoView callbacks here update the screen. videoList is the
 * backing list that those callbacks append to and prune. The title's right text toggles edit mode,
 * a tap on a label flips that row's check, and the bottom bar's confirm opens a delete dialog
 * whose submit hands the list to the presenter.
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
import com.yk.yikeshipin.bean.AboutMineListVideoListBean;
import com.yk.yikeshipin.mvp.view.MyVideoView;
import com.yk.yikeshipin.presenter.MineVideoManagePresenter;
import com.yk.yikeshipin.ui.adapter.MineVideoAdapter;
import com.yk.yikeshipin.view.dialog.TipDialogFragment;
import com.yk.yikeshipin.view.item.EditVideoListBottomView;

import java.util.ArrayList;
import java.util.List;

public class MyCacheVideoListActivity extends MBaseActivity<MineVideoManagePresenter> implements OnRefreshListener, MyVideoView, EditVideoListBottomView.BottomActionListener, BaseQuickAdapter.OnItemChildClickListener, TipDialogFragment.SubmitCallback, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_look_history)
    RecyclerView mRecyclerLookHistory;
    @BindView(R.id.smartRefresh_look_history)
    SmartRefreshLayout mSmartRefreshLookHistory;
    @BindView(R.id.ed_bottom)
    EditVideoListBottomView mEdBottom;

    private MineVideoAdapter adapter;
    private TipDialogFragment deleteDialog;

    /**
     * Created empty in initData, then appended to by each loaded page and pruned by showVideoIds.
     */
    private List<AboutMineListVideoListBean.ListBean> videoList;
    /**
     * Next page to request, counted from 1; it is bumped before each load-more and reset on
     * refresh.
     */
    int pageNo = 1;
    private View footerView;
    private View emptyView;


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the label toggle the entry's check flag, and setData then redraws just that
        // row.
        if (view.getId() == R.id.tv_label) {
            if (videoList.get(position).isCheck()) {
                videoList.get(position).setCheck(false);
            } else {
                videoList.get(position).setCheck(true);
            }
            this.adapter.setData(position, videoList.get(position));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_cache_list;
    }

    @Override
    public MineVideoManagePresenter createPresenter() {
        return new MineVideoManagePresenter(this);
    }

    @Override
    public void showEditMode() {
        adapter.setEditMode(true);
        mEdBottom.reset();
        setPageTitle("我的下载", "完成");
    }

    @Override
    public void showVideoIds(List<Integer> list) {
        // A removal shifts later entries left, so i is stepped back after each hit to recheck the
        // same index. Example: with [A,B,C] and ids {A,B}, A goes at 0 and i returns to 0, then B
        // now sits at 0 and goes, and C stays.
        for (int i = 0; i < videoList.size(); i++) {
            if (list.contains(videoList.get(i).getId())) {
                videoList.remove(videoList.get(i));
                adapter.notifyItemRemoved(i--);
            }
        }
    }

    @Override
    public void showEmpty() {
        // Leaves edit mode, hides the bottom bar and restores the edit label in the title.
        adapter.setEditMode(false);
        mEdBottom.hide();
        setPageTitle("我的下载", "编辑");
    }

    @Override
    public void showVideoList(AboutMineListVideoListBean list) {
        mSmartRefreshLookHistory.finishLoadMore();
        mSmartRefreshLookHistory.finishRefresh();
        videoList.addAll(list.getList());
        // An empty result with nothing loaded shows the adapter's empty view and stops further
        // paging.
        if (videoList == null || videoList.size() == 0) {
            adapter.isUseEmpty(true);
            mSmartRefreshLookHistory.setEnableLoadMore(false);
            return;
        }
        // Once the loaded count reaches the server total, for example 25 of 25, the end-of-list
        // footer replaces any old footer and load-more is turned off.
        if (list.getTotal() == videoList.size()) {
            adapter.removeAllFooterView();
            adapter.addFooterView(footerView);
            mSmartRefreshLookHistory.setEnableLoadMore(false);
        }
        adapter.setNewData(videoList);
    }

    @Override
    public void onConfirm() {
        deleteDialog.showDialog(getSupportFragmentManager(), "delete");

    }

    @Override
    public void onSubmit(String content) {
        // The whole list is handed over, checked and unchecked entries alike.
        mPresenter.deleteBatch(videoList);
        deleteDialog.dismiss();
    }

    @Override
    public void initData() {
        videoList = new ArrayList<>();
        mPresenter.loadPage(pageNo);

    }

    @Override
    public void initView() {
        setPageTitle("我的下载", "编辑");
        adapter = new MineVideoAdapter(R.layout.item_mine_video);
        mRecyclerLookHistory.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerLookHistory.setAdapter(adapter);
        mSmartRefreshLookHistory.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLookHistory.setEnableAutoLoadMore(true);
        mSmartRefreshLookHistory.setEnableOverScrollDrag(true);
        adapter.setOnItemChildClickListener(this);
        // The footer and the empty view are inflated once with no parent and then reused.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_common_footer, null);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_common_empty, null);
        adapter.setEmptyView(emptyView);
        mEdBottom.setOnViewClickListener(this);
        deleteDialog = new TipDialogFragment(this, "确定删除此下载吗?");

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment asks for the page after the last one requested, for example page 2 after
        // page 1.
        mPresenter.loadPage(++pageNo);
    }

    @Override
    protected void onBaseTitleRightTextClick(String currentText) {
        // Edit mode is refused while nothing is loaded; otherwise the current right-title text is
        // passed to the presenter.
        if (videoList == null || videoList.size() == 0) {
            showToast("暂无可编辑的视频");
            return;
        }
        mPresenter.switchMode(currentText);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        // Old rows are cleared before page 1 is reloaded. Load-more is re-enabled because an
        // earlier end of list may have turned it off.
        if (videoList != null && videoList.size() > 0) {
            videoList.clear();
            adapter.notifyDataSetChanged();
        }
        mPresenter.loadPage(pageNo);
        mSmartRefreshLookHistory.setEnableLoadMore(true);
    }

    @Override
    public void onSelectAll(boolean checked) {
        adapter.setAllChecked(checked);
    }


}
