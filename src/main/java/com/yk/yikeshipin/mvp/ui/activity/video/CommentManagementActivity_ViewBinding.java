/*
 * Binds CommentManagementActivity's comment list and refresh layout from its inflated layout by
 * id, casting each one to its field type. No click listeners are set here, because row actions
 * reach the activity through the adapter's listeners. unbind therefore only nulls the two fields,
 * and it throws IllegalStateException if it has already run.
 */
package com.yk.yikeshipin.mvp.ui.activity.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class CommentManagementActivity_ViewBinding implements Unbinder {
  private CommentManagementActivity target;

  @UiThread
  public CommentManagementActivity_ViewBinding(CommentManagementActivity target, View source) {
    this.target = target;

    target.mRecyclerCommentManagement = Utils.findRequiredViewAsType(source, R.id.mRecyclerCommentManagement, "field 'mRecyclerCommentManagement'", RecyclerView.class);
    target.mSmartRefreshCommentManagement = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshCommentManagement, "field 'mSmartRefreshCommentManagement'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRecyclerCommentManagement = null;
    target.mSmartRefreshCommentManagement = null;
  }
}
