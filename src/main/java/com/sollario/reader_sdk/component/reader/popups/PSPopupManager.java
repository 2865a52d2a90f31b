/*
 * Popup manager whose only work here is to store the ReaderManager singleton when it is
 * constructed. If getting it throws, the error is reported as a ContentException instead of
 * leaving the constructor, and mReaderManager stays null.
 */
package com.sollario.reader_sdk.component.reader.popups;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

/**
 * Implementation of IPopupManager
 */
public class PSPopupManager implements IPopupManager {
    private static final String TAG = "PS_" + "PSPopupManager";

    private ReaderManager mReaderManager;
    private IContentManager mContentManager;
    private IActionListener mActionListener;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////
    public PSPopupManager() {
        try {
            // Construction still succeeds when this fails, so code that reads mReaderManager must
            // allow for null.
            mReaderManager = ReaderManager.getInstance();

        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }
}
