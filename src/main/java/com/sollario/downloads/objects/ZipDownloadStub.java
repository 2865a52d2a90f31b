package com.sollario.downloads.objects;

/**
 * A big (zip) download handed to SollarioDownloadManager.
 */
public class ZipDownloadStub {
    public long id;
    public int status;
    public Object mEditionStub;
    public String mZipUrl;
    public String mFileName;
    public String mCookies;
    public long mDownloadId;
    public int mProgress;
}
