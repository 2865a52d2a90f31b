/*
 * Requests a feed document and turns the fetched bytes into a Feed holding the text and the
 * request URL. The base class parses the response first and stores its cache entry;
 * parseNetworkResponse then reads that entry back through getCacheEntry to build the Feed and
 * returns it with the same entry.
 */
package com.sollario.reader_sdk.component.downloads2.request;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;

import java.util.Map;

public class FeedRequest extends GenericRequest<Feed> {
    private static final String TAG = "FeedRequest";

    public FeedRequest(int method, String url, Map<String, String> headers, ContentOptions contentOptions, IDownloadsManager.IDownloaderListener listener, Response.ErrorListener errorListener) {
            super(method, url, headers, contentOptions, listener, errorListener);
    }

    public FeedRequest(GenericRequest<?> request, int method) {
        super(request, method);
    }

    @Override
    protected Response<Feed> parseNetworkResponse(NetworkResponse response) {
        Response<Feed> result = super.parseNetworkResponse(response);

        // When the entry or its data is missing, the base result is returned unchanged; the Feed
        // is built only from the cached bytes.
        try {
            Cache.Entry cache = getCacheEntry();
            if(cache != null && cache.data != null) {
                // Bytes are decoded with the platform default charset.
                String data = new String(cache.data);
                Feed editionFeed = new Feed();
                editionFeed.setContent(data);

                String url = getUrl();
                if(url != null) {
                    editionFeed.setUrl(url);
                }

                result = Response.success(editionFeed, cache);
            }
        }
        catch (Exception ex) {
            // Any failure while building the Feed is reported, and the result from the base parse
            // is returned.
            ContentException defaultPageCollectionContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            defaultPageCollectionContentException.setInternalException(ex);
            ReaderManager.reportError(defaultPageCollectionContentException);
        }

        return result;
    }
}
