/*
 * Fills the local video screen's recycler and refresh-layout fields from its root view at
 * construction, and empties them in unbind so the binding no longer refers to the activity.
 */
package com.yk.yikeshipin.mvp.ui.activity.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class LocalVideoListActivity_ViewBinding implements Unbinder {
  private LocalVideoListActivity target;

  @UiThread
  public LocalVideoListActivity_ViewBinding(LocalVideoListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type ends binding with an exception that names the field.
    target.mRecyclerLocalList = Utils.findRequiredViewAsType(source, R.id.recyclerLocalList, "field 'mRecyclerLocalList'", RecyclerView.class);
    target.mSmartRefreshLocal = Utils.findRequiredViewAsType(source, R.id.smartRefreshLocal, "field 'mSmartRefreshLocal'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.mRecyclerLocalList = null;
    target.mSmartRefreshLocal = null;
  }
}
