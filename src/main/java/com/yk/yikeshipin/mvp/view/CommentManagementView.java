/*
 * Callbacks a presenter uses to drive comment management: comment list entries, an empty state,
 * messages, errors and hiding the loading state.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.CommentManagementBean;

import java.util.List;

public interface CommentManagementView extends IBaseView {

    void showMessage(String message);

    void showComments(List<CommentManagementBean.ListBean> list);

    void showErrorMessage(String errorMsg);

    void hideLoading();

    void showNoComments();
}
