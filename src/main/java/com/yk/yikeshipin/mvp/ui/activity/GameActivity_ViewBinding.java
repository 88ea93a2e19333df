/*
 * Assigns the layout's web_view_game view to GameActivity.mWebViewGame on construction and clears
 * it on unbind. unbind throws if the binding was already cleared, and no click listeners are
 * involved.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.yk.yikeshipin.R;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target, View source) {
    this.target = target;

    // Throws at bind time if the view is missing or is not the com.tencent.smtt.sdk WebView type.
    target.mWebViewGame = Utils.findRequiredViewAsType(source, R.id.web_view_game, "field 'mWebViewGame'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity view = target;
    if (view == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    view.mWebViewGame = null;
  }
}
