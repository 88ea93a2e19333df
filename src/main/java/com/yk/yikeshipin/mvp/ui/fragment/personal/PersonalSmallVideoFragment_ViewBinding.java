/*
 * Butter Knife binding that assigns PersonalSmallVideoFragment's mRecyclerView from the view with
 * id mRecycler_personal_short when constructed and sets it back to null on unbind. A layout
 * without that id fails when the binding is created.
 */
package com.yk.yikeshipin.mvp.ui.fragment.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class PersonalSmallVideoFragment_ViewBinding implements Unbinder {
  private PersonalSmallVideoFragment target;

  @UiThread
  public PersonalSmallVideoFragment_ViewBinding(PersonalSmallVideoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecycler_personal_short, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSmallVideoFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
  }
}
