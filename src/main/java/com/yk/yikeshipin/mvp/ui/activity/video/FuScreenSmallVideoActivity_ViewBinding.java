/*
 * Binds view_containr and iv_image_cover of FuScreenSmallVideoActivity. There are no click
 * listeners, so unbind only nulls the two fields and rejects a second call with
 * IllegalStateException.
 */
package com.yk.yikeshipin.mvp.ui.activity.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class FuScreenSmallVideoActivity_ViewBinding implements Unbinder {
    private FuScreenSmallVideoActivity target;

    @UiThread
    public FuScreenSmallVideoActivity_ViewBinding(FuScreenSmallVideoActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is absent or the view has another type, so the layout must
        // contain iv_image_cover as an ImageView.
        target.mViewContainr = Utils.findRequiredViewAsType(source, R.id.view_containr, "field 'mViewContainr'", FrameLayout.class);
        target.mIvImageCover = Utils.findRequiredViewAsType(source, R.id.iv_image_cover,"field 'mIvImageCover'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FuScreenSmallVideoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewContainr = null;
        target.mIvImageCover = null;

    }
}
