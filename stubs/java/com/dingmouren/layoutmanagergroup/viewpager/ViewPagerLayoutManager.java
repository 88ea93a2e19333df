// Stand-in for layoutmanagergroup's ViewPagerLayoutManager: a LinearLayoutManager that snaps one page
// at a time (PagerSnapHelper) and reports init, page selected and page released.
package com.dingmouren.layoutmanagergroup.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;
    /** Page the list rests on; NO_POSITION while nothing is laid out. */
    private int selected = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
    }

    /** The first layout that shows a page completes the init; it is reported after the layout pass. */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (getChildCount() == 0) {
            selected = RecyclerView.NO_POSITION;
        } else if (selected == RecyclerView.NO_POSITION) {
            selected = getPosition(getChildAt(0));
            recyclerView.post(() -> {
                if (listener != null) {
                    listener.onInitComplete();
                }
            });
        }
    }

    /** When paging settles on another page, the old one is released and the new one selected. */
    @Override
    public void onScrollStateChanged(int state) {
        View page = state == RecyclerView.SCROLL_STATE_IDLE ? snapHelper.findSnapView(this) : null;
        if (page == null || getPosition(page) == selected) {
            return;
        }
        int old = selected;
        selected = getPosition(page);
        if (listener != null) {
            if (old != RecyclerView.NO_POSITION) {
                listener.onPageRelease(selected > old, old);
            }
            listener.onPageSelected(selected, selected == getItemCount() - 1);
        }
    }
}
