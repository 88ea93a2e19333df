/*
 * Assigns TVSeriesFragment's recycler and refresh-layout fields from the inflated layout, and
 * nulls them again in unbind. The constructor throws if either id is missing or holds a view of
 * another class. After unbind the fragment must not use those two fields.
 */
package com.yk.yikeshipin.mvp.ui.fragment.mainlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class TVSeriesFragment_ViewBinding implements Unbinder {
  private TVSeriesFragment target;

  @UiThread
  public TVSeriesFragment_ViewBinding(TVSeriesFragment target, View source) {
    this.target = target;

    target.recyclerTvSeriesList =  Utils.findRequiredViewAsType(source, R.id.recycler_tv_series_list, "field 'recyclerTvSeriesList'", RecyclerView.class);
    target.smartRefreshTvSeriesList =  Utils.findRequiredViewAsType(source, R.id.smartRefresh_tv_series_list, "field 'smartRefreshTvSeriesList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVSeriesFragment target = this.target;
    // A second unbind throws. Nulling this.target first drops the binding's hold on the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerTvSeriesList = null;
    target.smartRefreshTvSeriesList = null;
  }
}
