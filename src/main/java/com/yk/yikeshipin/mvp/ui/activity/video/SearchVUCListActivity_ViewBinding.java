/*
 * Binds SearchVUCListActivity's views by id and routes clicks on btn_clear_search,
 * iv_delete_content and ll_back to its onViewClicked. The constructor fills ten activity fields
 * and keeps the three clickable views in fields of its own. unbind nulls those activity fields and
 * detaches the listeners, and throws IllegalStateException if called a second time.
 */
package com.yk.yikeshipin.mvp.ui.activity.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.view.XCFlowLayout;

public class SearchVUCListActivity_ViewBinding implements Unbinder {
    private SearchVUCListActivity target;

    /**
     * Click targets kept for unbind: btn_clear_search, iv_delete_content and ll_back, in that
     * order.
     */
    private View view2131230793;
    private View view2131230947;
    private View view2131230792;

    @UiThread
    public SearchVUCListActivity_ViewBinding(SearchVUCListActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if an id is missing or the view is of another type, so the layout
        // must provide every one of these views.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        target.relSearch = Utils.findRequiredViewAsType(source, R.id.rel_search, "field 'relSearch'", RelativeLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        // btn_clear_search and iv_delete_content are both fields and click targets, so each is
        // found once and then cast to its field type.
        view = Utils.findRequiredView(source, R.id.btn_clear_search, "field 'btnClearSearch' and method 'onViewClicked'");
        target.btnClearSearch = Utils.castView(view, R.id.btn_clear_search, "field 'btnClearSearch'", TextView.class);
        view2131230793 = view;
        // DebouncingOnClickListener drops a further click until the current one has been handled,
        // so a quick double tap on clear history reaches clearSearchHistory once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", XCFlowLayout.class);
        target.tabHistory = Utils.findRequiredViewAsType(source, R.id.tab_history, "field 'tabHistory'", TabLayout.class);
        target.viewpagerHistory = Utils.findRequiredViewAsType(source, R.id.viewpager_history, "field 'viewpagerHistory'", ViewPager.class);
        target.ll_search_result = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'll_search_result'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_content, "field 'iv_delete_content' and method 'onViewClicked'");
        target.iv_delete_content = Utils.castView(view, R.id.iv_delete_content, "field 'iv_delete_content'", ImageView.class);
        view2131230947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRelHistory = Utils.findRequiredViewAsType(source, R.id.mRelHistory, "field 'mRelHistory'", RelativeLayout.class);
        // ll_back has no field in the activity; it only needs the listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131230792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchVUCListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields makes any later unbind fail the check above.
        this.target = null;

        target.edSearch = null;
        target.relSearch = null;
        target.image = null;
        target.btnClearSearch = null;
        target.mFlowLayout = null;
        target.tabHistory = null;
        target.viewpagerHistory = null;
        target.ll_search_result = null;
        target.iv_delete_content = null;
        target.mRelHistory = null;

        // Detaching the listeners removes the anonymous classes' hold on the activity.
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
        view2131230947.setOnClickListener(null);
        view2131230947 = null;
        view2131230792.setOnClickListener(null);
        view2131230792 = null;
    }
}
