/*
 * Binds PublicationActionActivity's layout. The constructor fills the six view fields from the
 * given root and sends clicks on the theme row and the cover-picker row to the activity's
 * onViewClicked, which switches on the view id. unbind clears those fields and detaches both
 * listeners, and it can succeed only once.
 */
package com.yk.yikeshipin.mvp.ui.activity.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class PublicationActionActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbound; a second unbind sees this and throws IllegalStateException.
     */
    private PublicationActionActivity target;

    /**
     * Kept only so unbind can remove the listener, since the activity has no field for this row.
     */
    private View themeView;

    private View coverView;

    @UiThread
    public PublicationActionActivity_ViewBinding(final PublicationActionActivity target, View source) {
        this.target = target;

        target.mTvPublicationTheme = Utils.findRequiredViewAsType(source, R.id.tv_publication_theme, "field 'mTvPublicationTheme'", TextView.class);
        target.mIvImageCover = Utils.findRequiredViewAsType(source, R.id.iv_image_cover, "field 'mIvImageCover'", ImageView.class);
        target.mEdPublicationTitle = Utils.findRequiredViewAsType(source, R.id.ed_publication_title, "field 'mEdPublicationTitle'", EditText.class);
        target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvTextCount'", TextView.class);
        target.mEdPublicationDec = Utils.findRequiredViewAsType(source, R.id.ed_publication_dec, "field 'mEdPublicationDec'", EditText.class);
        target.mTvTextDecCount = Utils.findRequiredViewAsType(source, R.id.tv_text_dec_count, "field 'mTvTextDecCount'", TextView.class);
        // Both rows share one handler, and onViewClicked tells them apart by getId(). A missing
        // row makes the lookup throw with the quoted description in its message.
        View view1 = Utils.findRequiredView(source, R.id.ll_theme, "method 'onViewClicked'");
        this.themeView = view1;
        // ButterKnife's debouncing listener ignores a tap that arrives while a previous tap is
        // still being handled.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_imageCover_Pick, "method 'onViewClicked'");
        this.coverView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicationActionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTvPublicationTheme = null;
            target.mIvImageCover = null;
            target.mEdPublicationTitle = null;
            target.mTvTextCount = null;
            target.mEdPublicationDec = null;
            target.mTvTextDecCount = null;

            // Listeners are removed before the references are dropped, so the rows no longer call
            // into the cleared activity.
            this.themeView.setOnClickListener(null);
            this.themeView = null;
            this.coverView.setOnClickListener(null);
            this.coverView = null;
        }
    }
}
