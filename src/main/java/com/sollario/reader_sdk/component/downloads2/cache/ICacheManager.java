/*
 * Declares the reader's cache operations: storing, looking up, moving and deleting cached files
 * and their records, reading their bytes from disk, and pruning stale records at startup. Results
 * arrive through CacheDaoListener callbacks, except for the path, hash and byte-reading methods,
 * which return values directly.
 */
package com.sollario.reader_sdk.component.downloads2.cache;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;

import java.util.List;

public interface ICacheManager {

    /**
     * Callback for cache operations: success carries the record (PSCacheManager passes null after
     * deleting records or directory files), and failure carries a key, URL, path or error message.
     */
    interface CacheDaoListener {
        void success(CachedObject object);

        void failure(String key);
    }

    void updateCache(CachedObject cachedObject, String dirPath, CacheDaoListener listener);

    void getCached(GenericRequest<?> request, String cacheRetrievalKey, CacheDaoListener listener);

    void addToCache(CachedObject object, String url, CacheDaoListener listener);

    void addToCache(String dirPath, String url, CacheDaoListener listener);

    void getCached(GenericRequest<?> request, CacheDaoListener listener);

    /**
     * Takes one listener per lookup route; PSCacheManager sends URL-shaped keys to the first and
     * treats any other key as an ETag for the second.
     */
    void getCachedObject(String key, CacheDaoListener urlDaoListener, CacheDaoListener etagDaoListener);

    void getCachedObject(String key, CacheDaoListener listener);

    void getCachedObjectByKey(String key, CacheDaoListener listener);

    void getCachedObjectByUrl(String url, CacheDaoListener listener);

    void getCachedObjectByEtag(String etag, CacheDaoListener listener);

    String getFilePathFromKey(String key, String dirPath);

    String getHashedName(String key);

    void deleteCachedFile(String key, CacheDaoListener listener);

    void deleteCachedDir(String dirPath, List<String> withExceptions, CacheDaoListener listener);

    void deleteCachedDir(String dirPath, CacheDaoListener listener);

    void deleteCachedRecordByKey(String key, CacheDaoListener listener);

    void updateCachedObject(CachedObject cachedObject, CacheDaoListener listener);

    byte[] getCachedBytesFromDisk(CachedObject cachedObject);

    byte[] getCachedBytesFromDisk(String filePath, boolean isFromZip);

    void dbCleanup(ReaderManager.StartupListener startupVerdictListener);
}
