// 替身 (stand-in): replacement for FastLib's FastTransformer, written from the app's calls.
package com.aries.library.fast.retrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FastTransformer {

    private FastTransformer() {
    }

    /** Subscribes on the io scheduler and delivers on the Android main thread. */
    public static <T> Observable<T> switchSchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
