/*
 * Butter Knife binding that assigns LikeShortVideoFragment's mRecycler from the view with id
 * mRecyclerView when constructed and sets it back to null on unbind. The lookup is required, so a
 * layout without that id fails at bind time.
 */
package com.yk.yikeshipin.mvp.ui.fragment.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class LikeShortVideoFragment_ViewBinding implements Unbinder {
  private LikeShortVideoFragment target;

  @UiThread
  public LikeShortVideoFragment_ViewBinding(LikeShortVideoFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeShortVideoFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecycler = null;
  }
}
