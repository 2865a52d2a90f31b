package com.sollario.downloads.interfaces;

import com.sollario.downloads.objects.ZipDownloadStub;
import com.sollario.httputils.DownloaderException;

public class Listeners {
    /** Progress and outcome of one SollarioDownloadManager download. */
    public interface ManagedDownloadListener {
        void downloadComplete(long downloadId, String downloadedFileName, ZipDownloadStub stub);

        void downloadFailed(ZipDownloadStub stub, DownloaderException downloaderException);

        void progressUpdate(int progress, ZipDownloadStub stub);
    }
}
