/*
 * Binds ReportReasonListActivity's list and commit button from its inflated layout and forwards
 * debounced commit clicks to onViewClicked. The button view is both cast into the mBtnCommit field
 * and kept in commitView. This lets unbind clear the field and also detach the listener. unbind
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class ReportReasonListActivity_ViewBinding implements Unbinder {
  private ReportReasonListActivity target;

  private View commitView;

  @UiThread
  public ReportReasonListActivity_ViewBinding(final ReportReasonListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerReport = Utils.findRequiredViewAsType(source, R.id.mRecyclerReport, "field 'mRecyclerReport'", RecyclerView.class);
    // A single lookup serves both the field and the click method, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.mBtnCommit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.mBtnCommit, "field 'mBtnCommit'", Button.class);
    commitView = view;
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
    ReportReasonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerReport = null;
    // The field is cleared here, while the listener is detached through the separately kept
    // commitView.
    target.mBtnCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
