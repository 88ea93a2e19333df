/*
 * Declares the same three callbacks as CommonVideoListView with identical signatures: items with
 * total page count, refresh completion and page changes.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.CommonVideoListBean;

import java.util.List;

public interface CommonVideoView extends IBaseView {

    void showVideos(List<CommonVideoListBean.ListBean> list, int totalPage);

    void onRefreshComplete();

    void onPageChanged(int page);
}
