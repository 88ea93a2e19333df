package com.yk.yikeshipin.mvp.ui.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

/**
 * Binds the three views by id onto the fragment's fields. unbind sets those fields back to null so
 * the fragment keeps no views after teardown.
 */
public class SearchUserListFragment_ViewBinding implements Unbinder {
  private SearchUserListFragment target;

  @UiThread
  public SearchUserListFragment_ViewBinding(SearchUserListFragment target, View source) {
    this.target = target;

    target.tvUserCount = c_2.c(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
    target.recyclerSearchUser = c_2.c(source, R.id.recycler_search_user, "field 'recyclerSearchUser'", RecyclerView.class);
    target.smartRefreshSearchUser = c_2.c(source, R.id.smartRefresh_search_user, "field 'smartRefreshSearchUser'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserCount = null;
    target.recyclerSearchUser = null;
    target.smartRefreshSearchUser = null;
  }
}
