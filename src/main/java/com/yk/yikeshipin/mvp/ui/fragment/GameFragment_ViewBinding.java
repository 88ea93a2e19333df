/*
 * Binds the WebView, the background view and the swipe layout of GameFragment by id, then nulls
 * them on unbind. view_bg is looked up as a plain View with no cast, which is all the fragment
 * needs to change its visibility.
 */
package com.yk.yikeshipin.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.yk.yikeshipin.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  @UiThread
  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    target.mWebViewGame = Utils.findRequiredViewAsType(source, R.id.web_view_game, "field 'mWebViewGame'", WebView.class);
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.mSwipeGame = Utils.findRequiredViewAsType(source, R.id.swipe_game, "field 'mSwipeGame'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewGame = null;
    target.view_bg = null;
    target.mSwipeGame = null;
  }
}
