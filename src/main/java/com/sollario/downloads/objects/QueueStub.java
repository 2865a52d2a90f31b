package com.sollario.downloads.objects;

/**
 * A download waiting in a queue: what it is for (mEditionStub), where from and where to.
 */
public class QueueStub {
    public long id;
    public int status;
    public Object mEditionStub;
    public String mZipUrl;
    public String mFileName;
}
