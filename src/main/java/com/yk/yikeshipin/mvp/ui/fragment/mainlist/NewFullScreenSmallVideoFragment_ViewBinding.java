/*
 * Connects the views of NewFullScreenSmallVideoFragment's layout to the fragment's fields and
 * sends clicks on the error view, the game icon and the reload text to the fragment's single
 * onViewClicked method. The constructor looks up each id in the given source view, assigns the
 * typed view to the fragment and attaches the click listeners. It keeps the three clickable views
 * in its own fields so that unbind can detach their listeners after it has nulled the fragment's
 * fields. One instance serves one inflated layout, and unbind may run only once.
 */
package com.yk.yikeshipin.mvp.ui.fragment.mainlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
   * Kept only so that unbind can remove this view's listener. The fragment's own ll_error_view
   * field is cleared separately.
   */
  private View errorClickView;

  private View gameClickView;

  /**
   * Holds the tv_reload view. It has no field on the fragment and exists here only so its listener
   * can be detached.
   */
  private View footerClickView;

  @UiThread
  public NewFullScreenSmallVideoFragment_ViewBinding(final NewFullScreenSmallVideoFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. The quoted text names the failing field in that exception.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshSmallVideo =  Utils.findRequiredViewAsType(source, R.id.smartRefresh_small_video, "field 'mSmartRefreshSmallVideo'", SwipeRefreshLayout.class);
    target.ll_back =  Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.mTimerCircle =  Utils.findRequiredViewAsType(source, R.id.timer_circle, "field 'mTimerCircle'", TimerSmallViewCircleView.class);
    target.mSmallAdVideo =  Utils.findRequiredViewAsType(source, R.id.small_ad_video, "field 'mSmallAdVideo'", SmallAdVideoTimerView.class);
    // Looked up untyped first because the same view is both stored as a field and given a click
    // handler.
    View view = Utils.findRequiredView(source, R.id.ll_error_view, "field 'll_error_view' and method 'onViewClicked'");
    target.ll_error_view = Utils.castView(view, R.id.ll_error_view, "field 'll_error_view'", RelativeLayout.class);
    errorClickView = view;
    // The debouncing listener from ButterKnife ignores a second tap that arrives before the first
    // has been dispatched. The clicked view is passed through so the shared handler can tell the
    // three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game, "field 'iv_game' and method 'onViewClicked'");
    target.iv_game = Utils.castView(view, R.id.iv_game, "field 'iv_game'", ImageView.class);
    gameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a click target. Unlike the two views above, it is not assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onViewClicked'");
    footerClickView = view;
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
    NewFullScreenSmallVideoFragment target = this.target;
    // A second unbind throws here. Clearing this.target first means the binding no longer refers
    // to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshSmallVideo = null;
    target.ll_back = null;
    target.mTimerCircle = null;
    target.mSmallAdVideo = null;
    target.ll_error_view = null;
    target.iv_game = null;

    // Removing the anonymous listeners drops their captured reference to the fragment from views
    // that may outlive it.
    errorClickView.setOnClickListener(null);
    errorClickView = null;
    gameClickView.setOnClickListener(null);
    gameClickView = null;
    footerClickView.setOnClickListener(null);
    footerClickView = null;
  }
}
