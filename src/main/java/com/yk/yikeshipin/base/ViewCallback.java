package com.yk.yikeshipin.base;

import com.yk.yikeshipin.network.ResultCallback;

import io.reactivex.disposables.Disposable;

/**
 * A presenter's request callback: a failure is shown as a toast on its view, and the request is
 * cancelled with the presenter's other subscriptions.
 */
public abstract class ViewCallback<T> implements ResultCallback<T> {

    private final BasePresenter<?> presenter;

    public ViewCallback(BasePresenter<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        presenter.mRootView.showToast(msg);
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscription(d);
    }
}
