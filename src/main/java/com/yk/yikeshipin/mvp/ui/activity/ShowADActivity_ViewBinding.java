/*
 * Assigns ShowADActivity's ad container and its two skip text views. It adds no click listeners,
 * because the activity sets its own skip handler in initView. unbind nulls the three fields and
 * throws on a second call.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class ShowADActivity_ViewBinding implements Unbinder {
  private ShowADActivity target;

  @UiThread
  public ShowADActivity_ViewBinding(ShowADActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class.
    target.mLlAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'mLlAd'", FrameLayout.class);
    target.skip_view = Utils.findRequiredViewAsType(source, R.id.skipView, "field 'skip_view'", TextView.class);
    target.skip_view_click = Utils.findRequiredViewAsType(source, R.id.skipViewClick, "field 'skip_view_click'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowADActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAd = null;
    target.skip_view = null;
    target.skip_view_click = null;
  }
}
