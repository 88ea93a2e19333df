/*
 * Binds the views of CommentManagementDetailActivity by id and routes clicks on tv_like, tv_down
 * and tv_more to its onViewClicked. The constructor fills the activity's fields and keeps the
 * three clickable views in fields of its own. unbind nulls the activity's fields and detaches
 * those listeners; it may run only once per binding, because a second call throws
 * IllegalStateException.
 */
package com.yk.yikeshipin.mvp.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.view.CommentView;

public class CommentManagementDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private CommentManagementDetailActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them: tv_like, tv_down and
     * tv_more, in that order.
     */
    private View view2131231593;
    private View view2131231548;
    private View view2131231622;

    @UiThread
    public CommentManagementDetailActivity_ViewBinding(CommentManagementDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is missing from source or the view is
        // not of the given class, so a layout mismatch fails here at bind time.
        target.mRecyclerCommentManagementDetail = Utils.findRequiredViewAsType(source, R.id.recycler_comment_management_detail, "field 'mRecyclerCommentManagementDetail'", RecyclerView.class);
        target.mSmartRefreshCommentManagementDetail = Utils.findRequiredViewAsType(source, R.id.smart_refresh_comment_management_detail, "field 'mSmartRefreshCommentManagementDetail'", SmartRefreshLayout.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivImageCover = Utils.findRequiredViewAsType(source, R.id.iv_image_cover, "field 'ivImageCover'", ImageView.class);
        // tv_like is both a field and a click target, so it is found once, cast to TextView, and
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
        target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
        view2131231593 = view;
        // ButterKnife's DebouncingOnClickListener ignores a further click until the current one
        // has been handled, so quick repeated taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mViewComment = Utils.findRequiredViewAsType(source, R.id.view_comment, "field 'mViewComment'", CommentView.class);
        // tv_down and tv_more have no field in the activity; they are only click targets.
        view = Utils.findRequiredView(source, R.id.tv_down, "method 'onViewClicked'");
        view2131231548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
        view2131231622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentManagementDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any later unbind hits the check above.
        this.target = null;

        target.mRecyclerCommentManagementDetail = null;
        target.mSmartRefreshCommentManagementDetail = null;
        target.ivPhoto = null;
        target.tvUserName = null;
        target.tvContent = null;
        target.tvTime = null;
        target.ivImageCover = null;
        target.tvLike = null;
        target.mViewComment = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view2131231593.setOnClickListener(null);
        view2131231593 = null;
        view2131231548.setOnClickListener(null);
        view2131231548 = null;
        view2131231622.setOnClickListener(null);
        view2131231622 = null;
    }
}
