/*
 * Finds the tab strip and the pager for FollowAndFansActivity and stores them in its fields. There
 * are no click bindings, so unbind only clears the two fields, and it throws if called after an
 * earlier unbind.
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

public class FollowAndFansActivity_ViewBinding implements Unbinder {
  private FollowAndFansActivity target;

  @UiThread
  public FollowAndFansActivity_ViewBinding(FollowAndFansActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to a view of another type.
    target.mTabFollowFans = Utils.findRequiredViewAsType(source, R.id.tab_follow_fans, "field 'mTabFollowFans'", TabLayout.class);
    target.mViewpagerFollowFans = Utils.findRequiredViewAsType(source, R.id.viewpager_follow_fans, "field 'mViewpagerFollowFans'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAndFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabFollowFans = null;
    target.mViewpagerFollowFans = null;
  }
}
