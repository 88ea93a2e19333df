/*
 * The same list callbacks as CommonVideoListView without onPageChanged: items with total page
 * count, then refresh completion.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.CommonVideoListBean;

import java.util.List;

public interface CommonVideoLoadView extends IBaseView {

    void showVideos(List<CommonVideoListBean.ListBean> list, int totalPage);

    void onRefreshComplete();

}
