// 替身 (stand-in): replacement for FastLib's RxJavaManager, written from the app's calls.
package com.aries.library.fast.manager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxJavaManager {

    private static final RxJavaManager INSTANCE = new RxJavaManager();

    private RxJavaManager() {
    }

    public static RxJavaManager getInstance() {
        return INSTANCE;
    }

    /** Emits 0L once after {@code delayMillis} ms, delivered on the main thread. */
    public Observable<Long> setTimer(long delayMillis) {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
