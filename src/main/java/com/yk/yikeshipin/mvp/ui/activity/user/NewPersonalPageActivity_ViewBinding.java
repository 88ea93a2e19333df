/*
 * The constructor runs against an inflated layout. It looks up each required view by id, assigns
 * it to the activity's field and attaches a debounced click listener to the five clickable ones.
 * unbind reverses this exactly once: it drops the target, nulls the activity's view fields and
 * then detaches the stored listeners.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

/**
 * Binds the activity's views and click handlers from the layout, and undoes this in unbind(). Every
 * clickable view routes to onViewClicked, which switches on the view id.
 */
public class NewPersonalPageActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private NewPersonalPageActivity target;

    /**
     * The clickable views are kept here so unbind() can remove their listeners after the target's
     * fields have been nulled.
     */
    private View viewPersonalBg;
    private View viewFollowAction;
    private View viewFollow;
    private View viewFans;
    private View viewBack;

    /**
     * findRequiredView throws when an id is missing from the layout, and castView throws when the
     * view has the wrong type. The description strings name the field and method in that error. A
     * view that is both a field and a click target is looked up once, cast, stored in its view
     * field and then given a listener.
     */
    @UiThread
    public NewPersonalPageActivity_ViewBinding(NewPersonalPageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_personal_bg, "field 'mIvPersonalBg' and method 'onViewClicked'");
        target.mIvPersonalBg = Utils.castView(view, R.id.iv_personal_bg, "field 'mIvPersonalBg'", ImageView.class);
        viewPersonalBg = view;
        // The debouncing listener drops clicks that arrive before the main thread has finished
        // handling the current one. Every listener forwards the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'mTvDec'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_follow_action, "field 'mTvFollowAction' and method 'onViewClicked'");
        target.mTvFollowAction = Utils.castView(view, R.id.tv_follow_action, "field 'mTvFollowAction'", TextView.class);
        viewFollowAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_follow, "field 'mLlFollow' and method 'onViewClicked'");
        target.mLlFollow = Utils.castView(view, R.id.ll_follow, "field 'mLlFollow'", LinearLayout.class);
        viewFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fans, "field 'mLlFans' and method 'onViewClicked'");
        target.mLlFans = Utils.castView(view, R.id.ll_fans, "field 'mLlFans'", LinearLayout.class);
        viewFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayoutBrand = Utils.findRequiredViewAsType(source, R.id.tabLayout_brand, "field 'mTabLayoutBrand'", TabLayout.class);
        target.mViewpagerPersonal = Utils.findRequiredViewAsType(source, R.id.viewpager_personal, "field 'mViewpagerPersonal'", ViewPager.class);
        target.mSmartRefreshPersonal = Utils.findRequiredViewAsType(source, R.id.smartRefresh_personal, "field 'mSmartRefreshPersonal'", SmartRefreshLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mToolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
        target.mToolbarUsername = Utils.findRequiredViewAsType(source, R.id.toolbar_username, "field 'mToolbarUsername'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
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
        // The target is read into a local and then cleared, so the field nulling below still has
        // the activity while this binding no longer holds it.
        NewPersonalPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are nulled, any activity code that touches its views gets null. This includes
        // network callbacks that complete after unbinding.
        target.mIvPersonalBg = null;
        target.mIvHeader = null;
        target.mTvUserName = null;
        target.mTvDec = null;
        target.mTvFollowAction = null;
        target.mTvFollowCount = null;
        target.mLlFollow = null;
        target.mTvFansCount = null;
        target.mLlFans = null;
        target.mToolbar = null;
        target.mTabLayoutBrand = null;
        target.mViewpagerPersonal = null;
        target.mSmartRefreshPersonal = null;
        target.mAppbarLayout = null;
        target.mToolbar1 = null;
        target.mToolbarUsername = null;
        target.mIvBack = null;

        // Each listener refers to the target, so it is removed from the stored view before the
        // view reference is dropped.
        viewPersonalBg.setOnClickListener(null);
        viewPersonalBg = null;
        viewFollowAction.setOnClickListener(null);
        viewFollowAction = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewFans.setOnClickListener(null);
        viewFans = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
