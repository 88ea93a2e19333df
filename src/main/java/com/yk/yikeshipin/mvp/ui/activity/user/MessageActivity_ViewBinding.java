/*
 * Wires the tab strip and the pager of MessageActivity's layout into its fields, and clears those
 * fields again on unbind.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.yk.yikeshipin.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the source view or the view has another
    // type, and the quoted text names the field in that error.
    target.tabMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'tabMessage'", TabLayout.class);
    target.viewpagerMessage = Utils.findRequiredViewAsType(source, R.id.viewpager_message, "field 'viewpagerMessage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMessage = null;
    target.viewpagerMessage = null;
  }
}
