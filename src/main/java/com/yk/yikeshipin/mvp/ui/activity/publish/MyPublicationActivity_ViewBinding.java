/*
 * Connects MyPublicationActivity's layout to its fields. The constructor looks up the list, the
 * refresh layout and the upload button in the given root view and stores them on the activity,
 * then routes button clicks to onViewClicked. unbind later reverses all of it, and the binding
 * keeps its own reference to the button so it can detach the listener.
 */
package com.yk.yikeshipin.mvp.ui.activity.publish;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;

public class MyPublicationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind call is detected and rejected.
     */
    private MyPublicationActivity target;

    private View btnUpVideoView;

    @UiThread
    public MyPublicationActivity_ViewBinding(final MyPublicationActivity target, View source) {
        this.target = target;

        target.mRecyclerMyPublication = Utils.findRequiredViewAsType(source, R.id.recycler_my_publication, "field 'mRecyclerMyPublication'", RecyclerView.class);
        target.mSmartRefreshMyPublication = Utils.findRequiredViewAsType(source, R.id.smart_refresh_my_publication, "field 'mSmartRefreshMyPublication'", SmartRefreshLayout.class);
        // Looked up once as a plain View so the same instance serves both the typed field and the
        // click listener. If the id is absent, the lookup throws with the quoted text in its
        // message.
        View view = Utils.findRequiredView(source, R.id.btn_upVideo, "field 'mBtnUpVideo' and method 'onViewClicked'");
        target.mBtnUpVideo = Utils.castView(view, R.id.btn_upVideo, "field 'mBtnUpVideo'", Button.class);
        this.btnUpVideoView = view;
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
        MyPublicationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mRecyclerMyPublication = null;
            target.mSmartRefreshMyPublication = null;
            target.mBtnUpVideo = null;

            // The listener is removed before the reference is dropped, so the button no longer
            // calls into the cleared activity.
            this.btnUpVideoView.setOnClickListener(null);
            this.btnUpVideoView = null;
        }
    }
}
