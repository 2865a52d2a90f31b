package com.sollario.downloads;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.sollario.downloads.cache.BufferedDiskBasedCache;

import java.io.File;
import java.io.IOException;

/**
 * The one Volley request queue for small downloads, with its disk cache under the app's cache folder.
 */
public class RequestQueueSingleton {

    private static RequestQueueSingleton sInstance;

    private RequestQueue mRequestQueue;
    private BufferedDiskBasedCache mCache;

    public static synchronized RequestQueueSingleton getInstance() {
        if (sInstance == null) sInstance = new RequestQueueSingleton();
        return sInstance;
    }

    /** Creates and starts the queue on the first call; later calls do nothing. */
    public synchronized void initaliseMeOnce(Context context, String cacheDir) {
        if (mRequestQueue != null) return;
        mCache = new BufferedDiskBasedCache(new File(cacheDir, "volley"));
        mRequestQueue = new RequestQueue(mCache, new BasicNetwork(new HurlStack()));
        mRequestQueue.start();
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (request.getTag() == null) request.setTag(request.getUrl());
        mRequestQueue.add(request);
    }

    /** Cancels queued or running requests for that url or with that tag. */
    public void cancelDownload(String url, Object tag) {
        if (mRequestQueue == null) return;
        mRequestQueue.cancelAll(request -> url.equals(request.getUrl()) || (tag != null && tag.equals(request.getTag())));
    }

    /** Keeps a good response in the queue's own disk cache. */
    public void fileWasGood(String key, Cache.Entry entry) {
        if (mCache != null) mCache.put(key, entry);
    }

    /** Writes a good response into the folder, under the file name for its key. */
    public void fileWasGood(String key, File directory, Cache.Entry entry) throws IOException {
        if (!directory.exists()) directory.mkdirs();
        BufferedDiskBasedCache.writeEntry(new File(directory, BufferedDiskBasedCache.getFilenameForKey(key)), key, entry);
    }

    public Cache.Entry getEntryFromDisk(File file) throws IOException {
        return BufferedDiskBasedCache.readEntry(file);
    }
}
