/*
 * Base activity that drives a header and a footer navigation bar from the reader configuration,
 * with lifecycle calls passed on to both bars. setupToolbar builds the header and then the footer.
 * Each bar is either hidden or filled asynchronously once it has a real layout size. When a bar
 * finishes loading, the bars are shown if mNavBarsAreVisible is still set. Failures go to the
 * shared load listener, and every exception is wrapped and routed to onContentException.
 * Subclasses change behaviour through the empty hooks and by overriding where each bar's
 * configuration comes from.
 */
package com.sollario.reader_sdk.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.config.EditionState;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.navigation.PSNavigationBarView;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.ContentException;

public abstract class CustomToolbarActivity extends BaseToolbarActivity {

    private static final String TAG = "PS_" + "CustomToolbarActivity";

    public PSNavigationBarView mNavigationBar;
    /**
     * Found lazily by id in setupFooter or setupFooterNavBar; stays null when the layout has no
     * footer bar.
     */
    protected PSNavigationBarView mFooterNavBar;
    /**
     * Taken from the static ReaderManager.sReaderLoadListener in setupComponents and cleared in
     * onDestroy, so callbacks that arrive after destruction are not forwarded.
     */
    public ReaderLoadListener mLoadListener;

    protected Handler mFooterHandler;
    /**
     * Starts true; when a bar finishes loading it is shown only while this flag is still set.
     */
    protected boolean mNavBarsAreVisible = true;

    /**
     * Passing null to removeCallbacksAndMessages in onDestroy drops every pending message on this
     * handler.
     */
    protected Handler mAutoVisibilityHandler;
    /**
     * System long-animation duration in milliseconds, read in setupComponents.
     */
    protected int mDuration;

    @Override
    protected void onDestroy() {

        // Each bar is torn down inside the try, so a failure here is reported but does not stop
        // super.onDestroy from running.
        try {

            if(mNavigationBar != null){
                mNavigationBar.onDestroy();
            }


            if(mFooterNavBar != null){
                mFooterNavBar.onDestroy();
            }


            if(mAutoVisibilityHandler != null){
                mAutoVisibilityHandler.removeCallbacksAndMessages(null);
            }

            mLoadListener = null;

        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }

        // Kept outside the try so the framework's required super call happens even when teardown
        // throws.
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        try {
            if(mNavigationBar != null){
                mNavigationBar.onPause();
            }

            if(mFooterNavBar != null){
                mFooterNavBar.onPause();
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }

        // Called after the bars have been paused, on every path, as Android requires.
        super.onPause();
    }

    @Override
    protected void onResume() {

        try {
            if(mNavigationBar != null){
                mNavigationBar.onResume();
            }

            if(mFooterNavBar != null){
                mFooterNavBar.onResume();
            }

        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }

        super.onResume();
    }

    /**
     * Returns the live config from the config manager; it can be null, and setupToolbar uses that
     * null as the signal to fall back to the plain toolbar.
     */
    public PSConfig getConfig(){
        return mReaderManager.getConfigManager().getConfig();
    }

    @Override
    public void setupComponents() {
        // Created before the superclass setup runs, so the handler already exists while that setup
        // is in progress.
        mFooterHandler = new Handler();

        super.setupComponents();

        try {

            // Copies the current reference, so a later reassignment of the static listener is not
            // seen by this activity.
            mLoadListener = ReaderManager.sReaderLoadListener;

            mDuration = getResources().getInteger(android.R.integer.config_longAnimTime);

        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();

        try {

            // Runs after super.setupViews so that the inherited mContentView has been set before
            // its background is painted.
            updateTheme();

        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void setupToolbar() {
        try {

            // Header first, then footer: a header that finishes loading also shows the footer, so
            // the footer view should be resolved by then.
            setupHeader();

            setupFooter();

            // The superclass toolbar is used only when no reader config exists at all; a config
            // with empty bars still goes through the custom path.
            if (getConfig() == null) {
                super.setupToolbar();
            }

        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    protected void setupHeader() {
        try {

            if (mNavigationBar == null) {
                // Looked up only once; later calls reuse the cached view.
                mNavigationBar = (PSNavigationBarView) findViewById(R.id.navigationBar);
            }

            if (mNavigationBar != null) {
                mNavigationBar.onCreate();

                PSConfigNavigationBar config = getConfigNavBar();

                if (config != null) {
                    // Three-argument overload: hideWhileUpdating false, animate true, and tabs off
                    // by default.
                    setupNavBar(config,false, true);
                } else {
                    // With no header config the bar is marked loaded but only its items container
                    // is hidden, so the bar itself keeps its place in the layout.
                    mNavigationBar.setLoaded(true);
                    hideNavBarContent();
                }
            }

        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    protected void setupFooter() {
        try {

            if (mFooterNavBar == null) {
                mFooterNavBar = (PSNavigationBarView) findViewById(R.id.footerNavigationBar);
            }

            if (mFooterNavBar != null) {
                mFooterNavBar.onCreate();

                PSConfigNavigationBar config = getConfigFooterNavBar();

                if (config != null) {
                    setupFooterNavBar(config,true);
                } else {
                    mFooterNavBar.setLoaded(true);
                    // The overlay flag from the reader settings is passed through to hideToolbar.
                    // The footer is hidden entirely here, not just its contents.
                    hideFooterNavBar(getConfig().getReader().getSettings().navbarOverlayMode);
                }
            }

        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Shorthand that hides the bar while it updates and uses no tabs.
     */
    public void setupNavBar(final PSConfigNavigationBar config,final  boolean animate) {
        setupNavBar(config,true, animate);
    }

    public void setupNavBar(final PSConfigNavigationBar config,final  boolean hideWhileUpdating, final  boolean animate) {
        setupNavBar(config,hideWhileUpdating, false, animate);
    }

    public void setupNavBar(final PSConfigNavigationBar config,final  boolean hideWhileUpdating, final  boolean usesTabs,final boolean animate) {

        try {

            if (mNavigationBar == null) {
                mNavigationBar = (PSNavigationBarView) findViewById(R.id.navigationBar);
            }

            if(mNavigationBar != null) {
                // A config counts as empty when it is null, has no items, or all of left, middle
                // and right are null or size 0. For example, left=[], middle=null, right=[] hides
                // the bar.
                if (config == null || config.items == null || (((config.items.left == null || config.items.left.size() <= 0) && (config.items.middle == null || config.items.middle.size() <= 0) && (config.items.right == null || config.items.right.size() <= 0)))) {
                    hideNavBar(getConfig().getReader().getSettings().navbarOverlayMode);
                } else {
                    // The header passes this single-argument form to the edition state, and reads
                    // the states back later with true. The footer uses false in both places.
                    mReaderManager.getConfigManager().getEditionState().setupNavBarStates(config);

                    // When animate is false, no layout listener is added, so this method neither
                    // pushes states into the bar nor calls setup on it; only setupNavBarToggle
                    // runs.
                    if (animate) {
                        // Set the bar up once it has been laid out with a real height
                        mNavigationBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                try {
                                    // Global layout fires repeatedly. The work waits until the bar
                                    // has a positive measured height and has been laid out, then
                                    // removes the listener so it runs once.
                                    if (mNavigationBar != null && mNavigationBar.getMeasuredHeight() > 0 && mNavigationBar.isLaidOut()) {
                                        mNavigationBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                        // Posted to the handler instead of run inline, so setup
                                        // happens after the current layout pass finishes.
                                        Runnable runnable = () -> {
                                            try {
                                                EditionState editionState = mReaderManager.getConfigManager().getEditionState();

                                                // States are pushed into the bar before setup, so
                                                // setup sees the current edition state for each item
                                                // group.
                                                mNavigationBar.updateMiddleStates(editionState.getMiddleStates(true));
                                                mNavigationBar.updateLeftStates(editionState.getLeftStates(true));
                                                mNavigationBar.updateRightStates(editionState.getRightStates(true));

                                                mNavigationBar.setup(CustomToolbarActivity.this, config, "navBarAssets", hideWhileUpdating, usesTabs, new LoadingCallback() {

                                                    @Override
                                                    public void failed(ContentException exception) {
                                                        try {
                                                            if(mLoadListener != null){
                                                                // Forwarded only while the listener is still set;
                                                                // onDestroy clears it.
                                                                mLoadListener.failed(exception);
                                                            }
                                                        } catch (Exception e) {
                                                            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                                        }
                                                    }

                                                    @Override
                                                    public void loaded(boolean backgroundLoadEnabled) {
                                                        try {
                                                            // The hook runs before any showing, so a subclass
                                                            // can react to the load whether or not the bars are
                                                            // visible.
                                                            onNavBarLoaded(backgroundLoadEnabled);
                                                            if (mNavBarsAreVisible) {
                                                                // A loaded header shows both bars and then lets the
                                                                // subclass decide on auto-hide.
                                                                showNavBar();
                                                                showFooterNavBar();
                                                                checkForAutoHideNavBars();
                                                            }
                                                        } catch (Exception e) {
                                                            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                                        }
                                                    }
                                                });

                                            } catch (Exception e) {
                                                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                            }
                                        };

                                        mHandler.removeCallbacks(runnable);
                                        mHandler.post(runnable);
                                    }
                                } catch (Exception e) {
                                    onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                }
                            }
                        });
                    }
                    // Runs for every non-empty config whatever the animate setting; it is not
                    // reached when the bar is hidden as empty.
                    setupNavBarToggle(config);
                }
            } else {
                // The custom header view is absent from the layout, so the superclass toolbar is
                // set up instead.
                super.setupToolbar();
            }

        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    protected void showNavBar() {

        try {
            if(mNavigationBar != null){
                mNavigationBar.showToolbar();
            }

        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Empty hook, called after bars are shown on load.
     */
    protected void checkForAutoHideNavBars() {

    }

    /**
     * Empty hook, called whenever a non-empty header config is applied.
     */
    public void setupNavBarToggle(PSConfigNavigationBar config) {

    }

    /**
     * The overlay flag is handed straight to the bar's hideToolbar.
     */
    protected void hideNavBar(boolean overlay) {
        try {

            if (mNavigationBar != null) {
                mNavigationBar.hideToolbar(overlay);
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    protected void hideNavBarContent() {
        try {
            if (mNavigationBar != null) {
                View itemsLayout = mNavigationBar.findViewById(R.id.toolbar_itemsContainer);
                if (itemsLayout != null) {
                    // GONE removes the items from layout and leaves the bar itself in place; the
                    // lifecycle state is set only if the container was found.
                    itemsLayout.setVisibility(View.GONE);
                    mNavigationBar.setLifeCycleState(PSNavigationBarView.NavBar_LifeCycle.HIDDEN);
                }
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Empty hook, called by both bars on a successful load, so it can run twice when both are
     * configured.
     */
    public void onNavBarLoaded(boolean backgroundLoadEnabled) {
    }

    /**
     * Overridable source of the header config.
     */
    protected PSConfigNavigationBar getConfigNavBar() {
        return mReaderManager.getConfigManager().getReaderNavBarConfig();
    }

    /**
     * Shorthand that hides the footer while it updates and uses no tabs.
     */
    public void setupFooterNavBar(final PSConfigNavigationBar config,final  boolean animate) {
        setupFooterNavBar(config,true, animate);
    }

    public void setupFooterNavBar(final PSConfigNavigationBar config,final  boolean hideWhileUpdating,final  boolean animate) {
        setupFooterNavBar(config,hideWhileUpdating, false,animate);
    }

    public void setupFooterNavBar(final PSConfigNavigationBar config,final  boolean hideWhileUpdating,final  boolean usesTabs,final  boolean animate) {

        try {

            if (mFooterNavBar == null) {
                mFooterNavBar = (PSNavigationBarView) findViewById(R.id.footerNavigationBar);
            }

            if (mFooterNavBar != null) {

                // Same emptiness rule as the header: null config, null items, or all three groups
                // null or empty hides the footer.
                if (config == null || config.items == null || (((config.items.left == null || config.items.left.size() <= 0) && (config.items.middle == null || config.items.middle.size() <= 0) && (config.items.right == null || config.items.right.size() <= 0)))) {
                    hideFooterNavBar(getConfig().getReader().getSettings().navbarOverlayMode);
                } else {
                    mReaderManager.getConfigManager().getEditionState().setupNavBarStates(config,false);

                    // As with the header, when animate is false the footer states and setup are
                    // not applied here.
                    if (animate) {
                        // Set the footer up once it has been laid out with a real height
                        mFooterNavBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                try {
                                    // Waits for a real measured height and completed layout, then
                                    // removes the listener so setup is scheduled only once.
                                    if (mFooterNavBar.getMeasuredHeight() > 0 && mFooterNavBar.isLaidOut()) {
                                        mFooterNavBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                        Runnable runnable = () -> {
                                            try {
                                                EditionState editionState = mReaderManager.getConfigManager().getEditionState();

                                                mFooterNavBar.updateMiddleStates(editionState.getMiddleStates(false));
                                                mFooterNavBar.updateLeftStates(editionState.getLeftStates(false));
                                                mFooterNavBar.updateRightStates(editionState.getRightStates(false));

                                                mFooterNavBar.setup(CustomToolbarActivity.this, config, "navBarAssets", hideWhileUpdating, usesTabs, new LoadingCallback() {

                                                    @Override
                                                    public void failed(ContentException exception) {
                                                        try {
                                                            if(mLoadListener != null){
                                                                mLoadListener.failed(exception);
                                                            }
                                                        } catch (Exception e) {
                                                            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                                        }
                                                    }

                                                    @Override
                                                    public void loaded(boolean backgroundLoadEnabled) {
                                                        try {
                                                            onNavBarLoaded(backgroundLoadEnabled);
                                                            if (mNavBarsAreVisible) {
                                                                // A loaded footer shows only itself, not the header,
                                                                // before the auto-hide check.
                                                                showFooterNavBar();
                                                                checkForAutoHideNavBars();

                                                            }
                                                        } catch (Exception e) {
                                                            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                                        }
                                                    }
                                                });

                                            } catch (Exception e) {
                                                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                            }
                                        };

                                        mHandler.removeCallbacks(runnable);
                                        mHandler.post(runnable);

                                    }
                                } catch (Exception e) {
                                    onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                }
                            }
                        });
                    }
                }
            } else {
                // With no footer view in the layout, the superclass toolbar setup runs instead.
                super.setupToolbar();
            }

        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    protected void showFooterNavBar() {

        try {
            if(mFooterNavBar != null){
                mFooterNavBar.showToolbar();
            }

        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    protected void hideFooterNavBar(boolean overlay) {
        try {
            if (mFooterNavBar != null) {
                mFooterNavBar.hideToolbar(overlay);
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Overridable source of the footer config.
     */
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        return mReaderManager.getConfigManager().getReaderFooter();
    }

    protected PSConfigGenericViewSettings getConfigSettings() {
        return mReaderManager.getConfigManager().getReaderSettings();
    }

    protected void updateTheme(){
        try {

            if(getConfigSettings() != null) {

                if(mContentView != null) {

                    // A color int of 0 is fully transparent, and it is treated here as unset, so
                    // the content view keeps its existing background.
                    if(getConfigSettings().backgroundColor != 0) {
                        mContentView.setBackgroundColor(getConfigSettings().backgroundColor);
                    }
                }
            }

        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    protected boolean canBroadcastKillActivity() {
        // Answers true to the inherited hook.
        return true;
    }
}
