/*
 * Connects the MyGoldActivity layout to the activity's fields and sends clicks on the back row and
 * the withdraw button to onViewClicked. The constructor finds each required view by id in the
 * given root view, writes it into the matching activity field, and attaches debouncing click
 * listeners to the two clickable views. Those two views are also kept here, so unbind can detach
 * their listeners. unbind nulls every bound field and the target, and throws if it is called
 * again.
 */
package com.yk.yikeshipin.mvp.ui.activity.gold;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class MyGoldActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can remove the click listener from the back row.
     */
    private View backClickView;
    private MyGoldActivity target;
    /**
     * Kept only so unbind can remove the click listener from the withdraw button.
     */
    private View withdrawClickView;

    @UiThread
    public MyGoldActivity_ViewBinding(MyGoldActivity myGoldActivity, View view) {
        this.target = myGoldActivity;
        myGoldActivity.mRecyclerGoldDate = Utils.findRequiredViewAsType(view, R.id.recycler_gold_date, "field 'mRecyclerGoldDate'", RecyclerView.class);
        // The raw View is looked up first and cast afterwards because it serves two purposes: it
        // fills the LinearLayout field and it receives the click listener. The description string
        // names both the field and the method, so either one shows up in a failure message.
        View findRequiredView = Utils.findRequiredView(view, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
        myGoldActivity.mLlBack = Utils.castView(findRequiredView, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        this.backClickView = findRequiredView;
        // ButterKnife's debouncing listener drops a repeated click posted in the same frame, so a
        // double tap does not run onViewClicked twice at once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // The clicked view is passed on, because onViewClicked chooses the back or
                // withdraw action by its id.
                myGoldActivity.onViewClicked(view2);
            }
        });
        myGoldActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        myGoldActivity.mTvTextBalance = Utils.findRequiredViewAsType(view, R.id.tv_text_balance, "field 'mTvTextBalance'", TextView.class);
        myGoldActivity.mTvBalance = Utils.findRequiredViewAsType(view, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        myGoldActivity.mTvTextRate = Utils.findRequiredViewAsType(view, R.id.tv_text_rate, "field 'mTvTextRate'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_to_withdraw, "field 'mTvToWithdraw' and method 'onViewClicked'");
        // Done the same way as the back row: one lookup feeds both the TextView field and the
        // click listener.
        myGoldActivity.mTvToWithdraw = Utils.castView(findRequiredView2, R.id.tv_to_withdraw, "field 'mTvToWithdraw'", TextView.class);
        this.withdrawClickView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                myGoldActivity.onViewClicked(view2);
            }
        });
        myGoldActivity.mTvGoldToday = Utils.findRequiredViewAsType(view, R.id.tv_gold_today, "field 'mTvGoldToday'", TextView.class);
        myGoldActivity.mTvGoldTotal = Utils.findRequiredViewAsType(view, R.id.tv_gold_total, "field 'mTvGoldTotal'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MyGoldActivity myGoldActivity = this.target;
        if (myGoldActivity != null) {
            this.target = null;
            myGoldActivity.mRecyclerGoldDate = null;
            myGoldActivity.mLlBack = null;
            myGoldActivity.mTvTitle = null;
            myGoldActivity.mTvTextBalance = null;
            myGoldActivity.mTvBalance = null;
            myGoldActivity.mTvTextRate = null;
            myGoldActivity.mTvToWithdraw = null;
            myGoldActivity.mTvGoldToday = null;
            myGoldActivity.mTvGoldTotal = null;
            // The listeners are removed before the stored views are dropped, so the views can no
            // longer call into an activity whose fields are null.
            this.backClickView.setOnClickListener(null);
            this.backClickView = null;
            this.withdrawClickView.setOnClickListener(null);
            this.withdrawClickView = null;
            return;
        }
        // Reached when target is already null, meaning unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
