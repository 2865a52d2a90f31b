/*
 * Declares the download-entry queries that the database layer supplies, plus a LiveData of all
 * entries that drops repeated equal lists. It adds an upsert built on BaseDao's insert and update,
 * which falls back to update when insert returns -1 and reports failures through
 * ReaderManager.reportError instead of throwing.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.DownloadEntry;

import java.util.List;

public abstract class EditionDao implements BaseDao<DownloadEntry> {

    private static final String TAG = "EditionDao";

    public abstract LiveData<List<DownloadEntry>> getAllEntries();

    // Emits only when the list of entries has actually changed
    public LiveData<List<DownloadEntry>> getDistinctEntries() {
        return Transformations.distinctUntilChanged(getAllEntries());
    }

    public abstract DownloadEntry getDownloadEntry(String editionGuid);

    public abstract List<DownloadEntry> getDownloadEntries();

    public abstract DownloadEntry deleteDownloadEntry(String editionGuid);

    /**
     * Relies on insert returning -1 when the row already exists, as the INSERT OR IGNORE in
     * EditionDao_Impl does. The update then rewrites that row by editionGuid. Insert and update
     * run as two separate transactions.
     */
    public void upsert(DownloadEntry entry) {
        try {
            if (insert(entry) == -1) {
                update(entry);
            }
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

}
