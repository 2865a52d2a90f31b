/*
 * Lets a content fragment observe actions from the reader's action manager, tying its observer
 * state to the fragment lifecycle. The fragment is added as an observer in setupComponents, which
 * BaseFragment calls from onViewCreated. It is enabled on resume or when visible to the user,
 * disabled on pause or when hidden, and removed on destroy. While enabled, handleAction claims
 * only NOT_SUPPORTED actions and passes them, with the host activity, to the manager. If no
 * manager is available, each step does nothing, and each step reports any exception through
 * ReaderManager.reportError instead of throwing.
 */
package com.sollario.reader_sdk.fragment;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.action.IActionManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;

/**
 * Optional superclass to provide Fragments with the capabilities of a registered action observer
 */
public abstract class ActionContentFragment<T extends IContent> extends BaseContentFragment<T> implements IActionListener {
    /**
     * Source recorded on every ContentException raised here.
     */
    private static final String TAG = "ActionContentFragment";

    /* ACTION MANAGER METHODS */

    @Override
    public boolean handleAction(Action action) {
        // Returns true only when the action was consumed; a null action, any other name, an
        // unusable fragment or a thrown exception all end in false.
        try {
            if (action != null) {
                // A null name makes this enum switch throw a NullPointerException, which the catch
                // below reports.
                switch (action.getName()) {
                    case NOT_SUPPORTED:
                        // The manager needs getActivity(), so this requires an attached activity
                        // that is not being removed and whose state is not yet saved.
                        if (usable()) {
                            mReaderManager.getActionManager().handleNotSupported(getActivity(), action);
                            return true;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        return false;
    }

    /**
     * Starts receiving Action callbacks
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            IActionManager actionManager = mReaderManager.getActionManager();
            if (actionManager != null) {
                actionManager.enableObserver(this);
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Stops receiving Action callbacks
     */
    @Override
    public void onPause() {
        // Disabled before super.onPause so the observer stops receiving actions before the
        // superclass pause runs.
        try {
            IActionManager actionManager = mReaderManager.getActionManager();
            if (actionManager != null) {
                actionManager.disableObserver(this);
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        super.onPause();
    }

    /* FRAGMENT METHODS */

    /**
     * Calls superclass and then registers itself with the ActionManager
     */
    @Override
    public void setupComponents() {
        super.setupComponents();
        // Only adds the observer; enableObserver from onResume or a visible hint is a separate
        // step.
        try {
            IActionManager actionManager = mReaderManager.getActionManager();
            if(actionManager!=null){
                actionManager.addObserver(this);
            }
        } catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Removes itself from the ActionManager observers and then calls superclass
     */
    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, which clears mContent, mContentId and mPageType, so the
        // observer is dropped before those fields are cleared.
        try {
            IActionManager actionManager = mReaderManager.getActionManager();
            if(actionManager!=null){
                actionManager.removeObserver(this);
            }
        } catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint of true enables and false disables the observer, leaving it registered either
        // way.
        try {
            IActionManager actionManager = mReaderManager.getActionManager();
            if(actionManager!=null){
                if(isVisibleToUser){
                    actionManager.enableObserver(this);
                } else {
                    actionManager.disableObserver(this);
                }
            }
        } catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

}
