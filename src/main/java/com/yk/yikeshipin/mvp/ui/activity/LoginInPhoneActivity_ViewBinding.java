/*
 * Connects LoginInPhoneActivity to its layout. Six views are assigned to fields, and six get
 * debouncing listeners that all call onViewClicked, which branches on the view id. The get-code
 * and commit views are both fields and click targets. Back, close and the two agreement links are
 * click-only and are kept in private fields just so unbind can detach them. unbind clears every
 * field and listener and then refuses a second call.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class LoginInPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: set in the constructor and nulled by unbind.
   */
  private LoginInPhoneActivity target;

  private View viewGetCode;

  private View viewCommit;

  private View viewBack;

  private View viewLoginClose;

  private View viewUserAgreement;

  private View viewPrivatePolicy;

  @UiThread
  public LoginInPhoneActivity_ViewBinding(final LoginInPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mIdInputPhone = Utils.findRequiredViewAsType(source, R.id.id_input_phone, "field 'mIdInputPhone'", EditText.class);
    target.mIdInputCode = Utils.findRequiredViewAsType(source, R.id.id_input_code, "field 'mIdInputCode'", EditText.class);
    // One findRequiredView lookup serves both the field and the listener; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.id_tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.id_tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.id_tv_commit, "field 'mTvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdInviteCode = Utils.findRequiredViewAsType(source, R.id.ed_invite_code, "field 'mEdInviteCode'", EditText.class);
    // line is bound as a plain View with no type check, since initView only toggles its
    // visibility.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // Neither back nor close has a field; onViewClicked handles both ids the same way, by closing
    // the top activity.
    view = Utils.findRequiredView(source, R.id.id_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_close, "method 'onViewClicked'");
    viewLoginClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two agreement links both open UserAgreementActivity, each with a different url from
    // UserSettings.
    view = Utils.findRequiredView(source, R.id.id_my_fragment_user_agreement_tv, "method 'onViewClicked'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_my_fragment_private_policy_tv, "method 'onViewClicked'");
    viewPrivatePolicy = view;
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
    LoginInPhoneActivity view = target;
    if (view == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks the binding as released for the check above.
    target = null;

    view.mIdInputPhone = null;
    view.mIdInputCode = null;
    view.mTvGetCode = null;
    view.mTvCommit = null;
    view.mEdInviteCode = null;
    view.line = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer call into it.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLoginClose.setOnClickListener(null);
    viewLoginClose = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivatePolicy.setOnClickListener(null);
    viewPrivatePolicy = null;
  }
}
