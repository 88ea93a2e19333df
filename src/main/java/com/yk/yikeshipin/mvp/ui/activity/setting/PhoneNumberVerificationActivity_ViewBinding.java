/*
 * Binds PhoneNumberVerificationActivity's phone label, code field and get-code text to its fields.
 * Taps on the get-code text, back area and submit button go to onViewClicked through debouncing
 * listeners. Missing or mistyped views fail at lookup with a message naming the field or method.
 * The three clicked views are kept so unbind can detach their listeners after clearing the fields;
 * unbind throws on a second call.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class PhoneNumberVerificationActivity_ViewBinding implements Unbinder {
  private PhoneNumberVerificationActivity target;

  private View getCodeView;

  private View backView;

  private View submitView;

  @UiThread
  public PhoneNumberVerificationActivity_ViewBinding(final PhoneNumberVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIdInputCode = Utils.findRequiredViewAsType(source, R.id.id_input_code, "field 'mIdInputCode'", EditText.class);
    // Bound both as a field, which the activity passes to its countdown timer, and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_captcha, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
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
    PhoneNumberVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mIdInputCode = null;
    target.mTvGetCode = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
