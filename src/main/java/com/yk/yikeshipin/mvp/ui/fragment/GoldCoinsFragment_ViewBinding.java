/*
 * Binds and releases the view fields of GoldCoinsFragment. The constructor finds each of the eight
 * views by ID in source and assigns it to the target, and unbind sets them all back to null. The
 * binding must be created before the fragment touches those fields, and unbind may run only once.
 */
package com.yk.yikeshipin.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.view.gold.GoldBubbleView;

public class GoldCoinsFragment_ViewBinding implements Unbinder {
  private GoldCoinsFragment target;

  @UiThread
  public GoldCoinsFragment_ViewBinding(GoldCoinsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has another type, and the
    // quoted field text names the field in that error.
    target.btnGetGold = Utils.findRequiredViewAsType(source, R.id.btnGetGold, "field 'btnGetGold'", Button.class);
    target.recyclerGoldTask = Utils.findRequiredViewAsType(source, R.id.recyclerGoldTask, "field 'recyclerGoldTask'", RecyclerView.class);
    target.recyclerGoldSign = Utils.findRequiredViewAsType(source, R.id.recyclerGoldSign, "field 'recyclerGoldSign'", RecyclerView.class);
    target.smartRefreshGold = Utils.findRequiredViewAsType(source, R.id.smartRefreshGold, "field 'smartRefreshGold'", SmartRefreshLayout.class);
    target.tvTipSign = Utils.findRequiredViewAsType(source, R.id.tvTipSign, "field 'tvTipSign'", TextView.class);
    target.mViewGoldList = Utils.findRequiredViewAsType(source, R.id.mViewGoldList, "field 'mViewGoldList'", GoldBubbleView.class);
    target.mSwitchSign = Utils.findRequiredViewAsType(source, R.id.mSwitchSign, "field 'mSwitchSign'", Switch.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldCoinsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means the binding no longer refers to the fragment.
    this.target = null;

    // Nulling each view keeps the fragment from holding views of a layout that has been torn down.
    target.btnGetGold = null;
    target.recyclerGoldTask = null;
    target.recyclerGoldSign = null;
    target.smartRefreshGold = null;
    target.tvTipSign = null;
    target.mViewGoldList = null;
    target.mSwitchSign = null;
    target.scrollView = null;
  }
}
