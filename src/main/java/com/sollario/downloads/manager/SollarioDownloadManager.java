package com.sollario.downloads.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;

import com.sollario.downloads.components.DownloadStub;
import com.sollario.downloads.interfaces.Listeners.ManagedDownloadListener;
import com.sollario.downloads.objects.ZipDownloadStub;
import com.sollario.httputils.DownloaderException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Downloads big files (edition zips) one by one on its own thread into its own folder (the app's
 * cache, "downloadmanager"), and reports progress and the outcome (with the file's local file:// URI,
 * for the caller to copy to the stub's file name) on the given handler. Records (DownloadManager.STATUS_*) are
 * kept per download id; queued ones are also listed as waiting until they finish.
 */
public class SollarioDownloadManager {

    private static final int CONNECT_TIMEOUT_MS = 30000;
    private static final int READ_TIMEOUT_MS = 60000;

    private final Context mContext;
    private final Handler mHandler;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final AtomicLong mNextId = new AtomicLong(1);
    private final HashMap<Long, DownloadStub> mRecords = new HashMap<>();
    private final HashMap<String, ArrayList<DownloadStub>> mWaiting = new HashMap<>();
    private final HashMap<String, Running> mRunning = new HashMap<>();

    private static class Running {
        ZipDownloadStub stub;
        ManagedDownloadListener listener;
        volatile boolean cancelled;
    }

    public SollarioDownloadManager(Context context, Handler handler) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mHandler = handler;
    }

    public void download(String url, String description, String title, String cookies, ManagedDownloadListener listener,
                         ZipDownloadStub stub, boolean wifiOnly) {
        final long id = mNextId.getAndIncrement();
        stub.id = id;
        stub.mDownloadId = id;
        stub.mCookies = cookies;
        final DownloadStub record = new DownloadStub();
        record.id = id;
        record.uri = url;
        record.status = DownloadManager.STATUS_PENDING;
        DownloadStub waiting = new DownloadStub();
        waiting.id = id;
        waiting.uri = url;
        waiting.status = DownloadManager.STATUS_PENDING;
        final Running running = new Running();
        running.stub = stub;
        running.listener = listener;
        synchronized (this) {
            mRecords.put(id, record);
            waitingList("downloadmanager").add(waiting);
            mRunning.put(url, running);
        }
        if (wifiOnly) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null && cm.isActiveNetworkMetered()) {
                finish(running, record, new DownloaderException(DownloaderException.ERROR.REQUEST_CANCELLED));
                return;
            }
        }
        mExecutor.execute(() -> run(url, cookies, running, record));
    }

    private void run(String url, String cookies, Running running, DownloadStub record) {
        if (running.cancelled) return;
        ZipDownloadStub stub = running.stub;
        HttpURLConnection connection = null;
        long received = 0;
        try {
            synchronized (this) { record.status = DownloadManager.STATUS_RUNNING; }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            if (cookies != null && !cookies.isEmpty()) connection.setRequestProperty("Cookie", cookies);
            int code;
            try {
                code = connection.getResponseCode();
            } catch (SocketTimeoutException e) {
                finish(running, record, new DownloaderException(DownloaderException.ERROR.REQUEST_TIMEOUT, e));
                return;
            }
            if (code < 200 || code >= 300) {
                finish(running, record, new DownloaderException(DownloaderException.ERROR.HTTP_ERROR, new Exception("HTTP " + code + " for " + url)));
                return;
            }
            long length = connection.getContentLengthLong();
            File target = new File(new File(mContext.getCacheDir(), "downloadmanager"), record.id + ".download");
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (running.cancelled) return;
                    out.write(buffer, 0, n);
                    received += n;
                    if (length > 0) {
                        int progress = (int) (received * 100 / length);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            stub.mProgress = progress;
                            mHandler.post(() -> running.listener.progressUpdate(progress, stub));
                        }
                    }
                }
            }
            synchronized (this) {
                record.status = DownloadManager.STATUS_SUCCESSFUL;
                record.localUri = Uri.fromFile(target).toString();
                mRunning.remove(record.uri);
                removeWaiting(record.id);
            }
            final String localUri = record.localUri;
            mHandler.post(() -> running.listener.downloadComplete(record.id, localUri, stub));
        } catch (SocketTimeoutException e) {
            finish(running, record, new DownloaderException(received > 0 ? DownloaderException.ERROR.REQUEST_TOO_SLOW
                    : DownloaderException.ERROR.REQUEST_TIMEOUT_SLOW, e));
        } catch (Exception e) {
            finish(running, record, new DownloaderException(DownloaderException.ERROR.IO_ERROR, e));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void finish(Running running, DownloadStub record, DownloaderException error) {
        synchronized (this) {
            record.status = DownloadManager.STATUS_FAILED;
            mRunning.remove(record.uri);
            removeWaiting(record.id);
        }
        mHandler.post(() -> running.listener.downloadFailed(running.stub, error));
    }

    /** Stops the download of that url, if any, and reports it failed with the given reason. */
    public void cancelDownload(String url, DownloaderException reason) {
        Running running;
        DownloadStub record;
        synchronized (this) {
            running = mRunning.get(url);
            if (running == null) return;
            running.cancelled = true;
            record = mRecords.get(running.stub.id);
        }
        if (record != null) finish(running, record, reason);
    }

    /** Forgets the download with that id and deletes its file. */
    public void removeDownload(long id) {
        DownloadStub record;
        synchronized (this) {
            record = mRecords.remove(id);
            removeWaiting(id);
        }
        if (record != null && record.localUri != null) {
            String path = Uri.parse(record.localUri).getPath();
            if (path != null) new File(path).delete();
        }
    }

    /** Every download this manager knows, by id. */
    public synchronized HashMap<Long, DownloadStub> queryExistingDownloads() {
        return new HashMap<>(mRecords);
    }

    /** The downloads queued under that name that have not finished yet. */
    public synchronized ArrayList<DownloadStub> queryForWaitingDownloads(String name) {
        return new ArrayList<>(waitingList(name));
    }

    private ArrayList<DownloadStub> waitingList(String name) {
        ArrayList<DownloadStub> list = mWaiting.get(name);
        if (list == null) {
            list = new ArrayList<>();
            mWaiting.put(name, list);
        }
        return list;
    }

    private void removeWaiting(long id) {
        for (ArrayList<DownloadStub> list : mWaiting.values()) {
            for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).id == id) list.remove(i);
        }
    }
}
