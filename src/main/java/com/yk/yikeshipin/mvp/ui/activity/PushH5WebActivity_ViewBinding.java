/*
 * Binds PushH5WebActivity's web view field and routes clicks on the ll_back view to onViewClicked.
 * unbind clears the field and the listener, and throws if the bindings were already cleared.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.view.LollipopFixedWebView;

public class PushH5WebActivity_ViewBinding implements Unbinder {
  private PushH5WebActivity target;

  private View viewLlBack;

  @UiThread
  public PushH5WebActivity_ViewBinding(final PushH5WebActivity target, View source) {
    this.target = target;

    View view;
    target.webViewAgreement = Utils.findRequiredViewAsType(source, R.id.webViewAgreement, "field 'webViewAgreement'", LollipopFixedWebView.class);
    // The back view is bound only for its click, so no field is set on the target. Its reference
    // is kept here solely so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushH5WebActivity target = this.target;
    // A second unbind call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewAgreement = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
