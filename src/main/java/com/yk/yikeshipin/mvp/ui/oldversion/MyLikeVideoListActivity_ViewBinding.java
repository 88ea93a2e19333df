/*
 * Binds the activity's RecyclerView and refresh layout by ID, and fails at once if either view is
 * missing. unbind clears both fields and may run only once.
 */
package com.yk.yikeshipin.mvp.ui.oldversion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class MyLikeVideoListActivity_ViewBinding implements Unbinder {
  private MyLikeVideoListActivity target;

  @UiThread
  public MyLikeVideoListActivity_ViewBinding(MyLikeVideoListActivity target, View source) {
    this.target = target;

    target.mRecyclerLookHistory = Utils.findRequiredViewAsType(source, R.id.recycler_look_history, "field 'mRecyclerLookHistory'", RecyclerView.class);
    target.mSmartRefreshLookHistory = Utils.findRequiredViewAsType(source, R.id.smart_refresh_look_history, "field 'mSmartRefreshLookHistory'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeVideoListActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerLookHistory = null;
    target.mSmartRefreshLookHistory = null;
  }
}
