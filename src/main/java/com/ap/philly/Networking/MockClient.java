/*
 * Answers every intercepted OkHttp request from the bundled topics_dummy.json asset and never
 * calls chain.proceed, so nothing reaches the network. The asset text becomes both the status
 * message and the JSON body of a 200 response tied to the original request.
 */
package com.ap.philly.Networking;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MockClient implements Interceptor {

    private Context mContext;

    public MockClient(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String responseString;
        chain.request().url().encodedPath();
        // A fresh asset stream is opened and read on each request; an IOException from opening or
        // reading propagates to the caller.
        responseString = parseStream(mContext.getAssets().open("topics_dummy.json"));

        return new Response.Builder()
                .code(200)
                .message(responseString)
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .body(ResponseBody.create(MediaType.parse("application/json"), responseString.getBytes()))
                .addHeader("content-type", "application/json")
                .build();
    }

    /**
     * readLine strips line terminators, so lines are joined with no separator and any newline in
     * the asset is lost.
     */
    private String parseStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8.name()));
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        br.close();
        return sb.toString();
    }
}
