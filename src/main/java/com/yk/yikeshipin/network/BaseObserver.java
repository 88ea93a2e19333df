package com.yk.yikeshipin.network;

import android.app.Activity;
import android.content.Context;

import com.yk.yikeshipin.base.BaseBean;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.util.EventBusUtils;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps the BaseBean envelope and hands the result to a ResultCallback.
 */
public class BaseObserver<T> implements Observer<BaseBean<T>> {

    public static final int CODE_SUCCESS = 200;
    /** The token was replaced by a login on another device. */
    public static final int CODE_KICKED_OUT = 401;

    private final Context context;
    private final ResultCallback<T> callback;

    public BaseObserver(ResultCallback<T> callback) {
        this(null, callback);
    }

    /**
     * With an Activity as context, results arriving after it has started finishing are dropped,
     * so callbacks never touch a screen that is going away.
     */
    public BaseObserver(Context context, ResultCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        callback.onSubscribe(d);
    }

    @Override
    public void onNext(BaseBean<T> bean) {
        if (bean.getCode() == CODE_KICKED_OUT) {
            // MainActivity tells the user and switches to a guest session.
            EventBusUtils.post(new BaseEventBean<>(8));
        }
        if (isGone()) {
            return;
        }
        if (bean.getCode() == CODE_SUCCESS) {
            callback.onSuccess(bean.getCode(), bean.getData(), bean.getMsg());
        } else {
            callback.onError(bean.getCode(), bean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isGone()) {
            return;
        }
        callback.onError(-1, e instanceof IOException ? "网络连接失败，请稍后重试" : String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    private boolean isGone() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
