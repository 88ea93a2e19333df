/*
 * Connects SearchVideoListFragment's list, refresh layout and count text fields to views found by
 * id in the inflated layout, and clears them on unbind. The lookups fail if a view is missing or
 * of the wrong type, and unbind is allowed only once.
 */
package com.yk.yikeshipin.mvp.ui.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class SearchVideoListFragment_ViewBinding implements Unbinder {
  private SearchVideoListFragment target;

  @UiThread
  public SearchVideoListFragment_ViewBinding(SearchVideoListFragment target, View source) {
    this.target = target;

    // Each lookup casts to the stated class; the quoted field name appears in the error if the id
    // is absent or the type doesn't match.
    target.recyclerVideoList = Utils.findRequiredViewAsType(source, R.id.recycler_video_list, "field 'recyclerVideoList'", RecyclerView.class);
    target.mSmartRefreshSearchVideo = Utils.findRequiredViewAsType(source, R.id.smartRefresh_search_video, "field 'mSmartRefreshSearchVideo'", SmartRefreshLayout.class);
    target.mTvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'mTvVideoCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoListFragment target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.recyclerVideoList = null;
    target.mSmartRefreshSearchVideo = null;
    target.mTvVideoCount = null;
  }
}
