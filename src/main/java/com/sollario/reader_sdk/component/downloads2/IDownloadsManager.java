package com.sollario.reader_sdk.component.downloads2;

import android.content.Context;

import com.sollario.downloads.components.DownloadStub;
import com.sollario.downloads.manager.SollarioDownloadManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager.PSDownloadState;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.object.content.ContentException;

/**
 * Downloads content: small files through the request queue, big ones (zips) through the big
 * download manager.
 */
public interface IDownloadsManager {

    interface IDownloaderListener {
        void downloadComplete(String url, CachedObject cachedObject, GenericRequest<?> request);

        void failed(String url, GenericRequest<?> request, ContentException exception);
    }

    interface IDownloaderWithProgressListener extends IDownloaderListener {
        void progressUpdate(String url, int progress, PSDownloadState progressState, GenericRequest<?> request);
    }

    GenericRequest<?> getActiveRequest(String key);

    void cancelDownload(String key);

    void cancelDownload(String key, boolean clearAllListeners);

    DownloadStub queryBigDownloads(String packageName);

    void download(Context context, GenericRequest<?> request, IDownloaderListener downloaderListener);

    void download(Context context, String url, ContentOptions contentOptions, IDownloaderListener downloaderListener);

    SollarioDownloadManager getBigDownloadManager();
}
