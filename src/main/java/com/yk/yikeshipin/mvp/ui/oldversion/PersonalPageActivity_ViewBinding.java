/*
 * Connects the profile activity's annotated view fields and its click handler to the inflated
 * layout. The constructor looks up each required view by id in source, casts it into the matching
 * activity field, and gives each of the five clickable ids a debouncing listener that forwards to
 * onViewClicked. The clickable views are also kept in private fields so unbind can detach their
 * listeners. unbind clears every field the constructor set and may run only once per binding.
 */
package com.yk.yikeshipin.mvp.ui.oldversion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class PersonalPageActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second unbind is detected.
   */
  private PersonalPageActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View viewBack;

  private View viewFans;

  private View viewFollowing;

  private View viewFollowAction;

  private View viewBgEdit;

  @UiThread
  public PersonalPageActivity_ViewBinding(final PersonalPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing from source
    // or the view has another type.
    target.recyclerPersonalPage = Utils.findRequiredViewAsType(source, R.id.recycler_personal_page, "field 'recyclerPersonalPage'", RecyclerView.class);
    target.smartRefreshPersonalPage = Utils.findRequiredViewAsType(source, R.id.smart_refresh_personal_page, "field 'smartRefreshPersonalPage'", SmartRefreshLayout.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_personal_bg = Utils.findRequiredViewAsType(source, R.id.iv_personal_bg, "field 'iv_personal_bg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvDec = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDec'", TextView.class);
    // The follow button is found once, stored into the activity field, and also given the click
    // listener, because it serves both roles.
    view = Utils.findRequiredView(source, R.id.tv_follow_action, "field 'mTvFollowAction' and method 'onViewClicked'");
    target.mTvFollowAction = Utils.castView(view, R.id.tv_follow_action, "field 'mTvFollowAction'", TextView.class);
    viewFollowAction = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", TextView.class);
    target.tv_ame = Utils.findRequiredViewAsType(source, R.id.tv_ame, "field 'tv_ame'", TextView.class);
    // Background edit, fans, following and back are click targets only, with no activity field.
    view = Utils.findRequiredView(source, R.id.bg_edit_view, "method 'onViewClicked'");
    viewBgEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_view, "method 'onViewClicked'");
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.following_view, "method 'onViewClicked'");
    viewFollowing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPageActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPersonalPage = null;
    target.smartRefreshPersonalPage = null;
    target.iv_photo = null;
    target.iv_personal_bg = null;
    target.scrollView = null;
    target.mTvUserName = null;
    target.mTvDec = null;
    target.mTvFollowAction = null;
    target.mTvFollowCount = null;
    target.mTvFansCount = null;
    target.image_bg = null;
    target.tv_ame = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    viewFollowAction.setOnClickListener(null);
    viewFollowAction = null;
    viewBgEdit.setOnClickListener(null);
    viewBgEdit = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewFollowing.setOnClickListener(null);
    viewFollowing = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
