/*
 * Binds the list, the refresh layout and the count text of FollowAndFansUserFragment by id, and
 * nulls them on unbind. They must be bound before the fragment's initView, which configures the
 * first two, and before its loaders, which write the third.
 */
package com.yk.yikeshipin.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class FollowAndFansUserFragment_ViewBinding implements Unbinder {
  private FollowAndFansUserFragment target;

  @UiThread
  public FollowAndFansUserFragment_ViewBinding(FollowAndFansUserFragment target, View source) {
    this.target = target;

    target.mRecyclerFollowFans = Utils.findRequiredViewAsType(source, R.id.recycler_follow_fans, "field 'mRecyclerFollowFans'", RecyclerView.class);
    target.mSmartRefreshFollowFans = Utils.findRequiredViewAsType(source, R.id.smartRefresh_follow_fans, "field 'mSmartRefreshFollowFans'", SmartRefreshLayout.class);
    target.mTvFollowFansCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_fans_count, "field 'mTvFollowFansCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAndFansUserFragment target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerFollowFans = null;
    target.mSmartRefreshFollowFans = null;
    target.mTvFollowFansCount = null;
  }
}
