/*
 * Wires ChangeDecActivity's back area, title-right text and edit field to its fields, and sends
 * taps on the first two to its onViewClicked. The constructor looks up each view by id in the
 * given root, failing with an error that names the field if the view is missing or of the wrong
 * type. It keeps each clicked view so unbind can detach its listener. unbind clears the activity's
 * fields and listeners and may run only once per binding.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class ChangeDecActivity_ViewBinding implements Unbinder {
  private ChangeDecActivity target;

  private View llBackView;

  private View tvTitleRightView;

  @UiThread
  public ChangeDecActivity_ViewBinding(final ChangeDecActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // A debouncing listener ignores closely repeated taps, so one quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edDec = Utils.findRequiredViewAsType(source, R.id.ed_dec, "field 'edDec'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDecActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitleRight = null;
    target.edDec = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
