// 替身 (stand-in): replacement for FastLib's FastRetrofit, written from the app's calls.
package com.aries.library.fast.retrofit;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit (Gson converter + RxJava2 call adapter) built lazily from the OkHttp client
 * builder and the base URL. Services are cached per interface; changing the base URL or touching
 * the client builder drops the Retrofit and the cache so they are rebuilt on next use.
 */
public class FastRetrofit {

    private static final FastRetrofit INSTANCE = new FastRetrofit();

    private final OkHttpClient.Builder mClientBuilder;
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private String mBaseUrl;
    private Retrofit mRetrofit;

    private FastRetrofit() {
        mClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    public static FastRetrofit getInstance() {
        return INSTANCE;
    }

    public synchronized FastRetrofit setBaseUrl(String baseUrl) {
        if (baseUrl != null && !baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (baseUrl == null ? mBaseUrl != null : !baseUrl.equals(mBaseUrl)) {
            mBaseUrl = baseUrl;
            reset();
        }
        return this;
    }

    /** The builder the client is made from; callers may add interceptors (the Retrofit is rebuilt). */
    public synchronized OkHttpClient.Builder getOkHttpClientBuilder() {
        reset();
        return mClientBuilder;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T createService(Class<T> service) {
        Object cached = mServices.get(service);
        if (cached == null) {
            cached = retrofit().create(service);
            mServices.put(service, cached);
        }
        return (T) cached;
    }

    public static Retrofit getRetrofit() {
        return INSTANCE.retrofit();
    }

    private synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            if (mBaseUrl == null) {
                throw new IllegalStateException("FastRetrofit: setBaseUrl(String) has not been called");
            }
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .client(mClientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    private void reset() {
        mRetrofit = null;
        mServices.clear();
    }
}
