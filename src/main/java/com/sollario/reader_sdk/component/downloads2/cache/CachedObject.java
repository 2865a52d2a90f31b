/*
 * Holds one cache entry: Volley's response fields plus the keys it can be found by and where its
 * file lives on disk, stored as a Room row in pss_cache_summary. The copy constructor turns a
 * network Cache.Entry into a record. PSCacheManager then sets the key, hashed URL, directory and
 * file name, and getFullPath joins the last two to locate the file. Fields marked @Ignore live in
 * memory only and come back at their defaults when a row is read from the database.
 */
package com.sollario.reader_sdk.component.downloads2.cache;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.android.volley.Cache;
import com.sollario.reader_sdk.component.content.ContentOptions;

@Entity(tableName = "pss_cache_summary")
public class CachedObject extends Cache.Entry {
    private static final String SLASH = "/";

    //Primary key - this is how we look up records locally
    @NonNull
    @PrimaryKey
    private String mKey;

    /**
     * PSCacheManager.addToCache reads this to choose the directory and to decide whether to write
     * the file and save the row; it clears requestedPath there after reading it.
     */
    @Ignore
    private ContentOptions mContentOptions;

    private long mDownloadId = -1;
    /**
     * Directory part of getFullPath; updateCache stores it with a trailing slash, e.g.
     * "/data/cache/".
     */
    private String mDirPath;
    private String mFilename;
    private String mUrl;
    /**
     * Set from PSCacheManager.getHashedName(url), so a row keyed by an ETag can still be found by
     * its URL through getCachedObjectByUrl.
     */
    private String mHashedUrl;
    private String mType;
    @Ignore
    private boolean mIsFromCache; //not persisted
    @Ignore
    private boolean mIsFromZip; //not persisted - used for determining how to read the cached file

    public CachedObject() {
    }

    /**
     * Copies Volley's fields by reference, so data, responseHeaders and allResponseHeaders are
     * shared with the source entry; key, path and URL fields stay unset and mDownloadId stays -1.
     */
    public CachedObject(Cache.Entry entry) {
        super();
        data = entry.data;
        serverDate = entry.serverDate;
        lastModified = entry.lastModified;
        softTtl = entry.softTtl;
        ttl = entry.ttl;
        etag = entry.etag;
        responseHeaders = entry.responseHeaders;
        allResponseHeaders = entry.allResponseHeaders;
    }

    public String getDirPath() {
        return mDirPath;
    }

    public void setDirPath(String dirPath) {
        mDirPath = dirPath;
    }

    public long getDownloadId() {
        return mDownloadId;
    }

    public void setDownloadId(long downloadId) {
        mDownloadId = downloadId;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    public void setKey(@NonNull String key) {
        mKey = key;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public boolean isFromCache() {
        return mIsFromCache;
    }

    public void setIsFromCache(boolean isFromCache) {
        mIsFromCache = isFromCache;
    }

    public boolean isFromZip() {
        return mIsFromZip;
    }

    public void setIsFromZip(boolean isFromZip) {
        mIsFromZip = isFromZip;
    }

    public ContentOptions getContentOptions() {
        return mContentOptions;
    }

    public void setContentOptions(ContentOptions contentOptions) {
        mContentOptions = contentOptions;
    }

    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String filename) {
        mFilename = filename;
    }

    public String getHashedUrl() {

        return mHashedUrl;
    }

    public void setHashedUrl(String hashedUrl) {
        mHashedUrl = hashedUrl;
    }

    /**
     * Uri.Builder.appendPath percent-encodes the file name and adds a separator only when the
     * directory lacks one, so "/data/cache/" plus "abc" gives "/data/cache/abc"; updateCache and
     * getCachedBytesFromDisk decode the result with Uri.decode before building a File.
     */
    public String getFullPath() {
        return Uri.parse(mDirPath)
                .buildUpon()
                .appendPath(mFilename)
                .toString();
    }
}
