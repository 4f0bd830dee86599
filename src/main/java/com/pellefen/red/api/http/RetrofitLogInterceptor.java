/*
 * OkHttp interceptor that logs each request's method, URL and JSON body, passes the request on
 * unchanged, then logs the status code and up to 64 KB of the response body before returning the
 * response untouched.
 */
package com.pellefen.red.api.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 打印请求和响应；响应体用 peekBody 读，不影响后续解析
 */
public class RetrofitLogInterceptor implements Interceptor {

    private static final String TAG = "RetrofitLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String body = "";
        MediaType type = request.body() == null ? null : request.body().contentType();
        // Only bodies whose media subtype is exactly json are copied into a buffer and logged.
        // Other bodies, and bodies with no content type, log as an empty string.
        if (type != null && "json".equals(type.subtype())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url() + " " + body);
        Response response = chain.proceed(request);
        // peekBody copies at most 64 * 1024 bytes without consuming the real stream, so the caller
        // can still read the whole body.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " " + response.peekBody(64 * 1024).string());
        return response;
    }
}
