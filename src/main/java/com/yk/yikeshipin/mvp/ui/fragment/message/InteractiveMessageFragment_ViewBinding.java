/*
 * Assigns InteractiveMessageFragment's recycler and refresh-layout fields from the inflated
 * layout, and nulls them in unbind. Lookup throws when either id is absent or has the wrong view
 * class. The fragment must not touch those fields after unbind.
 */
package com.yk.yikeshipin.mvp.ui.fragment.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class InteractiveMessageFragment_ViewBinding implements Unbinder {
  private InteractiveMessageFragment target;

  @UiThread
  public InteractiveMessageFragment_ViewBinding(InteractiveMessageFragment target, View source) {
    this.target = target;

    target.mRecyclerMessageInteractive = Utils.findRequiredViewAsType(source, R.id.recycler_message_interactive, "field 'mRecyclerMessageInteractive'", RecyclerView.class);
    target.mSmartRefreshMessageInteractive = Utils.findRequiredViewAsType(source, R.id.smartRefresh_message_interactive, "field 'mSmartRefreshMessageInteractive'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveMessageFragment target = this.target;
    // Guards against a second unbind. Clearing this.target first releases the fragment from this
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerMessageInteractive = null;
    target.mSmartRefreshMessageInteractive = null;
  }
}
