/*
 * Butter Knife binding that assigns LikeSmallVideoFragment's mRecyclerView from the view with id
 * mRecyclerView when constructed and sets it to null on unbind. A missing id fails when the
 * binding is created.
 */
package com.yk.yikeshipin.mvp.ui.fragment.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class LikeSmallVideoFragment_ViewBinding implements Unbinder {
  private LikeSmallVideoFragment target;

  @UiThread
  public LikeSmallVideoFragment_ViewBinding(LikeSmallVideoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeSmallVideoFragment target = this.target;
    // A null target means the bindings were already cleared, so calling unbind twice throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
  }
}
