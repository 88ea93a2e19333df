/*
 * Butter Knife binding that assigns PersonalShortVideoFragment's mRecyclerPersonalShort from the
 * view with id mRecycler_personal_short when constructed and sets it to null on unbind. The lookup
 * is required, so a layout without that id fails at bind time.
 */
package com.yk.yikeshipin.mvp.ui.fragment.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class PersonalShortVideoFragment_ViewBinding implements Unbinder {
  private PersonalShortVideoFragment target;

  @UiThread
  public PersonalShortVideoFragment_ViewBinding(PersonalShortVideoFragment target, View source) {
    this.target = target;

    target.mRecyclerPersonalShort = Utils.findRequiredViewAsType(source, R.id.mRecycler_personal_short, "field 'mRecyclerPersonalShort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalShortVideoFragment target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerPersonalShort = null;
  }
}
