/*
 * Connects MineFragment to the views of an inflated root. The constructor looks up each id, stores
 * the cast view in the matching fragment field and, for clickable views, installs a debouncing
 * listener that forwards to onViewClicked. The clickable views are also kept in this object's own
 * fields, so unbind can detach their listeners even after the fragment's fields are cleared. The
 * constructor must run on the UI thread once the layout exists, and unbind may run once; a second
 * call throws.
 */
package com.yk.yikeshipin.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.view.item.MineAccountItem;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings. unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private MineFragment target;

  /**
   * One field per clickable view, kept only so that unbind can remove the listener.
   */
  private View tvUserNameView;

  private View ivChangeNameView;

  private View ivPhotoView;

  private View ivCopyInviteCodeView;

  private View mineContributeView;

  private View mineLikeView;

  private View mineDownView;

  private View mineHistoryView;

  private View mineEmailView;

  private View mineSettingView;

  private View isBindWxView;

  private View llGoldView;

  private View llNowBalanceView;

  private View tvLoginView;

  private View mineGameView;

  private View mineBookView;

  /**
   * mine_kefu has no fragment field; this reference exists only for unbind.
   */
  private View dialogEntryView;

  /**
   * Same as above for iv_message_mine, which the fragment handles only through onViewClicked.
   */
  private View messageIconView;

  /**
   * Each required lookup throws if the id is absent from source, so a layout without any of these
   * ids fails here rather than later with a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method; it appears in the exception message
    // when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    // castView checks that the view really is a TextView before assigning it, so a layout type
    // change is reported with this field's name.
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    // The anonymous listener captures target, so it holds a reference to the fragment until unbind
    // detaches it. DebouncingOnClickListener ignores a click that follows another before the main
    // thread re-enables clicks, which stops double taps from opening a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_name, "field 'ivChangeName' and method 'onViewClicked'");
    target.ivChangeName = Utils.castView(view, R.id.iv_change_name, "field 'ivChangeName'", ImageView.class);
    ivChangeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The photo forwards to onViewClicked, where the login state decides between the personal page
    // and login.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; only the copy icon next to it reacts to clicks.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // The copy icon shares the single onViewClicked handler; the id of the clicked view is what
    // selects the copy case there.
    view = Utils.findRequiredView(source, R.id.iv_copy_invite_code, "field 'ivCopyInviteCode' and method 'onViewClicked'");
    target.ivCopyInviteCode = Utils.castView(view, R.id.iv_copy_invite_code, "field 'ivCopyInviteCode'", ImageView.class);
    ivCopyInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields get a typed lookup with no stored view and no listener, so unbind only
    // nulls them.
    target.tvNowGold = Utils.findRequiredViewAsType(source, R.id.tv_now_gold, "field 'tvNowGold'", TextView.class);
    target.tvNowBalance = Utils.findRequiredViewAsType(source, R.id.tv_now_balance, "field 'tvNowBalance'", TextView.class);
    // The refresh layout must be bound before initView configures it and registers the fragment as
    // its refresh listener.
    target.mineSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mine_smart_refresh, "field 'mineSmartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_contribute, "field 'mineContribute' and method 'onViewClicked'");
    target.mineContribute = Utils.castView(view, R.id.mine_contribute, "field 'mineContribute'", MineAccountItem.class);
    mineContributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineOne is declared as a plain View, so the untyped lookup is enough and no cast is needed.
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    view = Utils.findRequiredView(source, R.id.mine_like, "field 'mineLike' and method 'onViewClicked'");
    target.mineLike = Utils.castView(view, R.id.mine_like, "field 'mineLike'", MineAccountItem.class);
    mineLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_down, "field 'mineDown' and method 'onViewClicked'");
    target.mineDown = Utils.castView(view, R.id.mine_down, "field 'mineDown'", MineAccountItem.class);
    mineDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_history, "field 'mineHistory' and method 'onViewClicked'");
    target.mineHistory = Utils.castView(view, R.id.mine_history, "field 'mineHistory'", MineAccountItem.class);
    mineHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_email, "field 'mineEmail' and method 'onViewClicked'");
    target.mineEmail = Utils.castView(view, R.id.mine_email, "field 'mineEmail'", MineAccountItem.class);
    mineEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", MineAccountItem.class);
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bind row is both a field, whose visibility the display callbacks toggle, and a click
    // source that starts the WeChat bind.
    view = Utils.findRequiredView(source, R.id.is_bind_wx, "field 'is_bind_wx' and method 'onViewClicked'");
    target.is_bind_wx = Utils.castView(view, R.id.is_bind_wx, "field 'is_bind_wx'", MineAccountItem.class);
    isBindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gold and balance rows stay clickable even while hidden, but a hidden view receives no
    // touches, so no clicks arrive in that state.
    view = Utils.findRequiredView(source, R.id.ll_gold, "field 'll_gold' and method 'onViewClicked'");
    target.ll_gold = Utils.castView(view, R.id.ll_gold, "field 'll_gold'", LinearLayout.class);
    llGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_now_balance, "field 'll_now_balance' and method 'onViewClicked'");
    target.ll_now_balance = Utils.castView(view, R.id.ll_now_balance, "field 'll_now_balance'", LinearLayout.class);
    llNowBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The game and book rows are bound even when their flags hide them in initData.
    view = Utils.findRequiredView(source, R.id.mine_game, "field 'mine_game' and method 'onViewClicked'");
    target.mine_game = Utils.castView(view, R.id.mine_game, "field 'mine_game'", MineAccountItem.class);
    mineGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_book, "field 'mine_book' and method 'onViewClicked'");
    target.mine_book = Utils.castView(view, R.id.mine_book, "field 'mine_book'", MineAccountItem.class);
    mineBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by id with only a method in the description, since the fragment declares no field for
    // this view.
    view = Utils.findRequiredView(source, R.id.mine_kefu, "method 'onViewClicked'");
    dialogEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click on this icon reaches onViewClicked, which reports it and then checks login.
    view = Utils.findRequiredView(source, R.id.iv_message_mine, "method 'onViewClicked'");
    messageIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Stops a second unbind, which would otherwise hit the view references already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the field first, so a second call fails even if an exception stops the rest of this
    // method.
    this.target = null;

    // Nulls every bound fragment field so the fragment keeps no views of a destroyed layout; code
    // touching these fields after this point gets a NullPointerException.
    target.tvUserName = null;
    target.ivChangeName = null;
    target.ivPhoto = null;
    target.tvInviteCode = null;
    target.ivCopyInviteCode = null;
    target.tvNowGold = null;
    target.tvNowBalance = null;
    target.mineSmartRefresh = null;
    target.mineContribute = null;
    target.lineOne = null;
    target.mineLike = null;
    target.mineDown = null;
    target.mineHistory = null;
    target.mineEmail = null;
    target.mineSetting = null;
    target.is_bind_wx = null;
    target.ll_gold = null;
    target.ll_now_balance = null;
    target.tv_login = null;
    target.mine_game = null;
    target.mine_book = null;

    // Removing each listener drops the view-to-fragment reference that the anonymous listeners
    // captured, and clearing the stored view drops this object's own reference.
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    ivChangeNameView.setOnClickListener(null);
    ivChangeNameView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivCopyInviteCodeView.setOnClickListener(null);
    ivCopyInviteCodeView = null;
    mineContributeView.setOnClickListener(null);
    mineContributeView = null;
    mineLikeView.setOnClickListener(null);
    mineLikeView = null;
    mineDownView.setOnClickListener(null);
    mineDownView = null;
    mineHistoryView.setOnClickListener(null);
    mineHistoryView = null;
    mineEmailView.setOnClickListener(null);
    mineEmailView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    isBindWxView.setOnClickListener(null);
    isBindWxView = null;
    llGoldView.setOnClickListener(null);
    llGoldView = null;
    llNowBalanceView.setOnClickListener(null);
    llNowBalanceView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    mineGameView.setOnClickListener(null);
    mineGameView = null;
    mineBookView.setOnClickListener(null);
    mineBookView = null;
    // These two views have no fragment field, so this is the only cleanup they get.
    dialogEntryView.setOnClickListener(null);
    dialogEntryView = null;
    messageIconView.setOnClickListener(null);
    messageIconView = null;
  }
}
