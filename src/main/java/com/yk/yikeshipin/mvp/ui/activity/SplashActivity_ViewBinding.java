/*
 * Looks up four views of the splash screen by id inside a given root view, stores them in fields
 * of a SplashActivity, and later clears those fields again. The constructor uses the ButterKnife
 * lookup helper, which fails when a view is missing or has the wrong type, and remembers the
 * activity as its target. unbind nulls the four fields and the target, so a second call throws.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity splashActivity, View view) {
        this.target = splashActivity;
        splashActivity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
        splashActivity.ivLogo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        splashActivity.skip_view = Utils.findRequiredViewAsType(view, R.id.skip_view, "field 'skip_view'", TextView.class);
        splashActivity.skip_view_click = Utils.findRequiredViewAsType(view, R.id.skip_view_click, "field 'skip_view_click'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SplashActivity splashActivity = this.target;
        // A null target means unbind already ran once, because the first successful call sets it
        // to null.
        if (splashActivity != null) {
            this.target = null;
            splashActivity.mSplashContainer = null;
            splashActivity.ivLogo = null;
            splashActivity.skip_view = null;
            splashActivity.skip_view_click = null;
            return;
        }
        // Reached on any repeated unbind, which keeps the view fields from being cleared twice
        // without notice.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
