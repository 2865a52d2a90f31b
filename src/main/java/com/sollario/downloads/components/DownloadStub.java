package com.sollario.downloads.components;

/**
 * One download record: its id, state (a DownloadManager.STATUS_* value), source and local file.
 */
public class DownloadStub {
    public long id;
    public int status;
    public String uri;
    public String localUri;
}
