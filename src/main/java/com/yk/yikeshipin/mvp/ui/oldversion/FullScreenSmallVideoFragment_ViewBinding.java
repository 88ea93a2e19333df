/*
 * Binds the fragment's five views from the root view, looking each up by ID and casting it to its
 * field type; a missing view makes the lookup fail straight away. It also routes debounced clicks
 * on the back button to onViewClicked. unbind clears the fields and the click listener, and can
 * run only once.
 */
package com.yk.yikeshipin.mvp.ui.oldversion;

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
import com.yk.yikeshipin.view.gold.SmallAdVideoTimerView;
import com.yk.yikeshipin.view.gold.TimerSmallViewCircleView;

public class FullScreenSmallVideoFragment_ViewBinding implements Unbinder {
  private FullScreenSmallVideoFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View backView;

  @UiThread
  public FullScreenSmallVideoFragment_ViewBinding(final FullScreenSmallVideoFragment target,
                                                  View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.small_video_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshSmallVideo = Utils.findRequiredViewAsType(source, R.id.smart_refresh_small_video, "field 'mSmartRefreshSmallVideo'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.mTimerCircle = Utils.findRequiredViewAsType(source, R.id.timer_circle, "field 'mTimerCircle'", TimerSmallViewCircleView.class);

    target.mSmallAdVideo = Utils.findRequiredViewAsType(source, R.id.small_ad, "field 'mSmallAdVideo'", SmallAdVideoTimerView.class);
    backView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap finishes
    // the screen once.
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
    FullScreenSmallVideoFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshSmallVideo = null;
    target.ll_back = null;
    target.mTimerCircle = null;
    target.mSmallAdVideo = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
