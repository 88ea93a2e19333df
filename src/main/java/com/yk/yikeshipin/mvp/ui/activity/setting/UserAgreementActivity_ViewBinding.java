/*
 * Binds the agreement layout. The WebView is stored in webViewAgreement, and the back arrow gets a
 * debounced click listener that calls onViewClicked. unbind clears the field and the listener, and
 * throws if it is run a second time.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  private View view2131230995;

  @UiThread
  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks webView_agreement or if that view is not a WebView.
    target.webViewAgreement = Utils.findRequiredViewAsType(source, R.id.webView_agreement, "field 'webViewAgreement'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_gologin_back, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener, which holds a reference to the activity.
    view2131230995 = view;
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
    UserAgreementActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewAgreement = null;

    view2131230995.setOnClickListener(null);
    view2131230995 = null;
  }
}
