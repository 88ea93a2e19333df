package com.yk.yikeshipin.base;

import d.a.y.a_2;
import d.a.y.b_2;

import java.io.UnsupportedEncodingException;

/**
 * Base presenter. It holds the bound view until detachView and collects subscriptions through
 * addSubscription.
 */
public class BasePresenter<T extends IBaseView> implements IPresenter<T> {

    //V层的接口
    protected T mRootView = null;

    protected a_2 mCompositeDisposable;

    /*检测绑定View*/
    private boolean isViewAttached() {
        return mRootView != null;
    }

    @Override
    public void attchView(T mRootView) {
        this.mRootView = mRootView;
        // Each attach makes a new container, so subscriptions from an earlier attachment are not
        // carried over.
        mCompositeDisposable = new a_2();
    }

    @Override
    public void detachView() {
        mRootView = null;
        if (mCompositeDisposable != null && !mCompositeDisposable.f()) {
            mCompositeDisposable.d();
        }
    }

    public void addSubscription(b_2 subscription) {

        // attchView must be called first. Until then mCompositeDisposable is null.
        mCompositeDisposable.b(subscription);
    }

    /*检测是否调用view*/
    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new RuntimeException(toUtf8("Please call IPresenter.attachView(IBaseView) before" +
                    " requesting data to the IPresenter"));
        }
    }

    private String toUtf8(String msg) {
        String mUtf8 = null;
        try {
            mUtf8 = new String(msg.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mUtf8;
    }
}
