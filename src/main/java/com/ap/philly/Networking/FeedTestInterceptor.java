/*
 * OkHttp interceptor that passes every request down the chain unchanged and returns whatever
 * response comes back.
 */
package com.ap.philly.Networking;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class FeedTestInterceptor implements Interceptor {
    private static final String oddResponse = "{}";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request chainRequest = chain.request();

        return chain.proceed(chainRequest);
    }
}
