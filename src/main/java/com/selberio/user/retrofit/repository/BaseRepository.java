/*
 * Gives repositories a helper that unwraps the BaseEntity response envelope. It retries the
 * upstream, emits only the data on success, turns null or failed envelopes into errors, and then
 * switches schedulers.
 */
package com.selberio.user.retrofit.repository;

import android.accounts.NetworkErrorException;

import com.aries.library.fast.retrofit.FastNullException;
import com.aries.library.fast.retrofit.FastRetryWhen;
import com.aries.library.fast.retrofit.FastTransformer;
import com.selberio.user.base.BaseEntity;

import io.reactivex.Observable;

public abstract class BaseRepository {

    protected <T> Observable<T> transform(Observable<BaseEntity<T>> upstream) {
        // retryWhen sits before flatMap, so only upstream failures are retried. Errors raised
        // inside flatMap for a failed envelope or null data go straight to the subscriber.
        return FastTransformer.switchSchedulers(upstream.retryWhen(new FastRetryWhen()).flatMap(tBaseEntity -> {
            NetworkErrorException exception = null;
            if (tBaseEntity == null) {
                exception = new NetworkErrorException();
            } else {
                if (tBaseEntity.success) {
                    T data = tBaseEntity.data;
                    // A null payload in a successful envelope becomes FastNullException, because
                    // RxJava 2 cannot emit null.
                    return data != null ? Observable.just(data) : Observable.error(new FastNullException());
                } else {
                    exception = new NetworkErrorException();
                }
            }
            return Observable.error(exception);
        }));
    }
}
