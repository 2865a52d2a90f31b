/*
 * A view section for reader screens that adds a unique id and narrows its settings to the reader
 * settings type.
 */
package com.sollario.reader_sdk.component.object.config;

import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class PSConfigGenericReader extends PSConfigGenericView {
    private static final String TAG = PSConfigGenericReader.class.getSimpleName();

    public String uniqueId;

    /**
     * The cast throws ClassCastException if settings holds a plain PSConfigGenericViewSettings
     * rather than the reader subtype.
     */
    @Override
    public PSConfigGenericReaderSettings getSettings() {
        return (PSConfigGenericReaderSettings) super.getSettings();
    }

    //region Methods
    public String getUniqueId() {
        // The uniqueId field is used when it is non-empty, otherwise the settings' uniqueId. Empty
        // strings count as absent, so when both are null or empty the result is null. A failed
        // cast in getSettings lands in the catch, is reported, and also gives null.
        try {
            if (!TextUtils.isEmpty(this.uniqueId)) {
                return this.uniqueId;
            }
            PSConfigGenericReaderSettings settings = getSettings();
            if (settings != null){
                if (!TextUtils.isEmpty(settings.uniqueId)) {
                    return settings.uniqueId;
                }
            }
        } catch (Exception ex){
            ContentException cException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cException.setInternalException(ex);

            ReaderManager.reportError(cException);
        }
        return null;
    }
    //endregion
}
