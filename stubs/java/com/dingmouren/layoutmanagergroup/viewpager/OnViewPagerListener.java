// Stand-in for layoutmanagergroup's OnViewPagerListener: page events of ViewPagerLayoutManager.
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {

    /** The first page is laid out. */
    void onInitComplete();

    /** A page left the screen; isNext is true when it left by paging forward. */
    void onPageRelease(boolean isNext, int position);

    /** Paging settled on position; isBottom is true for the last page. */
    void onPageSelected(int position, boolean isBottom);
}
