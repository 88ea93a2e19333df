/*
 * Lists the comments of one video for management and handles the actions on each row. initData
 * reads videoId from the "CommentManagementActivity" bundle and asks CommentPresenter for the
 * comments, and the presenter replies through showComments or showNoComments. Row taps and reply
 * taps open CommentManagementDetailActivity with the comment's fields. Report taps open
 * ReportReasonListActivity, and delete and like taps call the presenter. Row, reply, delete and
 * like taps record the row in the shared position field, which showMessage, showErrorMessage and
 * receiveEvent later read to know which row to change.
 */
package com.yk.yikeshipin.mvp.ui.activity.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.CommentManagementBean;
import com.yk.yikeshipin.mvp.view.CommentManagementView;
import com.yk.yikeshipin.presenter.CommentPresenter;
import com.yk.yikeshipin.ui.adapter.CommentManagementAdapter;
import com.yk.yikeshipin.mvp.ui.activity.user.ReportReasonListActivity;
import com.yk.yikeshipin.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class CommentManagementActivity extends MBaseActivity<CommentPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, CommentManagementView {
    @BindView(R.id.mRecyclerCommentManagement)
    RecyclerView mRecyclerCommentManagement;
    @BindView(R.id.mSmartRefreshCommentManagement)
    SmartRefreshLayout mSmartRefreshCommentManagement;
    private CommentManagementAdapter adapter;
    private List<CommentManagementBean.ListBean> comments;
    /**
     * This is set before each presenter call or detail launch and read back when the result or
     * event arrives.
     */
    private int position;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_delete:
                this.position = position;
                // No row is removed here. Removal happens later in showErrorMessage or on event
                // code 2, using position.
                mPresenter.deleteComment("list", comments.get(position).getID());
                break;
            case R.id.mTvReport:
                Bundle commentsBundle = new Bundle();
                commentsBundle.putInt("commentId", comments.get(position).getID());
                // A comment report carries videoId 0 and reportType 3. The reason screen passes
                // these on unchanged, together with the comment id.
                commentsBundle.putInt("videoId", 0);
                commentsBundle.putInt("reportType", 3);
                ActivityStack.getInstance().startActivityWithExtras(ReportReasonListActivity.class, commentsBundle, "ReportReasonListActivity");
                break;
            case R.id.tv_up_num:
                this.position = position;
                // The displayed like count is changed locally by showMessage, not rebuilt from
                // server data.
                mPresenter.likeComment("list", comments.get(position).getID(), 1);
                break;
            case R.id.tv_answer:
                this.position = position;
                CommentManagementBean.ListBean bean = comments.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("commentId", comments.get(position).getID());
                bundle.putInt("videoId", bean.getVideoId());
                bundle.putString("photo", bean.getCustomerInfo().getHeaderImg());
                bundle.putString("imageCover", bean.getImgUrl());
                bundle.putString("userName", bean.getCustomerInfo().getCustomerNickname());
                bundle.putString("content", bean.getContent());
                bundle.putString("time", bean.getUpdatedAt());
                bundle.putInt("like", bean.getUpTime());
                // The key "isLke" must match the key the detail screen reads, spelling included.
                bundle.putInt("isLke", bean.getUpDown());
                ActivityStack.getInstance().startActivityWithExtras(CommentManagementDetailActivity.class, bundle, "CommentManagementDetailActivity");
                break;
        }
    }

    @Override
    public void showComments(List<CommentManagementBean.ListBean> data) {
        // The empty view is turned off before the data is set, and showNoComments turns it back
        // on.
        adapter.isUseEmpty(false);
        // The presenter's list becomes the one every click handler indexes, so it must stay in
        // step with the adapter rows.
        this.comments = data;
        adapter.setNewData(data);
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void showNoComments() {
        adapter.isUseEmpty(true);
    }

    @Override
    public void showMessage(String msg) {
        // Flips the like state of the row at position. A row with upDown 0 and upTime 4 becomes
        // upDown 1 and upTime 5, and a second pass returns it to 0 and 4.
        if (comments.get(position).getUpDown() == 0) {
            comments.get(position).setUpTime(comments.get(position).getUpTime() + 1);
            comments.get(position).setUpDown(1);
        } else {
            comments.get(position).setUpTime(comments.get(position).getUpTime() - 1);
            comments.get(position).setUpDown(0);
        }
        // setData replaces only that one row in the adapter.
        adapter.setData(position, comments.get(position));
    }

    @Override
    public void initData() {
        // The list starts empty until the presenter replies, so the handlers that read it never
        // see null.
        comments = new ArrayList<>();
        Bundle bundle = getIntent().getBundleExtra("CommentManagementActivity");
        int videoId = bundle.getInt("videoId");
        mPresenter.loadComments(videoId, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_comment_management;
    }

    @Override
    public void initView() {
        setPageTitle("评论管理");
        adapter = new CommentManagementAdapter(R.layout.item_comment_management);

        mRecyclerCommentManagement.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerCommentManagement.setAdapter(adapter);
        adapter.setOnItemClickListener(this);


        mSmartRefreshCommentManagement.setEnableRefresh(false);
        mSmartRefreshCommentManagement.setEnableAutoLoadMore(true);
        mSmartRefreshCommentManagement.setEnableOverScrollDrag(true);
        adapter.setOnItemChildClickListener(this);
        View emptyRootView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        // The empty view set here is switched on and off by isUseEmpty in showComments and
        // showNoComments.
        adapter.setEmptyView(emptyRootView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.item_footer_comment, null);
        adapter.addFooterView(footerView);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Removes the row at position, which is the same action event code 2 takes.
        adapter.remove(position);
    }

    @Override
    protected void receiveEvent(BaseEventBean baseEventBean) {
        // Both codes act on position, the row last tapped on this screen.
        switch (baseEventBean.getCode()) {
            case 2:
                //刪除評論
                adapter.remove(position);
                break;
            case 3:
                //點贊評論
                showMessage("");
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        this.position = position;
        // This builds the same bundle as the reply tap, so the detail screen opens the same way
        // from either action.
        CommentManagementBean.ListBean bean = comments.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("commentId", comments.get(position).getID());
        bundle.putInt("videoId", bean.getVideoId());
        bundle.putString("photo", bean.getCustomerInfo().getHeaderImg());
        bundle.putString("imageCover", bean.getImgUrl());
        bundle.putString("userName", bean.getCustomerInfo().getCustomerNickname());
        bundle.putString("content", bean.getContent());
        bundle.putString("time", bean.getUpdatedAt());
        bundle.putInt("like", bean.getUpTime());
        bundle.putInt("isLke", bean.getUpDown());
        ActivityStack.getInstance().startActivityWithExtras(CommentManagementDetailActivity.class, bundle, "CommentManagementDetailActivity");
    }

    @Override
    public void hideLoading() {

    }
}
