/*
 * Adapts RxJava's four-callback Observer to two abstract hooks. Each emitted item goes to
 * onSuccess, and any error is logged and then reported to onFailure without its cause.
 */
package com.jalrevo.tv.network;

import com.jalrevo.tv.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onFailure();

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("Retrofit" + e.getMessage());
        // onFailure gets no Throwable, so the log line above is the only record of what failed.
        onFailure();
    }

    @Override
    public void onComplete() {
    }
}
