/*
 * Looks up the history list, its refresh layout and the bottom edit bar, and stores them in
 * LookVideoHistoryActivity's fields. Clicks there go through adapter and bar listeners, so nothing
 * is bound for clicks here. unbind clears the three fields once and throws if called again.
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

public class LookVideoHistoryActivity_ViewBinding implements Unbinder {
  private LookVideoHistoryActivity target;

  @UiThread
  public LookVideoHistoryActivity_ViewBinding(LookVideoHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another type, so the layout must
    // contain all three.
    target.mRecyclerLookHistory = Utils.findRequiredViewAsType(source, R.id.recycler_look_history, "field 'mRecyclerLookHistory'", RecyclerView.class);
    target.mSmartRefreshLookHistory = Utils.findRequiredViewAsType(source, R.id.smart_refresh_look_history, "field 'mSmartRefreshLookHistory'", SmartRefreshLayout.class);
    target.mEdBottom = Utils.findRequiredViewAsType(source, R.id.ed_bottom, "field 'mEdBottom'", EditVideoListBottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookVideoHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerLookHistory = null;
    target.mSmartRefreshLookHistory = null;
    target.mEdBottom = null;
  }
}
