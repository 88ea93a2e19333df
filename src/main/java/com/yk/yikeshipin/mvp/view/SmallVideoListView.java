/*
 * Callbacks for a paged small-video list: an initial list, appended pages, a refreshed list, page
 * changes, refresh completion and an empty state.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.SmallVideoListBean;

import java.util.List;

public interface SmallVideoListView extends IBaseView {

    /**
     * Takes a starting position along with the list, unlike appendVideos.
     */
    void showVideos(List<SmallVideoListBean.ListBean> list, int totalPage, int currentPosition);

    void appendVideos(List<SmallVideoListBean.ListBean> list, int totalPage);

    void onRefreshComplete();

    void showRefreshedVideos(List<SmallVideoListBean.ListBean> list, int totalPage, int currentPosition);

    void onPageChanged(int position);

    void showEmpty();
}
