/*
 * Connects the settings layout to SettingActivity. The constructor looks up each required view by
 * id, stores the four annotated views in the activity's fields and gives nine views a click
 * listener that calls onViewClicked. Each clickable view is also kept in a private field so that
 * unbind can later remove its listener. unbind may run only once: a second call finds target null
 * and throws.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SettingActivity target;

  /**
   * Each of these view fields holds one clickable view so that unbind can detach its listener.
   */
  private View view2131231176;

  private View view2131231632;

  private View view2131231175;

  private View view2131231187;

  private View view2131230995;

  private View view2131231211;

  private View view2131231180;

  private View view2131231200;

  private View view2131231198;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text argument names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.rel_AccountNumber, "field 'mRelAccountNumber' and method 'onViewClicked'");
    target.mRelAccountNumber = Utils.castView(view, R.id.rel_AccountNumber, "field 'mRelAccountNumber'", RelativeLayout.class);
    view2131231176 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signOut, "field 'mTvSignOut' and method 'onViewClicked'");
    target.mTvSignOut = Utils.castView(view, R.id.tv_signOut, "field 'mTvSignOut'", TextView.class);
    view2131231632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version label has no click handler, so it is only looked up and cast.
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_Logout, "field 'rel_Logout' and method 'onViewClicked'");
    target.rel_Logout = Utils.castView(view, R.id.rel_Logout, "field 'rel_Logout'", RelativeLayout.class);
    view2131231175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row and the ones after it are bound only for clicks; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.rel_agreement, "method 'onViewClicked'");
    view2131231187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gologin_back, "method 'onViewClicked'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_set_msgNotification, "method 'onViewClicked'");
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    view2131231180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update, "method 'onViewClicked'");
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_user_privacy_policy, "method 'onViewClicked'");
    view2131231198 = view;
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
    SettingActivity target = this.target;
    // Stops a second unbind from running against a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means any later unbind call fails at once.
    this.target = null;

    target.mRelAccountNumber = null;
    target.mTvSignOut = null;
    target.tv_app_version = null;
    target.rel_Logout = null;

    // Removing each listener drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231632.setOnClickListener(null);
    view2131231632 = null;
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
  }
}
