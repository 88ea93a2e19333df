package com.yk.yikeshipin.base;

/*作为逻辑层 和view层通信*/
public interface IPresenter<T extends IBaseView> {

    /*将 IView 绑定到 IPresenter*/
    void attchView(T view);

    /*将 IView 从 IPresenter 中解绑*/
    void detachView();
}
