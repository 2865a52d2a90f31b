/*
 * Deletes downloaded editions whose date is older than a set number of days, with the enabled flag
 * and day count kept in a private SharedPreferences file. setPurgeTimeInDays stores the settings
 * and can start a pass at once. cleanUp reloads the settings, asks the content manager for the
 * edition list and passes it to cleanUpDownloadedEditions, which queues old editions on a stack
 * held between calls. deleteEditions then removes the queued editions one at a time, starting each
 * removal from the previous one's callback. Outcomes go to the optional StartupListener's
 * startupVerdict, and caught exceptions are wrapped in a ContentException and passed to
 * ReaderManager.reportError.
 */
package com.sollario.reader_sdk.component.automation;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.util.Consts;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * Cleanse old offline content
 */
public class PSAutoCleaner implements IAutoCleaner {
    protected static final String TAG = "PSAutoCleaner";
    protected static final String FILE_AUTO_CLEANER = "autoCleanupSettings";
    protected static final String ARGS_DAYS = "days";
    protected static final String ARGS_ENABLED = "isEnabled";

    /**
     * Holds the editions queued for removal; cleanUpDownloadedEditions fills it and deleteEditions
     * drains it. pop works last-in-first-out, so the most recently queued edition is removed
     * first. Because it is an instance field, entries queued before an exception stay in it for
     * the next pass.
     */
    protected Stack<PageCollection> mDeletedEditions;
    protected ReaderManager mReaderManager;
    /**
     * -1 marks the day count as unset, and no edition is deleted while it holds this value.
     */
    protected int mDays = -1;
    protected boolean isEnabled = false;


    public PSAutoCleaner(ReaderManager readerManager) {
        this.mReaderManager = readerManager;
        mDeletedEditions = new Stack<>();
    }

    @Override
    public void readCleanUpSettings(final Context context) {
        try {
            SharedPreferences pref = context.getSharedPreferences(FILE_AUTO_CLEANER, Context.MODE_PRIVATE);
            // mDays is read only when cleanup is enabled; when it is disabled, mDays keeps
            // whatever value it already had.
            isEnabled = pref.getBoolean(ARGS_ENABLED,false);
            if(isEnabled) {
                mDays = pref.getInt(ARGS_DAYS, -1);
            }
        } catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void writeCleanUpSettings(final Context context) {
        try {
            SharedPreferences pref = context.getSharedPreferences(FILE_AUTO_CLEANER, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(ARGS_ENABLED, isEnabled);
            editor.putInt(ARGS_DAYS, mDays);
            // commit writes synchronously, so the readCleanUpSettings that cleanUp calls straight
            // after setPurgeTimeInDays sees the new values.
            editor.commit();
        } catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void cleanUp(@Nullable final ReaderManager.StartupListener startupListener) {
        try {
            // Each pass reloads the settings from storage, so a change written through
            // setPurgeTimeInDays takes effect on the next call.
            readCleanUpSettings(mReaderManager.getApplicationContext());
            if(isEnabled && mDays != -1){
                // The list arrives asynchronously, and the verdict is given from these callbacks
                // rather than from this method.
                mReaderManager.getContentManager().getEditionListFromDb(true, new IContentManager.IContentListListener<List<PageCollection>>() {
                    @Override
                    public void deliverContent(List<PageCollection> content) {
                        try {
                            cleanUpDownloadedEditions(content, startupListener);
                        } catch (Exception e){
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void failed(ContentException cex) {
                        try {
                            if (startupListener != null) {
                                // A failed database read gives a false startup verdict.
                                startupListener.startupVerdict(false);
                            }
                        } catch (Exception e){
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }
                });
            } else {
                // If auto cleanup turned off, call listener
                if (startupListener != null) {
                    startupListener.startupVerdict(true);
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

    @Override
    public void cleanUpDownloadedEditions(List<? extends PageCollection> downloadEditions, @Nullable ReaderManager.StartupListener startupListener){
        try {
            // Returns without calling startupListener, so no verdict is given on this path.
            if(!isEnabled || mDays == -1){
                return;
            }
            //Check edition(s) age then queue old editions for deletion
            if (downloadEditions != null && downloadEditions.size() > 0) {
                Calendar calEditionDate = Calendar.getInstance();
                // The cutoff is the current time minus mDays days, keeping the current time of
                // day; with mDays of 0 the cutoff is the current time.
                Calendar minBooleanDaysAgo = Calendar.getInstance();

                if (mDays > 0) {
                    minBooleanDaysAgo.add(Calendar.DATE, -mDays);
                }
                for (PageCollection edition : downloadEditions) {
                    String strEditionDate = edition.getDate();

                    if (!TextUtils.isEmpty(strEditionDate)) {
                        // Dates are parsed as day/month/year. A string that does not fit throws
                        // ParseException, which leaves the loop through the outer catch and ends
                        // the pass with a false verdict.
                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                        final Date date = df.parse(strEditionDate);
                        if (date != null) {

                            calEditionDate.setTime(date);

                            // Example: with mDays 7 at 15:00 on the 10th, the cutoff is 15:00 on
                            // the 3rd. An edition dated the 3rd parses to midnight, falls before
                            // the cutoff and is queued, while one dated the 4th is kept.
                            if (calEditionDate.before(minBooleanDaysAgo)) {
                                //Add to delete queue
                                mDeletedEditions.add(edition);
                            }
                        }
                    }
                }

                // The size also counts any entries still in the stack from an earlier pass.
                if (mDeletedEditions.size() > 0) {
                    Log.w(TAG, "Deleting " + mDeletedEditions.size() + " editions");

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
                if(Consts.isDebug) {
                    Log.w(TAG, "No editions found to delete out of " + (downloadEditions != null ? downloadEditions.size() : 0) + " editions");
                }
                if (startupListener != null) {
                    startupListener.startupVerdict(true);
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

    @Override
    public int getSelectedInterval() {
        return mDays;
    }

    /**
     * Removes one edition per call and calls itself again from the removal callback, on success
     * and on failure alike, so one failed removal does not stop the rest. When the stack is empty
     * it reports true. An exception here is reported but gives no verdict.
     */
    protected void deleteEditions(final ReaderManager.StartupListener startupListener) {
        try {
            if (!mDeletedEditions.isEmpty()) {
                //Delete the next queued edition

                mReaderManager.getEditionManager().remove(mDeletedEditions.pop().getEditionGuid(), new IContentManager.IContentListener<PageCollection>() {
                    @Override
                    public void deliverContent(PageCollection content) {
                        try {
                            deleteEditions(startupListener);
                        } catch (Exception e){
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void failed(ContentException cex) {
                        try {
                            //Continue deleting (even after fail)
                            deleteEditions(startupListener);
                        } catch (Exception e){
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }
                });
            } else if (startupListener != null) {
                startupListener.startupVerdict(true);
            }
        } catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void setPurgeTimeInDays(boolean isEnabled, final int purgeTimeInDays, final boolean doCleanUpNow, @Nullable final ReaderManager.StartupListener startupListener) {
        try {
            // The fields are set before writeCleanUpSettings persists them, and cleanUp then reads
            // them back from the same file.
            mDays = purgeTimeInDays;
            this.isEnabled = isEnabled;
            writeCleanUpSettings(mReaderManager.getApplicationContext());
            if (doCleanUpNow) {
                cleanUp(startupListener);
            } else if (startupListener != null){
                startupListener.startupVerdict(true);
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
