package com.sollario.downloads.cache;

import com.android.volley.Cache;
import com.android.volley.Header;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Volley cache that keeps each entry in one file (named from its key) under a root folder, read and
 * written through buffered streams. The same file format is used for entries written elsewhere
 * (writeEntry/readEntry).
 */
public class BufferedDiskBasedCache implements Cache {

    private static final int MAGIC = 0x20240101;

    private final File mRootDirectory;

    public BufferedDiskBasedCache(File rootDirectory) {
        mRootDirectory = rootDirectory;
    }

    /** A file name for a cache key: the hash codes of its two halves. */
    public static String getFilenameForKey(String key) {
        int firstHalfLength = key.length() / 2;
        String localFilename = String.valueOf(key.substring(0, firstHalfLength).hashCode());
        localFilename += String.valueOf(key.substring(firstHalfLength).hashCode());
        return localFilename;
    }

    public static void writeEntry(File file, String key, Entry entry) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(MAGIC);
            out.writeUTF(key);
            out.writeUTF(entry.etag == null ? "" : entry.etag);
            out.writeLong(entry.serverDate);
            out.writeLong(entry.lastModified);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            List<Header> headers = entry.allResponseHeaders;
            if (headers == null && entry.responseHeaders != null) {
                headers = new ArrayList<>();
                for (Map.Entry<String, String> h : entry.responseHeaders.entrySet()) headers.add(new Header(h.getKey(), h.getValue()));
            }
            out.writeInt(headers == null ? 0 : headers.size());
            if (headers != null) {
                for (Header h : headers) {
                    out.writeUTF(h.getName());
                    out.writeUTF(h.getValue());
                }
            }
            byte[] data = entry.data == null ? new byte[0] : entry.data;
            out.writeInt(data.length);
            out.write(data);
        }
    }

    public static Entry readEntry(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (in.readInt() != MAGIC) throw new IOException("Not a cache entry: " + file);
            in.readUTF();
            Entry entry = new Entry();
            String etag = in.readUTF();
            entry.etag = etag.isEmpty() ? null : etag;
            entry.serverDate = in.readLong();
            entry.lastModified = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            int count = in.readInt();
            List<Header> headers = new ArrayList<>(count);
            Map<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; i < count; i++) {
                Header h = new Header(in.readUTF(), in.readUTF());
                headers.add(h);
                map.put(h.getName(), h.getValue());
            }
            entry.allResponseHeaders = headers;
            entry.responseHeaders = map;
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            entry.data = data;
            return entry;
        }
    }

    private File fileFor(String key) {
        return new File(mRootDirectory, getFilenameForKey(key));
    }

    @Override
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) return null;
        try {
            return readEntry(file);
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        try {
            if (!mRootDirectory.exists()) mRootDirectory.mkdirs();
            writeEntry(fileFor(key), key, entry);
        } catch (IOException e) {
            fileFor(key).delete();
        }
    }

    @Override
    public synchronized void initialize() {
        if (!mRootDirectory.exists()) mRootDirectory.mkdirs();
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry entry = get(key);
        if (entry != null) {
            entry.softTtl = 0;
            if (fullExpire) entry.ttl = 0;
            put(key, entry);
        }
    }

    @Override
    public synchronized void remove(String key) {
        fileFor(key).delete();
    }

    @Override
    public synchronized void clear() {
        File[] files = mRootDirectory.listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
