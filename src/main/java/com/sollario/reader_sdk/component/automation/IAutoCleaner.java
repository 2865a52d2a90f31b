package com.sollario.reader_sdk.component.automation;

import android.content.Context;

import androidx.annotation.Nullable;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.PageCollection;

import java.util.List;

/**
 * Interface class to setup auto cleanse of downloaded edition(s).
 */

public interface IAutoCleaner {

    /**
     * Reads the Shared Preferences (written with writeCleanUpSettings())
     *
     * @param context
     */
    void readCleanUpSettings(Context context);

    /**
     * Set the number of days to wait before old editions are deleted.
     *
     * @param isEnabled Is cleanup enabled?
     * @param purgeTimeInDays The number of days to keep editions for
     * @param doCleanUpNow Do clean up (delete editions older than days to keep)immediately
     * @param startupListener Optional listener to verify cleanup success
     */
    void setPurgeTimeInDays(boolean isEnabled, int purgeTimeInDays, boolean doCleanUpNow, @Nullable ReaderManager.StartupListener startupListener);


    /**
     * Writes the enabled state and the number of days to keep editions to Shared Preferences
     *
     * @param context
     */
    void writeCleanUpSettings(Context context);

    /**
     * Remove edition(s) older than the number of days stored within the shared preferences.
     * This should be updated by using setPurgeTimeInDays()
     *
     * This deletes edition(s) whether they've been read or not.
     *
     * @param startupListener Optional startup listener to be notified about success of cleanup and startup status
     */
    void cleanUp(@Nullable ReaderManager.StartupListener startupListener);

    /**
     * Receives a list of downloaded editions and checks if they should be deleted based on their edition date
     * @param downloadEditions All downloaded editions
     * @param startupListener Optional listener to verify that this operation succeeded
     */
    void cleanUpDownloadedEditions(List<? extends PageCollection> downloadEditions, @Nullable ReaderManager.StartupListener startupListener);

    /**
     * Get the interval selected within the settings
     * @return The cleanup time set in days
     */
    int getSelectedInterval();

}
