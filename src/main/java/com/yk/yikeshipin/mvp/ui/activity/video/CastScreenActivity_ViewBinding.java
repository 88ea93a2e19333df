/*
 * Binds CastScreenActivity's list, web view, title-bar image and empty-text views from its
 * inflated layout. It also sends debounced clicks on the refresh and back views to onViewClicked.
 * Both clickable views are kept in fields so that unbind can detach their listeners after it nulls
 * the four view fields. A second call to unbind throws IllegalStateException.
 */
package com.yk.yikeshipin.mvp.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.view.LollipopFixedWebView;

public class CastScreenActivity_ViewBinding implements Unbinder {
  private CastScreenActivity target;

  private View refreshView;

  private View backView;

  @UiThread
  public CastScreenActivity_ViewBinding(final CastScreenActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerCastScreen = Utils.findRequiredViewAsType(source, R.id.mRecyclerCastScreen, "field 'mRecyclerCastScreen'", RecyclerView.class);
    target.mWebCastScreen = Utils.findRequiredViewAsType(source, R.id.mWebCastScreen, "field 'mWebCastScreen'", LollipopFixedWebView.class);
    // The view with id mTvRightTextBase is cast to ImageView, so findRequiredViewAsType fails if
    // the layout holds a different view type under that id.
    target.mTvRightTextBase = Utils.findRequiredViewAsType(source, R.id.mTvRightTextBase, "field 'mTvRightTextBase'", ImageView.class);
    target.mTvEmptyView = Utils.findRequiredViewAsType(source, R.id.mTvEmptyView, "field 'mTvEmptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvRefresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The local view variable is reused here, so each clickable view must be saved to its own
    // field right after its lookup.
    view = Utils.findRequiredView(source, R.id.mIvBackBase, "method 'onViewClicked'");
    backView = view;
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
    CastScreenActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerCastScreen = null;
    target.mWebCastScreen = null;
    target.mTvRightTextBase = null;
    target.mTvEmptyView = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
