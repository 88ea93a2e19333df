/*
 * Binds MainActivity's bottom-bar views into its fields, sends clicks on five radio buttons to the
 * activity's single onViewClicked handler, and undoes both in unbind. The constructor looks up
 * each required view by id in source, casts it, and stores it on the target. The clickable views
 * are also kept in private fields so unbind can detach their listeners later. unbind may run only
 * once, because it clears target first and throws IllegalStateException when it finds target
 * already null.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These view fields exist only so unbind can remove the listener from the same view object; each
   * is set right after its view is looked up.
   */
  private View viewRadBtnGold;

  private View viewRadBtnHome;

  private View viewRadBtnFind;

  private View viewRadBtnMine;

  private View viewRadBtnGame;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.rad_btn_home, "field 'mRadBtnHome' and method 'onViewClicked'");
    target.mRadBtnHome = Utils.castView(view, R.id.rad_btn_home, "field 'mRadBtnHome'", RadioButton.class);
    viewRadBtnHome = view;
    // Every button gets ButterKnife's debouncing listener, so a tap that lands right after another
    // bound view's tap is dropped rather than delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rad_btn_find, "field 'radBtnFind' and method 'onViewClicked'");
    target.radBtnFind = Utils.castView(view, R.id.rad_btn_find, "field 'radBtnFind'", RadioButton.class);
    viewRadBtnFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rad_btn_gold, "field 'radBtnGold' and method 'onViewClicked'");
    target.radBtnGold = Utils.castView(view, R.id.rad_btn_gold, "field 'radBtnGold'", RadioButton.class);
    viewRadBtnGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rad_btn_mine, "field 'radBtnMine' and method 'onViewClicked'");
    target.radBtnMine = Utils.castView(view, R.id.rad_btn_mine, "field 'radBtnMine'", RadioButton.class);
    viewRadBtnMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group is bound only as a field with no click handler, so no view reference is kept
    // for it.
    target.mRadioGroupMain = Utils.findRequiredViewAsType(source, R.id.radio_group_main, "field 'mRadioGroupMain'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rad_btn_game, "field 'mRadBtnGame' and method 'onViewClicked'");
    target.mRadBtnGame = Utils.castView(view, R.id.rad_btn_game, "field 'mRadBtnGame'", RadioButton.class);
    viewRadBtnGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both layouts are field-only bindings, so unbind nulls them and has no listener to clear.
    target.ll_icon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'll_icon'", LinearLayout.class);
    target.ll_coin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'll_coin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind call hit the exception above.
    this.target = null;

    target.mRadBtnHome = null;
    target.radBtnFind = null;
    target.radBtnGold = null;
    target.radBtnMine = null;
    target.mRadioGroupMain = null;
    target.mRadBtnGame = null;
    target.ll_icon = null;
    target.ll_coin = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the views no longer reach it through a click handler.
    viewRadBtnHome.setOnClickListener(null);
    viewRadBtnHome = null;
    viewRadBtnFind.setOnClickListener(null);
    viewRadBtnFind = null;
    viewRadBtnGold.setOnClickListener(null);
    viewRadBtnGold = null;
    viewRadBtnMine.setOnClickListener(null);
    viewRadBtnMine = null;
    viewRadBtnGame.setOnClickListener(null);
    viewRadBtnGame = null;
  }
}
