/*
 * Butter Knife binding that assigns the tab bar, pager and gold button to FindFragment's fields
 * and routes clicks on the gold button and the search view to onViewClicked. unbind clears the
 * fields and removes both click listeners.
 */
package com.yk.yikeshipin.mvp.ui.fragment.mainlist;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.yk.yikeshipin.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners.
   */
  private View btnToGoldView;

  private View findSearchView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.tabVideo = Utils.findRequiredViewAsType(source, R.id.tabVideo, "field 'tabVideo'", TabLayout.class);
    target.viewpagerVideo = Utils.findRequiredViewAsType(source, R.id.viewpagerVideo, "field 'viewpagerVideo'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_to_gold, "field 'btn_to_gold' and method 'onViewClicked'");
    target.btn_to_gold = Utils.castView(view, R.id.btn_to_gold, "field 'btn_to_gold'", ImageView.class);
    btnToGoldView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one before calling the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only looked up for its click handler and is not assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.tv_find_search, "method 'onViewClicked'");
    findSearchView = view;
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
    FindFragment target = this.target;
    // Bindings can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabVideo = null;
    target.viewpagerVideo = null;
    target.btn_to_gold = null;

    // Removing the listeners stops any later click from reaching a fragment whose views are
    // already unbound.
    btnToGoldView.setOnClickListener(null);
    btnToGoldView = null;
    findSearchView.setOnClickListener(null);
    findSearchView = null;
  }
}
