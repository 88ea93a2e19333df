/*
 * Connects SearchUserListFragment's three annotated view fields to views found by id in the
 * inflated layout, and clears them again on unbind. It must be built before the fragment touches
 * those fields, and unbind can run only once.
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

public class SearchUserListFragment_ViewBinding implements Unbinder {
  private SearchUserListFragment target;

  @UiThread
  public SearchUserListFragment_ViewBinding(SearchUserListFragment target, View source) {
    this.target = target;

    // Finds the view by id and casts it to the given class; the text names the field in the error
    // raised if the view is missing or of the wrong type.
    target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
    target.recyclerSearchUser = Utils.findRequiredViewAsType(source, R.id.recycler_search_user, "field 'recyclerSearchUser'", RecyclerView.class);
    target.smartRefreshSearchUser = Utils.findRequiredViewAsType(source, R.id.smartRefresh_search_user, "field 'smartRefreshSearchUser'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserListFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the fragment is no longer reachable
    // from this object.
    this.target = null;

    target.tvUserCount = null;
    target.recyclerSearchUser = null;
    target.smartRefreshSearchUser = null;
  }
}
