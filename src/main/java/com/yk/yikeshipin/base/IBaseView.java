/*
 * View-side callbacks a presenter uses for loading indicators and short messages.
 */
package com.yk.yikeshipin.base;

public interface IBaseView {
    /*显示加载框*/
    void showLoading();

    /*隐藏加载框*/
    void dismissLoading();

    /*显示打印信息*/
    void showToast(String message);

}
