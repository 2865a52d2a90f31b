/*
 * Hands objects between Android components without serialising them. The object is kept in memory
 * in the PSDataHolder singleton under a caller-chosen id, and only that id goes into the Bundle or
 * Intent. The receiving side reads the id back with the same key, fetches the object and removes
 * it from the holder, so each stored object can be obtained once. The short overloads use the key
 * "arg_courier_id", so sender and receiver must both use it or agree on a custom key. Failures are
 * reported through ReaderManager.reportError, and the obtain methods then return null.
 */
package com.sollario.reader_sdk.component.content;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class PSCourierManager implements ICourierManager {

    private static final String TAG = "PS_" + PSCourierManager.class.getSimpleName();
    private ReaderManager mReaderManager;
    private final Application mApplication;

    public PSCourierManager(Application application) {
        mApplication = application;
        try {
            mReaderManager = ReaderManager.getInstance();
            // Drops every object stored earlier, including ones handed off but not yet obtained,
            // each time a courier is constructed.
            PSDataHolder.getInstance().emptyTheVaults();
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    @Override
    public void passObjectViaBundle(Bundle bundle, Object object, String argId) {
        try {
            passObjectViaBundle(bundle, object, argId, "arg_courier_id");
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    @Override
    public void passObjectViaBundle(Bundle bundle, Object object, String argId, String argKey) {
        try {
            // Saving under an id that is already held replaces the earlier object, so two
            // hand-offs sharing an id before the first is obtained both yield the second object.
            PSDataHolder.getInstance().saveData(argId, object);
            bundle.putString(argKey, argId);
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    @Override
    public void passObjectViaIntent(Intent intent, Object object, String argId) {
        try {
            passObjectViaIntent(intent, object, argId, "arg_courier_id");
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    @Override
    public void passObjectViaIntent(Intent intent, Object object, String argId, String argKey) {
        try {
            PSDataHolder.getInstance().saveData(argId, object);
            intent.putExtra(argKey, argId);
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    @Override
    public Object obtainObjectFromBundle(Bundle bundle) {
        return obtainObjectFromBundle(bundle, "arg_courier_id");
    }

    @Override
    public Object obtainObjectFromBundle(Bundle bundle, String argKey) {
        // Stays null when the key is missing or empty, when nothing is held for the id, or when
        // the object was already obtained; a second call with the same bundle therefore returns
        // null.
        Object object = null;
        try {
            String argId = bundle.getString(argKey);
            if (!TextUtils.isEmpty(argId)) {
                object = PSDataHolder.getInstance().getData(argId);
                // Removal happens only on a hit, which makes retrieval one-shot; an id whose
                // stored value is null is left in the holder.
                if (object != null) {
                    PSDataHolder.getInstance().removeData(argId);
                }
            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
        return object;
    }

    @Override
    public Object obtainObjectFromIntent(Intent intent) {
        return obtainObjectFromIntent(intent, "arg_courier_id");
    }

    @Override
    public Object obtainObjectFromIntent(Intent intent, String argKey) {
        Object object = null;
        try {
            // Same lookup as the Bundle version, with the id read from the intent's string extra.
            String argId = intent.getStringExtra(argKey);
            if (!TextUtils.isEmpty(argId)) {
                object = PSDataHolder.getInstance().getData(argId);
                if (object != null) {
                    PSDataHolder.getInstance().removeData(argId);
                }
            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
        return object;
    }
}
