/*
 * Wires ReportOtherReasonActivity's views from its inflated layout. The constructor finds the text
 * field and the list by id, casting each one to its field type, and sends commit-button clicks
 * through a debouncing listener to onViewClicked. unbind undoes this and may run only once; a
 * second call throws IllegalStateException.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class ReportOtherReasonActivity_ViewBinding implements Unbinder {
  private ReportOtherReasonActivity target;

  private View commitView;

  @UiThread
  public ReportOtherReasonActivity_ViewBinding(final ReportOtherReasonActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.mEdContent, "field 'mEdContent'", EditText.class);
    target.mRecyclerReportOther = Utils.findRequiredViewAsType(source, R.id.mRecyclerReportOther, "field 'mRecyclerReportOther'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mBtnCommit, "method 'onViewClicked'");
    // The button is kept here so that unbind can detach its listener later.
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
    ReportOtherReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdContent = null;
    target.mRecyclerReportOther = null;

    // Removing the listener drops the listener's reference to the target activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
