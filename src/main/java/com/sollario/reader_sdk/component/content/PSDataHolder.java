/*
 * Keeps arbitrary objects in one process-wide in-memory map keyed by string, used as a hand-off
 * store between callers. getInstance creates the shared instance lazily on its first call and
 * returns that same instance afterwards. The public constructor builds a separate instance that is
 * not shared. Errors are reported through ReaderManager.reportError rather than thrown.
 */
package com.sollario.reader_sdk.component.content;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.util.HashMap;

public class PSDataHolder {

    private final static String TAG = PSDataHolder.class.getSimpleName();
    private static PSDataHolder psDataHolder;
    /**
     * HashMap allows a null key and null values, so getData cannot tell a missing key from a key
     * stored with null.
     */
    private HashMap<String, Object> mDataBase;

    public PSDataHolder() {
        try {
            mDataBase = new HashMap<>();
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    public static PSDataHolder getInstance() {
        if (psDataHolder == null) {
            psDataHolder = new PSDataHolder();
        }
        return psDataHolder;
    }

    public void saveData(String key, Object object) {
        try {
            if (mDataBase.containsKey(key)) {
                mDataBase.remove(key);
            }
            mDataBase.put(key, object);
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public Object getData(String key) {
        try {
            if (mDataBase.containsKey(key)) {
                return mDataBase.get(key);
            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
        return null;
    }

    public void removeData(String key) {
        try {
            if (mDataBase.containsKey(key)) {
                mDataBase.remove(key);
            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    /**
     * Replaces the map with a new empty one, so everything saved before is gone for every caller
     * of this instance.
     */
    public void emptyTheVaults() {
        try {
            mDataBase = new HashMap<>();
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }
}
