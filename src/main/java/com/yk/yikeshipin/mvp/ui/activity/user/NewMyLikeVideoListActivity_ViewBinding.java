/*
 * Binds the refresh layout, the tab strip and the pager of NewMyLikeVideoListActivity's layout to
 * its fields, and sets them back to null on unbind.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class NewMyLikeVideoListActivity_ViewBinding implements Unbinder {
  private NewMyLikeVideoListActivity target;

  @UiThread
  public NewMyLikeVideoListActivity_ViewBinding(NewMyLikeVideoListActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is absent or the view has another type, and the quoted
    // field name appears in that error. The refresh layout is bound from smartRefresh_my_like into
    // mSmartRefreshLookHistory.
    target.mSmartRefreshLookHistory = Utils.findRequiredViewAsType(source, R.id.smartRefresh_my_like, "field 'mSmartRefreshLookHistory'", SmartRefreshLayout.class);
    target.mTabLayoutBrand = Utils.findRequiredViewAsType(source, R.id.tab_layout_brand, "field 'mTabLayoutBrand'", TabLayout.class);
    target.mViewpagerMyLike = Utils.findRequiredViewAsType(source, R.id.viewpager_my_like, "field 'mViewpagerMyLike'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyLikeVideoListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLookHistory = null;
    target.mTabLayoutBrand = null;
    target.mViewpagerMyLike = null;
  }
}
