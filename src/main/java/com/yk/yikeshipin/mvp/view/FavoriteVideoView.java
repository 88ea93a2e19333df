/*
 * Favorites list callbacks: the whole list bean, an empty state, an edit mode and a list of
 * Integer video ids.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.AboutMineListVideoListBean;

import java.util.List;

public interface FavoriteVideoView extends IBaseView {

    void showEditMode();

    void showVideoIds(List<Integer> list);

    void showEmpty();

    void showVideoList(AboutMineListVideoListBean aboutMineListVideoListBean);
}
