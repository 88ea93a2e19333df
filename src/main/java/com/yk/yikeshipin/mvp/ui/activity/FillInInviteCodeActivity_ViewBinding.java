/*
 * Binds FillInInviteCodeActivity to its layout. The invite code EditText is assigned to its field.
 * The back and commit views have no fields and instead get debouncing listeners that call
 * onViewClicked. unbind clears the field, both listeners and the target, and throws if called
 * again.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class FillInInviteCodeActivity_ViewBinding implements Unbinder {
  private FillInInviteCodeActivity target;

  private View viewBack;

  private View viewCommit;

  @UiThread
  public FillInInviteCodeActivity_ViewBinding(final FillInInviteCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.idInputInviteCode = Utils.findRequiredViewAsType(source, R.id.id_input_invite_code, "field 'idInputInviteCode'", EditText.class);
    // Only the click is bound for this view, so it is kept in viewBack solely so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.id_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInInviteCodeActivity view = target;
    if (view == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target marks the binding as released, so any later unbind call hits the
    // IllegalStateException above.
    target = null;

    view.idInputInviteCode = null;

    // Removing the listeners drops their captured reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
