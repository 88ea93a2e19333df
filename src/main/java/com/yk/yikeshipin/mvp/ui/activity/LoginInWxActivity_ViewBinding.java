/*
 * ButterKnife binder for LoginInWxActivity. The constructor looks up five views in source, keeps
 * each one in a field and routes its clicks to target.onViewClicked. unbind detaches those
 * listeners and drops every reference, and it may run only once.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class LoginInWxActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the marker that the bindings are already
   * cleared.
   */
  private LoginInWxActivity target;

  /**
   * The five view fields exist only so unbind can remove the listeners later.
   */
  private View closeView;

  private View wxLoginView;

  private View phoneLoginView;

  private View customerProtocolView;

  private View userProtocolView;

  @UiThread
  public LoginInWxActivity_ViewBinding(final LoginInWxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string appears
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // DebouncingOnClickListener drops a click that follows another right away, so a quick double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for the WeChat login button: store the view, then forward debounced clicks to
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'onViewClicked'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_login, "method 'onViewClicked'");
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_protocol, "method 'onViewClicked'");
    customerProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    userProtocolView = view;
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
    // A second unbind call fails here because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener releases the anonymous listener that captured target, so the views no
    // longer point at the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    customerProtocolView.setOnClickListener(null);
    customerProtocolView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
  }
}
