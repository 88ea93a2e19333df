/*
 * Butter Knife binding that looks up the fragment's RecyclerView and refresh layout inside the
 * inflated view and assigns them to its fields, then clears those fields again on unbind.
 */
package com.yk.yikeshipin.mvp.ui.fragment.mainlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class DKShortVideoFragment_ViewBinding implements Unbinder {
  private DKShortVideoFragment target;

  @UiThread
  public DKShortVideoFragment_ViewBinding(DKShortVideoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshTvSeriesList = Utils.findRequiredViewAsType(source, R.id.smartRefreshTvSeriesList, "field 'mSmartRefreshTvSeriesList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DKShortVideoFragment target = this.target;
    // Bindings can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so a repeated call reaches the
    // check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshTvSeriesList = null;
  }
}
