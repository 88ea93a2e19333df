package com.yk.yikeshipin.network;

import io.reactivex.disposables.Disposable;

/**
 * Result of one API call, delivered on the main thread by BaseObserver.
 */
public interface ResultCallback<T> {

    /** The server answered with the success code; data is the envelope's payload. */
    void onSuccess(int code, T data, String msg);

    /** The server answered with another code, or the request failed (code -1). */
    void onError(int code, String msg);

    /** Called when the request starts; the disposable cancels it. */
    void onSubscribe(Disposable d);
}
