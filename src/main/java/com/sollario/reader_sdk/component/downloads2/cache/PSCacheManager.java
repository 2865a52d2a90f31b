/*
 * Keeps downloaded content as files on disk, with one Room record per file, and handles lookups,
 * moves and deletions of those entries. Database and file work is submitted as a task to
 * PSThreadManager, except in deleteCachedRecordByKey, dbCleanup and getCachedBytesFromDisk, which
 * run on the caller's thread. Outcomes go to a CacheDaoListener as success with a record or
 * failure with a key, path or message, and exceptions are wrapped in ContentException and passed
 * to ReaderManager.reportError instead of being thrown. A record is keyed by its ETag when one
 * exists and by its URL otherwise, and it also carries a hash of the URL. getCached therefore
 * tries the ETag first and falls back to the hashed URL.
 */
package com.sollario.reader_sdk.component.downloads2.cache;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.sollario.downloads.RequestQueueSingleton;
import com.sollario.downloads.cache.BufferedDiskBasedCache;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IPathManager;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.db.CacheDatabase;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.MiscUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;

public class PSCacheManager implements ICacheManager {
    //Class constants
    private static final String TAG = "PS_" + "PSCacheManager";

    //Class variables
    private final Application mApplication;
    /**
     * Source of cacheDao for every record read, upsert, update and delete in this class.
     */
    private final CacheDatabase mCacheDatabase;
    /**
     * Supplies the persistent and temporary cache directories that addToCache falls back to when
     * no directory is given.
     */
    private final IPathManager mPathManager;

    public PSCacheManager(Application application, IPathManager pathManager) {
        mApplication = application;
        mCacheDatabase = CacheDatabase.initDb(application);
        mPathManager = pathManager;
    }

    /**
     * Moves the file at cachedObject's current full path into dir, naming it destinationFolder,
     * which is used as a file name inside dir, then points the record at the new location and
     * upserts it. Four outcomes are handled. If the paths differ and the source exists, the file
     * is moved. If the paths differ and the source is missing, but the object is from a zip and
     * the target already exists, the file is treated as already moved. If the paths are equal, the
     * result is success only when the file exists. Anything else is a failure with the key. The
     * row is written only in the first two cases.
     */
    public void updateCache(CachedObject cachedObject, String dir, String destinationFolder, CacheDaoListener listener) {
        PSThreadManager.getInstance().submitSingleThreadTask(() -> {
            String destinationName = destinationFolder;
            try {
                // The path from getFullPath is percent-encoded by appendPath, so it is decoded
                // first; otherwise a name containing a space would look for a file with "%20" in
                // it.
                Uri uri = Uri.parse(Uri.decode(cachedObject.getFullPath()));
                File cacheFile = new File(uri.getPath());
                boolean isMoved = false;

                File directory = FileUtils.getFile(dir);

                if (TextUtils.isEmpty(destinationName)) {
                    // An empty or null name falls back to the hashed key, the same name
                    // getFilePathFromKey would produce for this directory.
                    destinationName = getHashedName(cachedObject.getKey());
                }
                File destinationFile = FileUtils.getFile(directory, destinationName);

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                try {
                    if (!destinationFile.getPath().equals(cacheFile.getPath())) {
                        //Move
                        if (cacheFile.exists()) {
                            //Deleting target file, just in case
                            if (destinationFile.exists()) {
                                // commons-io FileUtils.moveFile throws FileExistsException when
                                // the destination exists, so an earlier copy is removed first.
                                FileUtils.deleteQuietly(destinationFile);
                            }
                            FileUtils.moveFile(cacheFile, destinationFile);
                            isMoved = true;
                        } else if (cachedObject.isFromZip() && destinationFile.exists()) {
                            //zip obj, was already moved
                            Log.d(TAG, "updateCache: file was already moved: " + cacheFile.getCanonicalPath() + ", url: " + cachedObject.getKey());
                            isMoved = true;
                        }

                        if (isMoved) {
                            //Save record in Db
                            cachedObject.setDirPath(FilenameUtils.getPrefix(dir) + FilenameUtils.getPath(dir.endsWith("/") ? dir : dir + "/"));
                            cachedObject.setFilename(destinationName);

                            mCacheDatabase.cacheDao().upsert(cachedObject);

                            if (listener != null) {
                                listener.success(cachedObject);
                            }
                        } else {
                            if (listener != null) {
                                listener.failure(cachedObject.getKey());
                            }
                        }
                    } else if (cacheFile.exists()) {
                        //file already exists at the destination
                        if (listener != null) {
                            listener.success(cachedObject);
                        }
                    } else {
                        if (listener != null) {
                            listener.failure(cachedObject.getKey());
                        }
                    }

                } catch (FileNotFoundException e) {
                    if (listener != null) {
                        listener.failure("File: " + cacheFile.getCanonicalPath() + " not found, tried with: " + cachedObject.getKey());
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        listener.failure(cachedObject.getKey());
                    } else {
                        if (PSUtils.isDebug()) {
                            ContentException cachedEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            cachedEx.setInternalException(e);
                            ReaderManager.reportError(cachedEx);
                        }
                    }
                }
            } catch (Exception e) {
                ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                cacheExc.setInternalException(e);
                ReaderManager.reportError(cacheExc);
            }
        }, "updateCache" + cachedObject.getFullPath());
    }

    @Override
    public void updateCache(CachedObject cachedObject, String dir, CacheDaoListener listener) {
        try {
            updateCache(cachedObject, dir, null, listener);
        } catch (Exception e) {
            ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cacheExc.setInternalException(e);
            ReaderManager.reportError(cacheExc);
        }
    }

    @Override
    public void addToCache(String dir, String url, CacheDaoListener listener) {
        try {
            CachedObject cachedObj = new CachedObject();
            cachedObj.setKey(url);
            cachedObj.setFilename(MiscUtils.toSHA1(url.getBytes()));
            cachedObj.setHashedUrl(getHashedName(url));
            cachedObj.setUrl(url);
            cachedObj.setIsFromZip(true);
            cachedObj.setIsFromCache(true);
            cachedObj.setDirPath(dir);

            updateCache(cachedObj, dir, listener);
        } catch (Exception e) {
            ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cacheExc.setInternalException(e);
            ReaderManager.reportError(cacheExc);
        }
    }

    @Override
    public void addToCache(CachedObject cachedObject, String url, CacheDaoListener listener) {
        PSThreadManager.getInstance().submitSingleThreadTask(() -> {
            try {
                String key = url;

                if (cachedObject.etag != null) {
                    key = cachedObject.etag;
                }

                cachedObject.setKey(key);
                cachedObject.setFilename(getHashedName(key));
                cachedObject.setHashedUrl(getHashedName(url));

                //Data file
                ContentOptions contentOpts = cachedObject.getContentOptions();
                String dirPath = "";
                // The directory is chosen in this order: ContentOptions.requestedPath if options
                // are attached, else the record's own dirPath. If the result is still empty, the
                // persistent cache dir is used for zip content and the temp cache dir for
                // everything else.
                if (contentOpts == null) {
                    // With no options attached, a default ContentOptions decides shouldWriteFile
                    // and shouldSaveRecord below.
                    contentOpts = new ContentOptions();
                    dirPath = cachedObject.getDirPath();
                } else {
                    //Requested path is used internally - read it, then clear it
                    dirPath = contentOpts.requestedPath;
                    contentOpts.requestedPath = null;
                }

                if (TextUtils.isEmpty(dirPath)) {
                    if (cachedObject.isFromZip()) {
                        dirPath = mPathManager.getPersistentCacheDir();
                    } else {
                        dirPath = mPathManager.getTempCacheDir();
                    }
                }
                cachedObject.setDirPath(dirPath);

                //Directory file
                File directory = new File(dirPath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                if (cachedObject.data != null && contentOpts.shouldWriteFile) {
                    //Only write file if asked for, and content is there
                    RequestQueueSingleton.getInstance().fileWasGood(key, directory, cachedObject);
                }

                // When shouldSaveRecord is false, success is still reported, but no row exists for
                // later lookups.
                if (contentOpts.shouldSaveRecord) {
                    mCacheDatabase.cacheDao().upsert(cachedObject);
                }

                if (listener != null) {
                    listener.success(cachedObject);
                }
            } catch (Exception e) {
                ContentException cacheEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                cacheEx.setInternalException(e);
                ReaderManager.reportError(cacheEx);
            }
        }, "addToCache" + cachedObject.getUrl());
    }

    @Override
    public void getCached(GenericRequest<?> request, CacheDaoListener listener) {
        if (request != null) {
            try {
                String etag = request.getEtag();
                String url = request.getUrl();
                String key = etag != null ? etag : url;

                getCached(request, key, listener);
            } catch (Exception e) {
                ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                cacheExc.setInternalException(e);
                ReaderManager.reportError(cacheExc);
            }
        }

    }

    @Override
    public void getCached(GenericRequest<?> request, String cacheSpecificKey, CacheDaoListener listener) {
        try {
            //We can find cached content by URL or ETAG
            CacheDaoListener getCachedObjListener = new CacheDaoListener() {
                @Override
                public void success(CachedObject cachedObject) {
                    try {
                        listener.success(cachedObject);
                    } catch (Exception e) {
                        ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        cacheExc.setInternalException(e);
                        ReaderManager.reportError(cacheExc);
                    }
                }

                @Override
                public void failure(String key) {
                    //if not found, try by url
                    try {
                        if (request != null) {
                            String url = request.getUrl();
                            request.debug("cache not found: " + key + ", trying: " + url);
                            getCachedObjectByUrl(url, listener);
                        }
                    } catch (Exception e) {
                        ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        cacheExc.setInternalException(e);
                        ReaderManager.reportError(cacheExc);
                    }
                }
            };

            request.debug("cache lookup for: " + cacheSpecificKey);
            getCachedObject(cacheSpecificKey, listener, getCachedObjListener);
        } catch (Exception e) {
            ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cacheExc.setInternalException(e);
            ReaderManager.reportError(cacheExc);
        }
    }

    @Override
    public void getCachedObject(String key, CacheDaoListener urlListener, CacheDaoListener etagListener) {
        try {
            // Only one of the two listeners is used per call, chosen by whether PSUtils.isValidUrl
            // accepts the key.
            if (PSUtils.isValidUrl(key)) {
                getCachedObjectByUrl(key, urlListener);
            } else {
                getCachedObjectByEtag(key, etagListener);
            }
        } catch (Exception e) {
            ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cacheExc.setInternalException(e);
            ReaderManager.reportError(cacheExc);
        }
    }

    @Override
    public void getCachedObject(String key, CacheDaoListener listener) {
        try {
            // The same listener serves both routes, so the caller cannot tell from the callback
            // which route was taken.
            getCachedObject(key, listener, listener);
        } catch (Exception e) {
            ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cacheExc.setInternalException(e);
            ReaderManager.reportError(cacheExc);
        }
    }

    @Override
    public void getCachedObjectByEtag(String etag, CacheDaoListener listener) {
        PSThreadManager.getInstance().submitSingleThreadTask(() -> {
            try {
                CachedObject cachedObj = mCacheDatabase.cacheDao().getCachedObjectByEtag(etag);
                if (listener != null) {
                    if (cachedObj != null) {
                        listener.success(cachedObj);
                    } else {
                        listener.failure(etag);
                    }
                }
            } catch (Exception e) {
                ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                cacheExc.setInternalException(e);
                ReaderManager.reportError(cacheExc);
                listener.failure(etag);
            }
        }, "getCachedObjectByEtag");
    }

    @Override
    public void getCachedObjectByUrl(String url, CacheDaoListener listener) {
        PSThreadManager.getInstance().submitSingleThreadTask(() -> {
            try {
                String hashedUrl = getHashedName(url);
                CachedObject cachedObj = mCacheDatabase.cacheDao().getCachedObjectByHashedUrl(hashedUrl);
                if (listener != null) {
                    if (cachedObj != null) {
                        listener.success(cachedObj);
                    } else {
                        listener.failure(url);
                    }
                }
            } catch (Exception e) {
                ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                if (listener != null) {
                    listener.failure(url);
                }
            }
        }, "getCachedObjectByUrl " + url);
    }

    @Override
    public void getCachedObjectByKey(String key, CacheDaoListener listener) {
        PSThreadManager.getInstance().submitSingleThreadTask(() -> {
            try {
                CachedObject cachedObj = mCacheDatabase.cacheDao().getCachedObjectByKey(key);
                if (listener != null) {
                    if (cachedObj != null) {
                        listener.success(cachedObj);
                    } else {
                        listener.failure(key);
                    }
                }
            } catch (Exception e) {
                ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                cacheExc.setInternalException(e);
                ReaderManager.reportError(cacheExc);
                listener.failure(key);
            }
        }, "getCachedObjectByKey");
    }

    @Override
    public String getFilePathFromKey(String key, String destinationFolder) {
        //folder, with a trailing slash, followed by the hashed key
        return destinationFolder + (!TextUtils.isEmpty(destinationFolder) && destinationFolder.endsWith("/") ? "" : "/") + getHashedName(key);
    }

    @Override
    public String getHashedName(String url) {
        return BufferedDiskBasedCache.getFilenameForKey(url);
    }

    @Override
    public void deleteCachedFile(String etag, CacheDaoListener listener) {
        PSThreadManager.getInstance().submitSingleThreadTask(() -> {
            try {
                CachedObject deletedFile = mCacheDatabase.cacheDao().getCachedObjectByKey(etag);
                if (deletedFile != null) {
                    //Can be deleted
                    mCacheDatabase.cacheDao().deleteByKey(etag);
                    FileUtils.deleteQuietly(new File(deletedFile.getFullPath()));

                    if (listener != null) {
                        listener.success(deletedFile);
                    }
                } else {
                    if (listener != null) {
                        listener.failure(etag);
                    }
                }
            } catch (Exception e) {
                ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                cacheExc.setInternalException(e);
                ReaderManager.reportError(cacheExc);
                if (listener != null) {
                    listener.failure(etag);
                }
            }
        }, "deleteCachedFile");
    }

    @Override
    public void deleteCachedDir(String dirPath, CacheDaoListener listener) {
        try {
            //Null version simply calls the other version with a new empty list
            List<String> exceptions = new ArrayList<>(0);
            deleteCachedDir(dirPath, exceptions, listener);
        } catch (Exception e) {
            ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cacheExc.setInternalException(e);
            ReaderManager.reportError(cacheExc);
        }
    }

    @Override
    public void deleteCachedDir(String dirPath, List<String> withExceptions, CacheDaoListener listener) {
        PSThreadManager.getInstance().submitSingleThreadTask(() -> {
            try {
                File folder = new File(dirPath);
                boolean isValidFolderForDeletion = folder.exists() && folder.isDirectory();
                if (isValidFolderForDeletion) {
                    //Delete every file in the directory, except the given exceptions, along with its record
                    Collection<File> deleteList = FileUtils.listFiles(folder, TrueFileFilter.INSTANCE, TrueFileFilter.INSTANCE);
                    boolean isFileDeleted = true;
                    for (File file : deleteList) {
                        if (!withExceptions.contains(file.getCanonicalPath())) {
                            mCacheDatabase.cacheDao().deleteByPathAndFilename(dirPath, file.getName());

                            boolean isDeleted = FileUtils.deleteQuietly(file);
                            if (isFileDeleted && !isDeleted) {
                                //not quite complete "success" yet
                                isFileDeleted = false;
                            }
                        }
                        if (listener != null) {
                            if (isFileDeleted) {
                                listener.success(null);
                            } else {
                                listener.failure(file.getCanonicalPath());
                            }
                        }
                    }

                    try {
                        //try to delete directory too
                        FileUtils.deleteDirectory(folder);
                    } catch (Throwable t) {
                        // A NoSuchMethodError from removing the directory is only logged; other
                        // throwables are wrapped and reported. In both cases the per-file
                        // callbacks have already been made.
                        if (t instanceof NoSuchMethodError) {
                            Log.w(TAG, "NoSuchMethodError: " + t.getMessage());
                        } else {
                            ContentException cachedEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            cachedEx.setInternalException(new Exception(t.getMessage()));
                            ReaderManager.reportError(cachedEx);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.failure(dirPath);
                    }
                }
            } catch (Exception e) {
                ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                cacheExc.setInternalException(e);
                ReaderManager.reportError(cacheExc);
            }
        }, "deleteCachedDir");
    }

    @Override
    public void deleteCachedRecordByKey(String url, CacheDaoListener listener) {
        // Runs on the calling thread, so dbCleanup's deletes complete in sequence. On an exception
        // the listener gets a failure.
        try {
            mCacheDatabase.cacheDao().deleteByKey(url);

            if (listener != null) {
                // success gets null because no record is loaded before the delete.
                listener.success(null);
            }
        } catch (Exception e) {
            ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cacheExc.setInternalException(e);
            ReaderManager.reportError(cacheExc);
            if (listener != null) {
                listener.failure(url);
            }
        }
    }

    @Override
    public void updateCachedObject(CachedObject cachedObject, CacheDaoListener listener) {
        PSThreadManager.getInstance().submitSingleThreadTask(() -> {
            try {
                mCacheDatabase.cacheDao().update(cachedObject);
                if (listener != null) {
                    listener.success(cachedObject);
                }
            } catch (Exception e) {
                ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                cacheExc.setInternalException(e);
                ReaderManager.reportError(cacheExc);
                if (listener != null) {
                    listener.failure(cachedObject.getKey());
                }
            }
        }, "updateCachedObject" + cachedObject.getUrl());
    }

    @Override
    public byte[] getCachedBytesFromDisk(CachedObject cachedObject) {
        return getCachedBytesFromDisk(cachedObject.getFullPath(), cachedObject.isFromZip());
    }

    @Override
    public byte[] getCachedBytesFromDisk(String filePath, boolean isFromZip) {
        // Starts as an empty array, so a missing file or a read error yields a length of 0.
        byte[] data = new byte[0];
        try {
            Uri uri = Uri.parse(Uri.decode(filePath));
            File cachedFile = new File(uri.getPath());

            if (cachedFile.exists()) {
                if (isFromZip) {
                    // Zip content is stored as raw bytes; any other file is parsed by
                    // RequestQueueSingleton.getEntryFromDisk, and the entry's data is returned.
                    data = FileUtils.readFileToByteArray(cachedFile);
                } else {
                    data = RequestQueueSingleton.getInstance().getEntryFromDisk(cachedFile).data;
                }
            }
        } catch (Exception ex) {
            Log.w(TAG, "Error reading from: " + filePath + ", isFromZip: " + isFromZip);
            ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cacheExc.setInternalException(ex);
            ReaderManager.reportError(cacheExc);
        }

        return data;
    }

    @Override
    public void dbCleanup(ReaderManager.StartupListener startupVerdictListener) {
        try {
            List<CachedObject> cachedObjects = mCacheDatabase.cacheDao().getAllCachedObjects();

            final List<CachedObject> casualties = new ArrayList<>();
            for (CachedObject cachedObject : cachedObjects) {
                //check whether the cached file still exists
                String cachedObjPath = cachedObject.getFullPath();
                if (cachedObjPath != null) {
                    File cachedFile = new File(cachedObjPath);
                    if (!cachedFile.exists()) {
                        casualties.add(cachedObject);
                    }
                } else {
                    casualties.add(cachedObject);
                }
            }

            final List<Boolean> deleted = new ArrayList<>();
            if (!casualties.isEmpty()) {
                for (CachedObject casualty : casualties) {
                    deleteCachedRecordByKey(casualty.getKey(), new CacheDaoListener() {
                        @Override
                        public void success(CachedObject object) {
                            try {
                                deleted.add(true);
                                if (deleted.size() == casualties.size()) {
                                    startupVerdictListener.startupVerdict(true);
                                }
                            } catch (Exception e) {
                                ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                cacheExc.setInternalException(e);
                                ReaderManager.reportError(cacheExc);
                            }

                        }

                        @Override
                        public void failure(String key) {
                            try {
                                deleted.add(false);
                                if (deleted.size() == casualties.size()) {
                                    startupVerdictListener.startupVerdict(false);
                                }
                            } catch (Exception e) {
                                ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                cacheExc.setInternalException(e);
                                ReaderManager.reportError(cacheExc);
                            }
                        }
                    });
                }
            } else {
                startupVerdictListener.startupVerdict(true);
            }
        } catch (Exception e) {
            ContentException cacheExc = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cacheExc.setInternalException(e);
            ReaderManager.reportError(cacheExc);
        }
    }
}
