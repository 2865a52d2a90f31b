package com.sollario.reader_sdk.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSUtils;

/**
 * Abstract superclass, which provides basic structural methods & variables required for a Fragment
 */
public abstract class BaseFragment extends Fragment {
    private static final String TAG = "PS_BaseFragment";

    /* FIELDS */

    /**
     * Top level view for this Fragment
     */
    protected ViewGroup mRootView;
    /**
     * Top level view passed to the onCreateView
     */
    protected ViewGroup mParentContainer;

    /**
     * Reference for accessing data from the library
     */
    protected static ReaderManager mReaderManager = ReaderManager.getInstance();

    /**
     * Handler bound to the thread that created this fragment
     */
    protected Handler mHandler;

    /**
     * Handler bound to the main looper
     */
    protected Handler mUIHandler;

    /**
     * Convenience member to capture if this fragment has previously loaded - can be used to determine if view already setup
     */
    protected boolean mIsFirstLoad = true;

    /**
     * Indicate if this has been set up with onCreateView
     */
    protected boolean mOnCreateViewCalled = false;

    /**
     * The primary font, for quick access
     */
    protected Typeface mPrimaryFont;

    /**
     * The secondary font
     */
    protected Typeface mSecondaryFont;


    /* FRAGMENT METHODS */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The reader manager is revived before the static reference below is refreshed, so a
        // manager that was torn down while the process stayed alive is replaced.
        try {
            ReaderManager.checkReaderManagerAlive(getActivity().getApplication());
        } catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        mReaderManager = ReaderManager.getInstance();
        // Binds to the looper of the thread creating the fragment, which for fragments is normally
        // the main thread.
        mHandler = new Handler(); //calling without args is deprecated
        mUIHandler = new Handler(Looper.getMainLooper());
        super.onCreate(savedInstanceState);

        // Arguments are applied after super.onCreate, so subclasses reading them in setupArguments
        // see the fonts already loaded.
        try {
            // Load fonts
            mPrimaryFont = mReaderManager.getStylingManager().getPrimaryFont();
            mSecondaryFont = mReaderManager.getStylingManager().getSecondaryFont();
            // Pass arguments
            setupArguments(getArguments());
        } catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * The view is inflated outside the try, so an inflation failure propagates; only setupViews
     * errors are reported and swallowed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pass top level view to use
        mParentContainer = container;
        // Inflate view
        mRootView = (ViewGroup) inflater.inflate(getLayout(), container,false);
        // Pass view for building
        try {
            setupViews(mRootView);
            // The flag is set only if setupViews completed without throwing.
            mOnCreateViewCalled = true;//UI elements created, this should force these to be refresh if this fragment has already loaded data
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        return mRootView;
    }

    /**
     * setupComponents runs once per view; subclasses that register here must unregister when the
     * fragment is destroyed.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Paired with onDestroyView in lifecycle
        super.onViewCreated(view, savedInstanceState);
        try {
            // initial setup of components
            setupComponents();
        } catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState!=null) {
            try {
                // The flag is restored from the saved state; it defaults to false when the key is
                // absent.
                mIsFirstLoad = savedInstanceState.getBoolean("firstload");
            } catch (Exception e) {
                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception.setInternalException(e);
                ReaderManager.reportError(exception);
            }
        }
    }

    @Override
    public void onResume() {
        try {
            // The manager reference is refreshed on every resume, because the static instance may
            // have been replaced while the fragment was stopped.
            ReaderManager.checkReaderManagerAlive(getActivity().getApplication());
            mReaderManager = ReaderManager.getInstance();
        } catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Stopping marks the fragment as first-load again, so content setup runs again after it
        // returns to the foreground.
        try {
            resetFirstLoad();
        } catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This value is read back in onViewStateRestored.
        outState.putBoolean("firstload", mIsFirstLoad);
    }

    @Override
    public void onDestroy() {
        // Set handler nulls for garbage collection
        mHandler = null;
        // Free view reference
        mRootView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is destroyed, later code must treat the views as not created until
        // onCreateView runs again.
        mOnCreateViewCalled = false;
    }

    /* METHODS */

    /**
     *
     * @return Returns the layout resourse ID for the view generated by this fragment
     */
    public abstract int getLayout();

    /**
     * @see #onCreate(Bundle)
     * @param arguments bundleArguments passed to the fragment (will be nullable)
     */
    public void setupArguments(Bundle arguments) { }

    /**
     * Called from onViewCreated
     */
    public void setupComponents() {}

    /**
     * Called from onCreateView (will happen before onViewCreated)
     * @param rootView Root viewgroup that was created from your layout
     */
    public void setupViews(View rootView) {}

    /**
     *
     * @param id Message text
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public void displayToast(final String id, final int duration) {
        try {
            // Empty messages are ignored, and toasts are skipped while the fragment is detached or
            // saving state.
            if (usable() && !TextUtils.isEmpty(id)) {
                PSUtils.displayToast(getActivity(), id, duration);
            }
        } catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * @return Whether this fragment is flagged as being on its first load
     */
    public boolean isFirstLoad() { return mIsFirstLoad; }

    /**
     * Reset first load
     */
    public void resetFirstLoad(){
        mIsFirstLoad = true;
    }

    /**
     * Simplified toast method for use
     * @param id Message text
     */
    public void displayToast(String id) { displayToast(id, Toast.LENGTH_SHORT); }

    /**
     * Displays the generic unknown error message
     */
    public void displayUnknownErrorToast(){
        displayToast(getString(R.string.error_unknown));
    }

    /**
     *
     * @return Returns the handler for this fragment
     */
    public Handler getHandler() { return mHandler; }

    /**
     *
     * @return Returns the UI Thread handler
     */
    public Handler getUIHandler(){ return mUIHandler; }

    /**
     *
     * @return Returns whether the current fragment is usable for manipulation (e.g. updating text, handling clicks)
     */
    public boolean usable(){
        // isStateSaved guards against UI or fragment transactions after onSaveInstanceState, which
        // would otherwise throw.
        return isAdded() && getActivity() != null && !isRemoving() && !isStateSaved();
    }

    /**
     *
     * @return Whether the fragment is usable and has been resumed (e.g. not called at onCreate or onPause)
     */
    public boolean usableAndResumed(){
        return usable() && isResumed();
    }

    /**
     * A content exception occurred previously, so it is reported and, in debug builds, shown to the user
     * @param e Exception that occurred
     */
    public void onContentException(ContentException e){
        Exception internalException = e.getInternalException();

        // The internal cause is reported in every build type, not only in debug builds.
        if(internalException!=null) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(internalException);
            ReaderManager.reportError(exception);
        }

        try {
            if (PSUtils.isDebug()) {
                // Build message
                String message = null;
                ContentException.Reason reason = e.getReason();
                // Get a more readable message
                if(reason!= ContentException.Reason.EXCEPTION || internalException == null){
                    // Use default across the build
                    message = reason.name();
                } else {
                    // Try and use the exceptions message
                    message = internalException.getMessage();
                }
                // getMessage may return null, so the reason name is the final fallback.
                if(message==null){
                    // Just in case it is still null
                    message = reason.name();
                }
                // Add some extra useful info
                message = new StringBuilder().append("Source: ").append(e.getSource()).append(System.lineSeparator()).append(message).toString();
                // Display to the user
                Log.w(TAG,message);
                // In debug builds the same cause is reported a second time, after the report
                // above.
                if(internalException != null) {
                    ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    exception.setInternalException(internalException);
                    ReaderManager.reportError(exception);
                }
                if(usable()) {
                    PSUtils.displayToast(getActivity(), message);
                }
            }
        } catch (Exception e2) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e2);
            ReaderManager.reportError(exception);
        }
    }
}
