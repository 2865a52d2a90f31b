package com.sollario.reader_sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.descriptor.ArgDescriptor;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSUtils;

/**
 * Base of the reader's activities: builds the screen in fixed steps (arguments, layout, views,
 * toolbar, components, content), reports content problems and shows a progress indicator.
 * The layout direction is set from the config for every BaseActivity (see ReaderManager).
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "PS_BaseActivity";

    protected ReaderManager mReaderManager;
    protected Handler mHandler;
    protected Typeface mPrimaryFont;
    protected Typeface mSecondaryFont;
    /** The root of the inflated layout. */
    protected View mContentView;
    /** True when this screen was opened from an open reader, so the reader is already loaded. */
    protected boolean mWasLoadedFromReader;
    protected boolean mIsFirstLoad = true;
    private ProgressBar mProgressBar;
    private BroadcastReceiver mKillReceiver;

    /** Told by subclasses when their content has loaded (true) or is being loaded again (false). */
    protected LoadingCallback mContentLoadCallback = new LoadingCallback() {
        @Override
        public void loaded(boolean hasContent) {
            if (mIsFirstLoad) {
                mIsFirstLoad = false;
                onFirstLoad();
                onContentLoaded();
            } else {
                onContentUpdated();
            }
        }

        @Override
        public void failed(ContentException exception) {
            hideProgressBar();
            onContentException(exception);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ReaderManager.checkReaderManagerAlive(getApplication());
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        mReaderManager = ReaderManager.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        super.onCreate(savedInstanceState);
        try {
            if (mReaderManager != null && mReaderManager.getStylingManager() != null) {
                mPrimaryFont = mReaderManager.getStylingManager().getPrimaryFont();
                mSecondaryFont = mReaderManager.getStylingManager().getSecondaryFont();
            }
            setupArguments();
            setContentView(getLayout());
            mContentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            setupViews();
            setupToolbar();
            setupComponents();
            if (canBroadcastKillActivity() && mReaderManager != null) {
                mKillReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        finish();
                    }
                };
                LocalBroadcastManager.getInstance(this).registerReceiver(mKillReceiver,
                        new IntentFilter(mReaderManager.getBroadcastKillActivityAction()));
            }
            loadContent();
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    protected void onDestroy() {
        if (mKillReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mKillReceiver);
            mKillReceiver = null;
        }
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The layout of this screen. */
    public abstract int getLayout();

    /** Reads the intent's extras; also called again for a new intent. */
    public void setupArguments() {
        Intent intent = getIntent();
        mWasLoadedFromReader = intent != null && intent.getBooleanExtra(ArgDescriptor.ARG_LOADED_FROM_READER, false);
    }

    /** Finds the views of the layout. */
    public void setupViews() {}

    /** Sets up the header and footer bars. */
    public void setupToolbar() {}

    /** Registers listeners and helpers. */
    public void setupComponents() {}

    /** Asks for the content to show. */
    public void loadContent() {}

    /** The content was shown for the first time. */
    public void onFirstLoad() {}

    /** The content has loaded. */
    public void onContentLoaded() {
        hideProgressBar();
    }

    /** The content was loaded again. */
    public void onContentUpdated() {}

    /** Whether the reader's kill broadcast closes this activity. */
    protected boolean canBroadcastKillActivity() {
        return false;
    }

    /** Shows a spinner in the middle of the screen. */
    public void showProgressBar() {
        runOnUiThread(() -> {
            if (mProgressBar == null) {
                mProgressBar = new ProgressBar(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                ((ViewGroup) findViewById(android.R.id.content)).addView(mProgressBar, params);
            }
            mProgressBar.setVisibility(View.VISIBLE);
        });
    }

    public void hideProgressBar() {
        runOnUiThread(() -> {
            if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
        });
    }

    /**
     * Reports a content problem; in debug builds it is also shown to the user.
     */
    public void onContentException(ContentException e) {
        if (e == null) return;
        Exception internal = e.getInternalException();
        if (internal != null) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, internal));
        }
        try {
            if (PSUtils.isDebug()) {
                String message = e.getReason() != ContentException.Reason.EXCEPTION || internal == null
                        ? e.getReason().name() : internal.getMessage();
                if (TextUtils.isEmpty(message)) message = e.getReason().name();
                message = "Source: " + e.getSource() + System.lineSeparator() + message;
                Log.w(TAG, message);
                if (!isFinishing()) PSUtils.displayToast(this, message);
            }
        } catch (Exception e2) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e2));
        }
    }
}
