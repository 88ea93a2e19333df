package com.yk.yikeshipin.mvp.ui.fragment.mainlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

/**
 * Binds the views and back-button click into the fragment.
 */
public class NewFullScreenSmallVideoDetailFragment_ViewBinding implements Unbinder {
  private NewFullScreenSmallVideoDetailFragment target;

  private View llBackView;

  @UiThread
  public NewFullScreenSmallVideoDetailFragment_ViewBinding(
      final NewFullScreenSmallVideoDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = c_2.c(source, R.id.srl_video, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshSmallVideo = c_2.c(source, R.id.refresh_small_video, "field 'mSmartRefreshSmallVideo'", SmartRefreshLayout.class);
    view = c_2.b(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = c_2.a(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    NewFullScreenSmallVideoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshSmallVideo = null;
    target.ll_back = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
