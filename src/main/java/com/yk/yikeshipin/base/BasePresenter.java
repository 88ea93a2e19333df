/*
 * Holds a presenter's link to its view and the RxJava work it starts. attchView sets the view and
 * a fresh CompositeDisposable, addSubscription collects subscriptions into it, and detachView
 * clears the view and disposes everything collected.
 */
package com.yk.yikeshipin.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class BasePresenter<T extends IBaseView> implements IPresenter<T> {

    //V层的接口
    protected T mRootView = null;

    protected CompositeDisposable mCompositeDisposable;

    /*检测绑定View*/
    private boolean isViewAttached() {
        return mRootView != null;
    }

    @Override
    public void attchView(T mRootView) {
        this.mRootView = mRootView;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        mRootView = null;
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Call only after attchView, since the container is created there. After detachView the
     * container is disposed, and anything added to it then is disposed at once.
     */
    public void addSubscription(Disposable subscription) {

        mCompositeDisposable.add(subscription);
    }

    /*检测是否调用view*/
    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new RuntimeException(toUtf8("Please call IPresenter.attachView(IBaseView) before" +
                    " requesting data to the IPresenter"));
        }
    }

    /**
     * Round-trips the text through UTF-8, which gives back an equal string; the result is null
     * only if the charset lookup throws.
     */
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
