// 替身 (stand-in): replacement for FastLib's FastRetryWhen, written from the app's calls.
package com.aries.library.fast.retrofit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Handler for {@code Observable.retryWhen}: network failures (IOException) are retried up to
 * {@link #MAX_RETRIES} times after a short delay; every other error is passed on unchanged.
 */
public class FastRetryWhen implements Function<Observable<Throwable>, ObservableSource<?>> {

    static final int MAX_RETRIES = 3;
    static final long DELAY_MILLIS = 300;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        final int[] retries = {0};
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable error) {
                if (error instanceof IOException && retries[0] < MAX_RETRIES) {
                    retries[0]++;
                    return Observable.timer(DELAY_MILLIS, TimeUnit.MILLISECONDS);
                }
                return Observable.error(error);
            }
        });
    }
}
