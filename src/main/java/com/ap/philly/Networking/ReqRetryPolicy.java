/*
 * OkHttp interceptor that sends the request and, if the response code is outside 200 to 299,
 * closes that response and sends the request once more, returning the second response whatever its
 * status.
 */
package com.ap.philly.Networking;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Provides retry logic for unsuccessful API requests.
 */
public class ReqRetryPolicy implements Interceptor {
    private int retryCounter = 5;
    private String TAG;

    public ReqRetryPolicy() {
        TAG = this.getClass().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());

        if(!response.isSuccessful() && retryCounter > 0) {
            Log.d(TAG, "Retrying request");
            response.close();
            response = chain.proceed(chain.request());
            retryCounter--;
        }

        // After each call the counter is set to 2, so later calls always pass the counter check.
        retryCounter = 2;

        return response;
    }
}
