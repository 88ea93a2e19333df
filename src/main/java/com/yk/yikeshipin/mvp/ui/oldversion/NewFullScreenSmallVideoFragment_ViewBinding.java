/*
 * ButterKnife view binding for the fragment. The constructor looks up views by id into the
 * fragment's fields and wires ll_back to onViewClicked, and unbind clears those fields and the
 * click listener.
 */
package com.yk.yikeshipin.mvp.ui.oldversion;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.view.gold.SmallAdVideoTimerView;
import com.yk.yikeshipin.view.gold.TimerSmallViewCircleView;

public class NewFullScreenSmallVideoFragment_ViewBinding implements Unbinder {
  private NewFullScreenSmallVideoFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View llBackView;

  @UiThread
  public NewFullScreenSmallVideoFragment_ViewBinding(final NewFullScreenSmallVideoFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshSmallVideo = Utils.findRequiredViewAsType(source, R.id.smartRefresh_small_video, "field 'mSmartRefreshSmallVideo'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
    // before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTimerCircle = Utils.findRequiredViewAsType(source, R.id.timer_cir, "field 'mTimerCircle'", TimerSmallViewCircleView.class);
    target.mSmallAdVideo = Utils.findRequiredViewAsType(source, R.id.small_ad_video, "field 'mSmallAdVideo'", SmallAdVideoTimerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFullScreenSmallVideoFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshSmallVideo = null;
    target.ll_back = null;
    target.mTimerCircle = null;
    target.mSmallAdVideo = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
