/*
 * Connects the WithDrawMoneyActivity layout to the activity. Eight view fields are filled by id
 * lookups that fail on a missing view or a wrong type. Four clickable views get debouncing
 * listeners: the account setting text, the bind text, the history entry and the submit button. All
 * four call onViewClicked, which tells them apart by id. The history and submit views are only
 * listened to and are not stored on the activity. unbind nulls the eight fields, detaches the four
 * listeners, clears the target, and throws if called again.
 */
package com.yk.yikeshipin.mvp.ui.activity.gold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.view.DragCaptchaView;

public class WithDrawMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Each of these View fields exists only so unbind can detach the listener that the constructor
     * set.
     */
    private View bindWxClickView;
    private View historyClickView;
    private View settingAccountClickView;
    private WithDrawMoneyActivity target;
    private View submitClickView;

    @UiThread
    public WithDrawMoneyActivity_ViewBinding(WithDrawMoneyActivity withDrawMoneyActivity, View view) {
        this.target = withDrawMoneyActivity;
        withDrawMoneyActivity.mRecyclerWithMoney = Utils.findRequiredViewAsType(view, R.id.recycler_with_money, "field 'mRecyclerWithMoney'", RecyclerView.class);
        withDrawMoneyActivity.mTvTextNeedGold = Utils.findRequiredViewAsType(view, R.id.tv_text_need_gold, "field 'mTvTextNeedGold'", TextView.class);
        // The layout id tv_withdraw_content fills the field tvContent. The description string
        // names the field, so a failed lookup points to it.
        withDrawMoneyActivity.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_withdraw_content, "field 'tvContent'", TextView.class);
        // One lookup serves both the TextView field and the click listener, so the raw View is
        // cast rather than looked up a second time.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_to_setting_wx_accounts, "field 'mTvToSettingWxAccounts' and method 'onViewClicked'");
        withDrawMoneyActivity.mTvToSettingWxAccounts = Utils.castView(findRequiredView, R.id.tv_to_setting_wx_accounts, "field 'mTvToSettingWxAccounts'", TextView.class);
        this.settingAccountClickView = findRequiredView;
        // Debouncing drops a second click posted in the same frame. This matters for the bind
        // path, which sends a WeChat auth request on each click.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                withDrawMoneyActivity.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_to_bind_wx, "field 'mTvToBindWx' and method 'onViewClicked'");
        withDrawMoneyActivity.mTvToBindWx = Utils.castView(findRequiredView2, R.id.tv_to_bind_wx, "field 'mTvToBindWx'", TextView.class);
        this.bindWxClickView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                withDrawMoneyActivity.onViewClicked(view2);
            }
        });
        withDrawMoneyActivity.mTvNowGold = Utils.findRequiredViewAsType(view, R.id.tv_now_gold, "field 'mTvNowGold'", TextView.class);
        withDrawMoneyActivity.iv_image = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        // Typed as the custom DragCaptchaView, because the activity registers its verification
        // listener and calls show on it.
        withDrawMoneyActivity.dragView = Utils.findRequiredViewAsType(view, R.id.drag_view, "field 'dragView'", DragCaptchaView.class);
        // There is no activity field for this view, so the description string names only the
        // method.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_withdraw_history, "method 'onViewClicked'");
        this.historyClickView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                withDrawMoneyActivity.onViewClicked(view2);
            }
        });
        // A click here leads to tryWithdraw in the activity, which starts the location, dialog and
        // captcha sequence.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_withdraw_submit, "method 'onViewClicked'");
        this.submitClickView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                withDrawMoneyActivity.onViewClicked(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        WithDrawMoneyActivity withDrawMoneyActivity = this.target;
        if (withDrawMoneyActivity != null) {
            this.target = null;
            withDrawMoneyActivity.mRecyclerWithMoney = null;
            withDrawMoneyActivity.mTvTextNeedGold = null;
            withDrawMoneyActivity.tvContent = null;
            withDrawMoneyActivity.mTvToSettingWxAccounts = null;
            withDrawMoneyActivity.mTvToBindWx = null;
            withDrawMoneyActivity.mTvNowGold = null;
            withDrawMoneyActivity.iv_image = null;
            withDrawMoneyActivity.dragView = null;
            // All four listeners are detached before their views are dropped, so a late click
            // cannot reach an activity whose fields are null.
            this.settingAccountClickView.setOnClickListener(null);
            this.settingAccountClickView = null;
            this.bindWxClickView.setOnClickListener(null);
            this.bindWxClickView = null;
            this.historyClickView.setOnClickListener(null);
            this.historyClickView = null;
            this.submitClickView.setOnClickListener(null);
            this.submitClickView = null;
            return;
        }
        // Reached when unbind runs after the target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
