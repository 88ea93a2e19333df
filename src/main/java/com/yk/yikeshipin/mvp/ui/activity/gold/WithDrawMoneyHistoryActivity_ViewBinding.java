/*
 * Attaches a withdrawal-history activity to its inflated layout: the constructor finds the list
 * and the refresh container in the given root view and stores them in the activity's fields, and
 * unbind nulls those fields and forgets the activity.
 */
package com.yk.yikeshipin.mvp.ui.activity.gold;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class WithDrawMoneyHistoryActivity_ViewBinding implements Unbinder {
  private WithDrawMoneyHistoryActivity target;

  @UiThread
  public WithDrawMoneyHistoryActivity_ViewBinding(WithDrawMoneyHistoryActivity target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing from source or the view found
    // there is of another type.
    target.mRecyclerWithdrawHistory = Utils.findRequiredViewAsType(source, R.id.recyclerWithdrawHistory, "field 'mRecyclerWithdrawHistory'", RecyclerView.class);
    target.mSmartRefreshWithdrawHistory = Utils.findRequiredViewAsType(source, R.id.smartRefreshWithdrawHistory, "field 'mSmartRefreshWithdrawHistory'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawMoneyHistoryActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerWithdrawHistory = null;
    target.mSmartRefreshWithdrawHistory = null;
  }
}
