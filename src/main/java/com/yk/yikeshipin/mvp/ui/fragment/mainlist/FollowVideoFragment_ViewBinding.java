/*
 * Finds the fragment's required views by id, casts them into its fields, and attaches debounced
 * click listeners that forward to onViewClicked. The constructor must run on the UI thread after
 * the layout is inflated, and unbind() later clears the fragment's fields and both listeners.
 */
package com.yk.yikeshipin.mvp.ui.fragment.mainlist;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

/**
 * Binds the fragment's views and click handlers, and releases them in unbind().
 */
public class FollowVideoFragment_ViewBinding implements Unbinder {
  private FollowVideoFragment target;

  /**
   * The views with listeners are kept so unbind() can remove the listeners.
   */
  private View relNotLoginView;

  private View loginButtonView;

  @UiThread
  public FollowVideoFragment_ViewBinding(final FollowVideoFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerTvSeriesList = Utils.findRequiredViewAsType(source, R.id.recycler_tv_series_list, "field 'recyclerTvSeriesList'", RecyclerView.class);
    target.smartRefreshTvSeriesList = Utils.findRequiredViewAsType(source, R.id.smart_refresh_tv_series_list, "field 'smartRefreshTvSeriesList'", SmartRefreshLayout.class);
    // rel_not_login is both a field and a click target, so one lookup fills the field and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.rel_not_login, "field 'mRelNotLogin' and method 'onViewClicked'");
    target.mRelNotLogin = Utils.castView(view, R.id.rel_not_login, "field 'mRelNotLogin'", RelativeLayout.class);
    relNotLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btn_login has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowVideoFragment target = this.target;
    // Unbinding twice throws, so unbind() must run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from holding views after unbind.
    target.recyclerTvSeriesList = null;
    target.smartRefreshTvSeriesList = null;
    target.mRelNotLogin = null;

    relNotLoginView.setOnClickListener(null);
    relNotLoginView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
