/*
 * Requests a URL and yields the raw response body as a byte array, using the base class parsing
 * that passes the response bytes through as the result and records a cache entry.
 */
package com.sollario.reader_sdk.component.downloads2.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;

import java.util.Map;

public class BytesRequest extends GenericRequest<byte[]> {

    public BytesRequest(int method, String url, Map<String, String> headers, ContentOptions contentOptions, IDownloadsManager.IDownloaderListener listener, Response.ErrorListener errorListener) {
        super(method, url, headers, contentOptions, listener, errorListener);

        // A "cache_only" strategy sets the stored retry limit to 0 instead of the default 1; this
        // changes only the value getRetryLimit returns.
        if(contentOptions != null && contentOptions.cacheStrategy.equals("cache_only")) {
            setRetryLimit(0);
        }
    }

    public BytesRequest(GenericRequest<?> request, int method) {
        super(request, method);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }

    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }
}
