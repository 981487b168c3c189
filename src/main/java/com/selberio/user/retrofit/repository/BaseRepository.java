package com.selberio.user.retrofit.repository;

import android.accounts.NetworkErrorException;

import com.aries.library.fast.retrofit.FastNullException;
import com.aries.library.fast.retrofit.FastRetryWhen;
import com.aries.library.fast.retrofit.FastTransformer;
import com.selberio.user.base.BaseEntity;

import d.a.l;

public abstract class BaseRepository {

    protected <T> l<T> transform(l<BaseEntity<T>> upstream) {
        return FastTransformer.switchSchedulers(upstream.retryWhen(new FastRetryWhen()).flatMap(tBaseEntity -> {
            NetworkErrorException exception = null;
            if (tBaseEntity == null) {
                exception = new NetworkErrorException();
            } else {
                if (tBaseEntity.success) {
                    T data = tBaseEntity.data;
                    return data != null ? l.just(data) : l.error(new FastNullException());
                } else {
                    exception = new NetworkErrorException();
                }
            }
            return l.error(exception);
        }));
    }
}
