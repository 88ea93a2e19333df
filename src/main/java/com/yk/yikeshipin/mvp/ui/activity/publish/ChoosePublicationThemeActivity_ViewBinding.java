/*
 * Attaches the theme chooser to its layout by looking up its list and refresh container in the
 * root view, and detaches it again in unbind by clearing those fields and the stored activity.
 */
package com.yk.yikeshipin.mvp.ui.activity.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class ChoosePublicationThemeActivity_ViewBinding implements Unbinder {
  private ChoosePublicationThemeActivity target;

  @UiThread
  public ChoosePublicationThemeActivity_ViewBinding(ChoosePublicationThemeActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws, citing the quoted field, when the id is absent or the view has
    // a different class.
    target.mRecyclerChooseTheme = Utils.findRequiredViewAsType(source, R.id.recyclerChooseTheme, "field 'mRecyclerChooseTheme'", RecyclerView.class);
    target.mSmartRefreshTheme = Utils.findRequiredViewAsType(source, R.id.smartRefreshTheme, "field 'mSmartRefreshTheme'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePublicationThemeActivity target = this.target;
    // Throws if unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerChooseTheme = null;
    target.mSmartRefreshTheme = null;
  }
}
