/*
 * Replaces the per-edition age check with a purge of the whole library: once mDays days have
 * passed since a stored timestamp, every downloaded edition is queued and removed through the
 * inherited deleteEditions. The timestamp is kept in the same preferences file as the base
 * settings. writeCleanUpSettings sets it to the current time whenever cleanup is enabled and
 * removes it otherwise, so each call to setPurgeTimeInDays restarts the wait. readCleanUpSettings
 * loads it into mExistingTimestamp, and cleanUp does this before passing on the edition list.
 */
package com.sollario.reader_sdk.component.automation;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.Nullable;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.util.Consts;

import java.util.Calendar;
import java.util.List;

public class PSAutoCleanerAfterDays extends PSAutoCleaner {
    protected static final String ARGS_TIMESTAMP_TODAY = "todaysTimeStamp";
    /**
     * 0 means no timestamp is stored. Only readCleanUpSettings updates this field;
     * writeCleanUpSettings does not.
     */
    protected long mExistingTimestamp = 0;
    public PSAutoCleanerAfterDays(ReaderManager readerManager){
        super(readerManager);
    }

    @Override
    public void readCleanUpSettings(final Context context) {
        // The base settings are loaded first, then the timestamp from the same file.
        super.readCleanUpSettings(context);
        try {
            SharedPreferences pref = context.getSharedPreferences(FILE_AUTO_CLEANER, Context.MODE_PRIVATE);
            mExistingTimestamp = pref.getLong(ARGS_TIMESTAMP_TODAY,0);
        } catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void writeCleanUpSettings(final Context context) {
        // The base class has already committed the flag and the day count; this edit adds or
        // clears the timestamp with apply, which writes asynchronously.
        super.writeCleanUpSettings(context);
        try {
            SharedPreferences pref = context.getSharedPreferences(FILE_AUTO_CLEANER, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = pref.edit();
            if(isEnabled){
                editor.putLong(ARGS_TIMESTAMP_TODAY, System.currentTimeMillis());
            } else {
                editor.remove(ARGS_TIMESTAMP_TODAY);
            }
            editor.apply();
        } catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    //Check age of today's timestamp, if the difference is over the mDays, then read all downloaded editions and remove all of them
    @Override
    public void cleanUpDownloadedEditions(List<? extends PageCollection> downloadEditions, @Nullable ReaderManager.StartupListener startupListener){
        try {
            // This method does not check isEnabled or mDays itself; cleanUp calls it only when
            // cleanup is enabled and the day count is set.
            if(mExistingTimestamp == 0){
                //No timestamp set, continue app startup
                if(Consts.isDebug) {
                    Log.w(TAG, "Existing timestamp not found: " + mExistingTimestamp);
                }
                if (startupListener != null) {
                    startupListener.startupVerdict(true);
                }
            } else {
                Calendar existingTimestampCalendar = Calendar.getInstance();
                existingTimestampCalendar.setTimeInMillis(mExistingTimestamp);

                //Check age of timestamp
                Calendar timestampWithDaysAdded = Calendar.getInstance();
                timestampWithDaysAdded.setTimeInMillis(mExistingTimestamp);
                // Example: a timestamp of 09:00 on the 1st with mDays 7 gives 09:00 on the 8th;
                // from 09:01 on the 8th, every edition is deleted.
                timestampWithDaysAdded.add(Calendar.DAY_OF_YEAR,mDays);
                // Past the threshold, every edition is queued whatever its own date; a null list
                // makes addAll throw and ends the pass with a false verdict.
                if(Calendar.getInstance().after(timestampWithDaysAdded)){
                    //Existing timestamp set over the number of days ago, delete all downloaded editions
                    mDeletedEditions.addAll(downloadEditions); //Copy list
                    mDeletedEditions.trimToSize();
                    // Writing the settings again while cleanup is enabled stores the current time
                    // as the new timestamp, so the next purge comes mDays after this one.
                    // mExistingTimestamp keeps the old value until the next read.
                    writeCleanUpSettings(mReaderManager.getApplicationContext());
                    if (!mDeletedEditions.isEmpty()) {
                        if(Consts.isDebug) {
                            Log.w(TAG, "Deleting " + mDeletedEditions.size() + " editions");
                        }

                        //Now delete queued editions one by one
                        deleteEditions(startupListener);
                    } else {
                        if(Consts.isDebug) {
                            Log.w(TAG, "No editions found to delete out of " + downloadEditions.size() + " editions");
                        }
                        if (startupListener != null) {
                            startupListener.startupVerdict(true);
                        }
                    }
                } else {
                    //Don't delete editions but continue app startup
                    if(Consts.isDebug) {
                        Log.w(TAG, "Existing timestamp not reached: " + mExistingTimestamp);
                    }

                    if (startupListener != null) {
                        startupListener.startupVerdict(true);
                    }
                }
            }
        } catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
            if (startupListener != null) {
                startupListener.startupVerdict(false);
            }
        }
    }
}
