/*
 * Binds the fragment's views and back-button click. The constructor finds each required view by
 * id, stores it in the fragment's fields and routes back-button clicks to onViewClicked through a
 * debounced listener. unbind clears those fields and the listener, and may run only once.
 */
package com.yk.yikeshipin.mvp.ui.fragment.mainlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class NewFullScreenSmallVideoDetailFragment_ViewBinding implements Unbinder {
  private NewFullScreenSmallVideoDetailFragment target;

  private View llBackView;

  @UiThread
  public NewFullScreenSmallVideoDetailFragment_ViewBinding(
      final NewFullScreenSmallVideoDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.srl_video, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshSmallVideo = Utils.findRequiredViewAsType(source, R.id.refresh_small_video, "field 'mSmartRefreshSmallVideo'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click method; castView checks the view's type
    // before assignment.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not close two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFullScreenSmallVideoDetailFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshSmallVideo = null;
    target.ll_back = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
