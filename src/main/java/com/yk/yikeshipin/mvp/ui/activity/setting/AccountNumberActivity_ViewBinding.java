/*
 * Binds AccountNumberActivity's layout. Four display views are looked up and stored on the
 * activity, and five rows (back, change photo, nickname, sex, description) each get a listener
 * that calls the activity's single onViewClicked, which tells them apart by id. unbind nulls the
 * four fields, detaches all five listeners and drops the references. It throws if the bindings
 * were already cleared.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class AccountNumberActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; its null value is the marker that rejects a repeated unbind.
     */
    private AccountNumberActivity target;

    /**
     * The five row references exist only so unbind can detach their listeners, since the activity
     * has no fields for these rows.
     */
    private View backView;

    private View changePhotoView;

    private View nickView;

    private View sexView;

    private View decView;

    @UiThread
    public AccountNumberActivity_ViewBinding(final AccountNumberActivity target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is absent or the view has another type, naming the
        // quoted field in the message.
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        // Debounced listeners ignore a tap that arrives while an earlier tap is still being
        // handled.
        View view1 = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        this.backView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same pattern repeats for each remaining row: look up, remember for unbind, then
        // attach a listener that forwards to onViewClicked.
        View view2 = Utils.findRequiredView(source, R.id.iv_change_photo, "method 'onViewClicked'");
        this.changePhotoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_acount_nick, "method 'onViewClicked'");
        this.nickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_acount_sex, "method 'onViewClicked'");
        this.sexView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_acount_dec, "method 'onViewClicked'");
        this.decView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountNumberActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.tvNick = null;
            target.tvSex = null;
            target.tvDec = null;
            target.ivPhoto = null;

            // Detaching before nulling keeps the rows from calling back into the activity after
            // unbind.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.changePhotoView.setOnClickListener(null);
            this.changePhotoView = null;
            this.nickView.setOnClickListener(null);
            this.nickView = null;
            this.sexView.setOnClickListener(null);
            this.sexView = null;
            this.decView.setOnClickListener(null);
            this.decView = null;
        }
    }
}
