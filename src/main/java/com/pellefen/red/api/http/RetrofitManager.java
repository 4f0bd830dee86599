/*
 * Holds one process-wide Retrofit client and the ApiHttpService built from it, and creates both
 * the first time getHttpService is called. getRetrofit builds an OkHttpClient that stamps app and
 * device headers on each request. It then passes the request to RetrofitLogInterceptor, and
 * Retrofit decodes the replies with Gson.
 */
package com.pellefen.red.api.http;

import android.os.Build;

import com.pellefen.red.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A single-constant enum, so the JVM creates INSTANCE once, and every caller shares the two cached
 * fields.
 */
public enum RetrofitManager {
    INSTANCE;
    private Retrofit mRetrofit;
    private ApiHttpService mHttpService;

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    private Retrofit getRetrofit() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Added first, so this interceptor runs before RetrofitLogInterceptor,
                        // which gets the request with these headers already set.
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("version", BuildConfig.VERSION_NAME)
                                .addHeader("device", "android")
                                .addHeader("model", Build.MODEL)
                                .addHeader("brand", Build.BRAND)
                                .addHeader("release", Build.VERSION.RELEASE)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new RetrofitLogInterceptor())
                .build();

        // The client is built on every call to getRetrofit, but only the one from the first call
        // is kept. The base URL comes from the api.url system property when it is set, and
        // otherwise from the default.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.url", "https://api.service.example/v0/"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create()) //解析方式的扩展 Gson
                    .build();

        }
        return mRetrofit;
    }

    public ApiHttpService getHttpService() {
        if (mHttpService == null) {
            mHttpService = getRetrofit().create(ApiHttpService.class);
        }
        return mHttpService;
    }

}
