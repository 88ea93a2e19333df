/*
 * Connects BindPhoneActivity to its layout. The constructor looks up five views by id and assigns
 * them to the activity's fields. Clicks on the get-code and commit views are routed to
 * onViewClicked through ButterKnife's DebouncingOnClickListener. unbind reverses all of this,
 * nulling the fields and detaching the listeners, and it can succeed only once.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
     */
    private BindPhoneActivity target;
    private View viewGetCode;
    private View viewCommit;
    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;
        View view;
        target.mIdInputPhone = Utils.findRequiredViewAsType(source, R.id.id_input_phone, "field 'mIdInputPhone'", EditText.class);
        target.mIdInputCode = Utils.findRequiredViewAsType(source, R.id.id_input_code, "field 'mIdInputCode'", EditText.class);
        // findRequiredView throws if the id is missing from the layout, so a layout without this
        // view fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.id_tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.id_tv_get_code, "field 'mTvGetCode'", TextView.class);
        viewGetCode = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap does not fire
        // two SMS requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEdInviteCode = Utils.findRequiredViewAsType(source, R.id.ed_invite_code, "field 'mEdInviteCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = Utils.castView(view, R.id.id_tv_commit, "field 'mTvCommit'", TextView.class);
        viewCommit = view;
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
        BindPhoneActivity view = target;
        if (view == null) {
            // A second unbind call fails here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        view.mIdInputPhone = null;
        view.mIdInputCode = null;
        view.mTvGetCode = null;
        view.mEdInviteCode = null;
        view.mTvCommit = null;
        // Detaching the listeners drops their captured reference to the activity, so the views no
        // longer call into it.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
