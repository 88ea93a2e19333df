/*
 * Shows one comment from the intent's bundle at the top, lists its replies below, and lets the
 * user like, delete, report or reply. Header actions and row actions both go through the
 * CommentPresenter, tagged "top" or "list", and showMessage and showErrorMessage branch on that
 * tag when results come back. Before calling the presenter, a row action saves the tapped index in
 * position, and those callbacks read it back to find the row. Liking the header posts EventBus
 * event 3, the non-list branch of showErrorMessage posts event 2 and closes the top activity, and
 * reporting opens another screen through ActivityStack.
 */
package com.yk.yikeshipin.mvp.ui.activity.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.CommentManagementBean;
import com.yk.yikeshipin.mvp.view.CommentManagementView;
import com.yk.yikeshipin.presenter.CommentPresenter;
import com.yk.yikeshipin.ui.adapter.CommentAdapter2;
import com.yk.yikeshipin.mvp.ui.activity.user.ReportReasonListActivity;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.EventBusUtils;
import com.yk.yikeshipin.util.KeyboardUtils;
import com.yk.yikeshipin.view.CommentView;

import java.util.ArrayList;
import java.util.List;

public class CommentManagementDetailActivity extends MBaseActivity<CommentPresenter> implements BaseQuickAdapter.OnItemChildClickListener, CommentManagementView, CommentView.OnSendCommentClickListener {


    @BindView(R.id.recycler_comment_management_detail)
    RecyclerView mRecyclerCommentManagementDetail;
    @BindView(R.id.smartRefresh_comment_management_detail)
    SmartRefreshLayout mSmartRefreshCommentManagementDetail;


    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_image_cover)
    ImageView ivImageCover;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.view_comment)
    CommentView mViewComment;

    /**
     * Id of the header comment. It is used to load its replies, send replies, and like, delete or
     * report it.
     */
    private int commentId;
    /**
     * Like count and like state of the header comment, taken from the extras and flipped together
     * by toggleLike. An isLiked of 0 means not liked; any other value is shown as liked.
     */
    private int likeCount;
    private int isLiked;
    private CommentAdapter2 adapter;
    /**
     * Row index of the last tapped item. showMessage and showErrorMessage act on this index, so it
     * must still point at the same row when they run.
     */
    private int position;
    /**
     * Starts empty and is replaced by showComments, so a row callback before any list arrives
     * finds no row at position.
     */
    private List<CommentManagementBean.ListBean> commentList;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_comment_management_detail;
    }

    @Override
    public void initData() {
        commentList = new ArrayList<>();
        // Everything is read from the bundle stored under "CommentManagementDetailActivity". If
        // the intent lacks it, getBundleExtra returns null and the getInt calls below throw.
        Bundle extras = getIntent().getBundleExtra("CommentManagementDetailActivity");
        extras.getInt("videoId");
        commentId = extras.getInt("commentId");
        String photo = extras.getString("photo");
        String imageCover = extras.getString("imageCover");
        String userName = extras.getString("userName");
        String content = extras.getString("content");
        String time = extras.getString("time");
        likeCount = extras.getInt("like");
        isLiked = extras.getInt("isLke");
        // Shows the like icon for the stored state without changing it.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(isLiked == 0 ? R.mipmap.weidianzan : R.mipmap.yidianzan), null, null, null);

        ImageLoader.getInstance().loadCircle(this, photo, ivPhoto);
        ImageLoader.getInstance().loadRoundedCorners(this, imageCover, ivImageCover);
        tvUserName.setText(userName);
        tvContent.setText(content);
        tvTime.setText(time);
        // Shows the count from the extras.
        tvLike.setText(String.valueOf(likeCount));
        // Asks for this comment's replies. showComments and showNoComments are the view callbacks
        // that render a list or the empty state.
        mPresenter.loadComments(0, commentId);
        // Registers this activity so that CommentView's send action reaches onSend.
        mViewComment.setOnSendCommentClick(this);

    }

    @Override
    public void initView() {
        setPageTitle("评论详情");
        ImmersionBar.with(this).keyboardEnable(true).init();
        adapter = new CommentAdapter2(R.layout.item_my_comment_small);
        mRecyclerCommentManagementDetail.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerCommentManagementDetail.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Pull-to-refresh is off; on the refresh layout, only load-more on scroll stays enabled.
        mSmartRefreshCommentManagementDetail.setEnableRefresh(false);
        mSmartRefreshCommentManagementDetail.setEnableAutoLoadMore(true);
        mSmartRefreshCommentManagementDetail.setEnableOverScrollDrag(true);
        adapter.setOnItemChildClickListener(this);
        View view = LayoutInflater.from(this).inflate(R.layout.no_data_head, null);
        // no_data_head is added as a footer, so it sits after the reply rows.
        adapter.addFooterView(view);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_no_data, null);
        TextView noData = emptyView.findViewById(R.id.tv_no_data);
        noData.setText("暂无相关评论哦，快去评论吧");
        // The empty view appears only once showNoComments calls isUseEmpty(true); showComments
        // turns it off again.
        adapter.setEmptyView(emptyView);

    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void showMessage(String message) {
        // An exact match on "list" means a row like. The row flips locally: a row with upTime 4
        // and upDown 0 becomes 5 and 1, and a second like returns it to 4 and 0.
        if (message.equals("list")) {
            if (commentList.get(position).getUpDown() == 0) {
                commentList.get(position).setUpTime(commentList.get(position).getUpTime() + 1);
                commentList.get(position).setUpDown(1);
            } else {
                commentList.get(position).setUpTime(commentList.get(position).getUpTime() - 1);
                commentList.get(position).setUpDown(0);
            }
            // setData puts the edited row back at the same index so only that row is redrawn.
            adapter.setData(position, commentList.get(position));
        } else {
            // Any other message is taken as the header like: the count and icon flip, and event 3
            // is posted on the EventBus.
            toggleLike();
            EventBusUtils.post(new BaseEventBean<>(3));
        }
    }

    /**
     * Flips the like state and moves likeCount by one, so with likeCount 10 a like shows 11 and
     * toggling back shows 10 again.
     */
    private void toggleLike() {
        if (isLiked == 0) {
            isLiked = 1;
            likeCount++;
            tvLike.setText(String.valueOf(likeCount));
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.yidianzan), null, null, null);
        } else {
            isLiked = 0;
            likeCount--;
            tvLike.setText(String.valueOf(likeCount));
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.weidianzan), null, null, null);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // This uses contains, not the exact match in showMessage, so any message holding "list"
        // removes the row at position from both commentList and the adapter.
        if (message.contains("list")) {
            commentList.remove(position);
            adapter.notifyItemRemoved(position);
        }else {
            // Otherwise, posts event 2 and closes the top activity held by ActivityStack.
            EventBusUtils.post(new BaseEventBean<>(2));
            ActivityStack.getInstance().finishTop();
        }

    }

    @Override
    public void showComments(List<CommentManagementBean.ListBean> bean) {
        // Turns off the empty view and keeps the presenter's list as commentList, so row indexes
        // from the adapter are looked up in this list.
        adapter.isUseEmpty(false);
        this.commentList = bean;
        adapter.setNewData(bean);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped index is saved before the request because the result callbacks receive no
        // index. Delete and like both send the row's ID with the "list" tag.
        switch (view.getId()) {
            case R.id.selectCb:
                this.position = position;
                mPresenter.deleteComment("list",commentList.get(position).getID());
                break;
            case R.id.likeNum:
                this.position = position;
                mPresenter.likeComment("list", commentList.get(position).getID(), 1);
                break;
        }

    }

    @Override
    public void onSend(String text) {
        // Replies always go to the header comment's id, not to any tapped row.
        mPresenter.replyComment(commentId, text);

    }

    @OnClick({R.id.tv_like, R.id.tv_down, R.id.tv_more})
    public void onViewClicked(View view) {
        // Header actions use the "top" tag, so the callbacks handle them apart from row actions.
        switch (view.getId()) {
            case R.id.tv_down:
                mPresenter.deleteComment("top",commentId);
                break;
            case R.id.tv_like:
                mPresenter.likeComment("top", commentId, 1);
                break;
            case R.id.tv_more:
                // The report screen gets commentId, with videoId 0 and reportType 3. They are
                // wrapped under the key "ReportReasonListActivity", the same class-name style of
                // key this screen reads its own extras from.
                Bundle extras = new Bundle();
                extras.putInt("commentId", commentId);
                extras.putInt("videoId", 0);
                extras.putInt("reportType", 3);
                ActivityStack.getInstance().startActivityWithExtras(ReportReasonListActivity.class, extras,"ReportReasonListActivity");
                break;
        }
    }

    @Override
    public void showNoComments() {
        adapter.isUseEmpty(true);
    }

    @Override
    public void hideLoading() {
        // reply sent: close the keyboard, clear the input and reload the comments
        KeyboardUtils.hideKeyboard(this);
        mViewComment.clearInput();
        mPresenter.loadComments(0, commentId);
    }
}
