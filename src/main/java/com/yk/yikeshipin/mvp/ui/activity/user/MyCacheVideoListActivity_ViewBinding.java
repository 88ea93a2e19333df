/*
 * Binds the recycler list, the refresh layout and the edit bottom bar of
 * MyCacheVideoListActivity's layout to its annotated fields, and sets them back to null on unbind.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.view.item.EditVideoListBottomView;

public class MyCacheVideoListActivity_ViewBinding implements Unbinder {
  private MyCacheVideoListActivity target;

  @UiThread
  public MyCacheVideoListActivity_ViewBinding(MyCacheVideoListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with the quoted field name, so the layout
    // must keep all three ids.
    target.mRecyclerLookHistory = Utils.findRequiredViewAsType(source, R.id.recycler_look_history, "field 'mRecyclerLookHistory'", RecyclerView.class);
    target.mSmartRefreshLookHistory = Utils.findRequiredViewAsType(source, R.id.smartRefresh_look_history, "field 'mSmartRefreshLookHistory'", SmartRefreshLayout.class);
    target.mEdBottom = Utils.findRequiredViewAsType(source, R.id.ed_bottom, "field 'mEdBottom'", EditVideoListBottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCacheVideoListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerLookHistory = null;
    target.mSmartRefreshLookHistory = null;
    target.mEdBottom = null;
  }
}
