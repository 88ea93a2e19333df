/*
 * View callbacks for paged CommonVideoListBean entries: items with the total page count, refresh
 * completion and page changes.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.CommonVideoListBean;

import java.util.List;

public interface CommonVideoListView extends IBaseView {

    void showVideos(List<CommonVideoListBean.ListBean> list, int totalPage);

    void onRefreshComplete();

    void onPageChanged(int page);
}
