package com.sollario.reader_sdk.component.object.db.dao;

import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;

import java.util.List;

/**
 * Records of cached downloads, looked up by key, etag, file name, url or hashed url.
 */
public abstract class CacheDao implements BaseDao<CachedObject> {

    public abstract void deleteByKey(String key);

    public abstract void deleteByPathAndFilename(String dirPath, String filename);

    public abstract CachedObject getCachedObjectByEtag(String etag);

    public abstract CachedObject getCachedObjectByKey(String key);

    public abstract CachedObject getCachedObjectByFilename(String filename);

    public abstract CachedObject getCachedObjectByUrl(String url);

    public abstract CachedObject getCachedObjectByHashedUrl(String hashedUrl);

    public abstract int getCachedObjectCount(List<String> cacheKeys);

    public abstract List<CachedObject> getAllCachedObjects();

    /** Inserts the record, or updates it when its key is already stored. */
    public void upsert(CachedObject cachedObject) {
        if (insert(cachedObject) == -1) {
            update(cachedObject);
        }
    }
}
