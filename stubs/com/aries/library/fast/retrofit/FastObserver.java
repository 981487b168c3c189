// 替身 (stand-in): replacement for FastLib's FastObserver, written from the app's calls.
package com.aries.library.fast.retrofit;

import com.aries.library.fast.util.ToastUtil;

import io.reactivex.observers.DefaultObserver;

/**
 * Observer whose onNext goes to {@link #_onNext} and onError to {@link #_onError}
 * (default: toast the message). DefaultObserver's protected onStart() stays overridable.
 */
public abstract class FastObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        _onError(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void _onNext(T t);

    public void _onError(Throwable e) {
        if (e != null) {
            ToastUtil.show(e.getMessage());
        }
    }
}
