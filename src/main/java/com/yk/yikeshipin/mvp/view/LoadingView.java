/*
 * Adds only an empty-state callback to the base view contract.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;

public interface LoadingView extends IBaseView {

    void showEmpty();

}
