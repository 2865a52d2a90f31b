/*
 * Hosts a reader fragment and routes the actions raised by the reader, menus and navigation bars
 * through handleAction. handleAction updates the visibility flags and builds two parallel lists,
 * one of actions and one of item states, which refreshControls pushes into the toolbar, the footer
 * bar, the drawer menu and the floating menu. The setup hooks take the edition from the intent
 * courier or from a saved renewal config, register this activity as an action observer, and build
 * the menus, tutorial and adverts. loadContent then either asks the reader manager for a first
 * load or reattaches an existing fragment for a renewal. Shared state such as mNavBarsAreVisible,
 * isPageBrowserVisible, the five-entry action history and the ad counter ties these steps
 * together. On each pause the edition is saved under getRenewEditionFileName, so a later launch
 * that carries no edition can restore it.
 */
package com.sollario.reader_sdk.activity.reader;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.activity.CustomToolbarActivity;
import com.sollario.reader_sdk.activity.IReaderContainer;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.config.EditionState;
import com.sollario.reader_sdk.component.config.IConfigManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.edition.IEditionManager;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.menu.IMenuView;
import com.sollario.reader_sdk.component.menu.PSFloatingMenu;
import com.sollario.reader_sdk.component.menu.PSMenuDrawer;
import com.sollario.reader_sdk.component.menu.PSMenuFAB;
import com.sollario.reader_sdk.component.menu.PSMenuHelper;
import com.sollario.reader_sdk.component.navigation.PSNavigationBarView;
import com.sollario.reader_sdk.component.object.config.PSAdvert;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuItems;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.misc.ActionStateHolder;
import com.sollario.reader_sdk.component.preferences.ReaderPreferences;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.component.tutorial.TutorialView;
import com.sollario.reader_sdk.fragment.reader.IReader;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements IActionListener so that handleAction receives actions once setupComponents registers
 * it with addObserver, and IReaderContainer so that a reader fragment can be attached with
 * setReader and read back with getReader.
 */
public abstract class ReaderContainerActivity extends CustomToolbarActivity implements IActionListener, IReaderContainer {


    /**
     * Serves as the log tag, as the source name in every ContentException built here, and as the
     * origin of the actions this class creates internally.
     */
    protected static final String TAG = "PS_" + ReaderContainerActivity.class.getSimpleName();

    /**
     * The attached reader, assigned only through setReader. It stays null until a reader is
     * attached, so most callers check it before use.
     */
    protected IReader<? extends PageCollection> mReaderFragment;

    protected ImageView mToolbarToggle;
    protected PSFloatingMenu mMenuFabView;
    protected PSMenuFAB mMenuFabBtn;
    protected Spinner mPageNumberSpinner;
    protected TutorialView mTutorialView;
    protected PSMenuDrawer mMenuDrawer;

    /**
     * Comes from the courier object in the intent or, failing that, from the saved renewal config.
     * onPause writes it back under getRenewEditionFileName.
     */
    protected ReaderEdition mCurrentEdition;
    /**
     * Set only when the intent has extras. When the "arg_content_options" extra is missing, a
     * default ContentOptions is created instead. When the edition was restored from the saved
     * config, isRenewal is set so that loadContent reattaches rather than reloads.
     */
    protected ContentOptions mInitialContentOptions;
    /**
     * One-shot flag armed in setupComponents when auto-hide is configured. checkForAutoHideNavBars
     * uses it to post a single delayed hide and then clears it.
     */
    protected boolean mHideNavBarsAfterDuration;

    /**
     * Set by handlePageBrowserVisibilityChange. TOGGLE_PAGEBROWSER and autoHideNavBars read it to
     * decide whether closing through a back press is needed.
     */
    protected boolean isPageBrowserVisible;
    protected boolean isTTSDialogVisible;
    protected boolean isFontAdjusterDialogVisible;

    /**
     * The toolbar and footer containers. setupAdvert adds the AdViews mAdViewTop and mAdViewBottom
     * into them, and showAdView and hideAdView toggle only these containers.
     */
    protected View mAdViewToolbar;
    protected View mAdViewFooter;
    protected AdView mAdViewTop;
    protected AdView mAdViewBottom;

    /**
     * Counts ad requests across all running fetch tasks. fetchAdd stops requesting once the count
     * reaches 4, and PAGE_CHANGED on a "normal" page resets it to 0.
     */
    protected int mAdCount = 0;

    /**
     * Replaced on every fetchAdd call after the previous instance is shut down, so at most one
     * periodic ad schedule is kept in this field.
     */
    protected ScheduledExecutorService scheduleTaskExecutor;

    /**
     * Bounded history of recent actions. Only add is overridden, and handleAction appends with
     * add, so at most five actions are held and the oldest is dropped first.
     */
    protected LinkedList<Action> mActionStack = new LinkedList<Action>() {
        int capacity = 5;
        @Override
        public boolean add(Action paramE) {
            // Example: holding A, B, C, D, E and adding F first removes A, leaving B, C, D, E, F.
            if (this.size() >= capacity){
                this.removeFirst();
            }
            return super.add(paramE);
        }
    };

    /**
     * Reuses this activity for a new launch. setIntent runs first so setupArguments reads the new
     * extras. If the new intent carries no edition object, mCurrentEdition keeps its previous
     * value, because setupArguments only replaces it when one is found or when it is null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try{
            setIntent(intent);
            //Setup args again
            setupArguments();
            //Reset first load
            if(mReaderFragment != null){
                // Makes the reader treat the coming loadContent as a first load again.
                mReaderFragment.resetFirstLoad();
            }
            //Reload content
            loadContent();
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * enableObserver lets actions reach handleAction again while the activity is visible. The
     * manual onMenuAndNavLoaded call re-syncs the edition's download state into the menus, and
     * showAdView restores the ad containers hidden by pinch-to-zoom.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            mReaderManager.getActionManager().enableObserver(this);

            if(mMenuFabView != null){
                mMenuFabView.onResume();
            }

            //Manually trigger menu load
            onMenuAndNavLoaded();


            showAdView();

        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * disableObserver pairs with enableObserver in onResume. The edition is saved before
     * super.onPause so that a later launch without an edition can restore it from
     * getRenewEditionFileName.
     */
    @Override
    protected void onPause() {
        try{
            mReaderManager.getActionManager().disableObserver(this);

            if(mMenuFabView != null){
                mMenuFabView.onPause();
            }

            //Save reader config
            ReaderManager.saveReaderConfig(mCurrentEdition, getRenewEditionFileName());
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        super.onPause();
    }

    /**
     * removeObserver pairs with the addObserver call in setupComponents. The menus are told to
     * tear down before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        try{
            mReaderManager.getActionManager().removeObserver(this);

            if(mMenuDrawer != null){
                mMenuDrawer.onDestroy();
            }

            if(mMenuFabView != null){
                mMenuFabView.onDestroy();
            }

        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        super.onDestroy();
    }

    /**
     * The floating menu is hidden at once and repositioned 333 ms later against the new layout.
     * alreadyHidden is captured before hiding, so the menu is reopened only if it was open before
     * the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try{
            if(mMenuFabView != null && mMenuFabBtn != null){
                final boolean alreadyHidden = mMenuFabView.isHidden();

                mMenuFabView.shouldHideMenu(true);
                mMenuFabView.postDelayed(() -> {
                    mMenuFabView.updatePosition();
                    if(!alreadyHidden){
                        mMenuFabView.shouldHideMenu(false);
                    }
                }, 333);
            }

            onConfigurationUpdated();
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Rereads the page browser height percentage from resources, which can differ per
     * configuration, and writes it into the container's constraint params. Nothing happens when
     * the layout has no page browser container.
     */
    protected void onConfigurationUpdated(){
        try{
            View pageBrowser = findViewById(R.id.pageBrowser_container);
            if (pageBrowser != null) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) pageBrowser.getLayoutParams();
                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.page_browser_height_percentage, typedValue, true);
                params.matchConstraintPercentHeight = typedValue.getFloat();
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Chooses the edition in order of precedence: a ReaderEdition passed through the courier, then
     * the saved renewal config. If neither exists, finish() is called. Nothing is set when the
     * intent has no extras, so mInitialContentOptions stays as it was.
     */
    @Override
    public void setupArguments() {
        super.setupArguments();
        try{
            //Grab arguments
            final Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                try{
                    //Check if object passed through intent
                    if(mReaderManager.getCourierManager() != null) {
                        // Any object the courier returns that is not a ReaderEdition is ignored,
                        // which leaves the saved config as the fallback.
                        final Object obj = mReaderManager.getCourierManager().obtainObjectFromIntent(getIntent());
                        if(obj instanceof ReaderEdition){
                            mCurrentEdition = (ReaderEdition) obj;
                        }
                    }

                    //Check for current edition
                    boolean isRenewal = false;
                    // Reached only when the courier supplied no edition and none was kept from an
                    // earlier intent. A restored edition marks this load as a renewal.
                    if(mCurrentEdition == null){
                        //Check for saved config
                        final Object obj = ReaderManager.getSavedConfig(getRenewEditionFileName());
                        if(obj instanceof  ReaderEdition){
                            mCurrentEdition = (ReaderEdition) obj;
                        }else{
                            finish();
                        }
                        isRenewal = true;
                    }

                    //Grab initial options
                    mInitialContentOptions = bundle.getParcelable("arg_content_options");

                    //Create default options if need be
                    if(mInitialContentOptions == null){
                        mInitialContentOptions = new ContentOptions();
                    }

                    // The renewal flag makes loadContent reuse the fragment already in the
                    // FragmentManager instead of asking the reader manager for a fresh load.
                    if(isRenewal){
                        mInitialContentOptions.isRenewal = true;
                    }
                }catch (Exception ex){
                    onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                }
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Registers for actions and decides the initial nav bar behaviour. With displayNavBarOnLaunch
     * false, the bars start hidden. Otherwise, any autoHideNavBars value other than -999 creates
     * the handler and arms the one-shot delayed hide. With -999, neither the handler nor the flag
     * is set.
     */
    @Override
    public void setupComponents() {
        super.setupComponents();
        try{
            //Setup action callback
            mReaderManager.getActionManager().addObserver(this);

            if(!getConfigSettings().displayNavBarOnLaunch) {
                mNavBarsAreVisible = false;
            }else if(getConfigSettings().autoHideNavBars != -999){
                //Setup logic to hide bars after duration
                mAutoVisibilityHandler = new Handler();
                mHideNavBarsAfterDuration = true;
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Loads with the fields prepared by setupArguments and the activity's mLoadListener.
     */
    @Override
    public void loadContent() {
        try{
            loadContent(mCurrentEdition, mInitialContentOptions, mLoadListener);
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Three outcomes. A null edition reports INVALID_EDITION through mLoadListener. A renewal
     * looks up the fragment tagged "arg_reader_fragment", resets its options and page type,
     * attaches it and replaces it into options.layoutId under the same tag. Any other case is a
     * first load through the reader manager. For a renewal with no tagged IReader fragment,
     * nothing is loaded.
     */
    public void loadContent(ReaderEdition edition, ContentOptions options, ReaderLoadListener loadListener){
        try{
            if(edition != null){
                if(options != null && options.isRenewal){
                    final FragmentManager fragmentManager = getSupportFragmentManager();
                    final Fragment renewalFragment = fragmentManager.findFragmentByTag("arg_reader_fragment");

                    if(renewalFragment != null && renewalFragment instanceof IReader){
                        //Just reset relevant data
                        final IReader fragment = (IReader) renewalFragment;
                        fragment.setContentOptions(options);
                        fragment.setPageType(options.pageType);

                        //Set reader
                        setReader(fragment);

                        //Commit changes
                        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // The same tag is reused so the next renewal can find this fragment again
                        // with findFragmentByTag.
                        fragmentTransaction.replace(options.layoutId, (Fragment) fragment, "arg_reader_fragment");
                        fragmentTransaction.commit();
                    }
                }else{
                    //First load
                    mReaderManager.loadReader(this, this, edition, options, loadListener);
                }
            }else{
                //Failed callback
                if(mLoadListener != null){
                    mLoadListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                }
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Returns the attached reader's page collection, or null when no reader is attached.
     */
    public PageCollection getCurrentEdition() {
        PageCollection collection = null;
        if(mReaderFragment != null){
            collection = mReaderFragment.getPageCollection();
        }
        return collection;
    }

    /**
     * The view id that setReader makes visible before storing a reader. It is public, so
     * subclasses can point it at another container.
     */
    public int getReaderFragmentTarget(){
        return R.id.reader_fragment_target;
    }

    @Override
    public IReader<? extends PageCollection> getReader() {
        return mReaderFragment;
    }

    /**
     * The target view is revealed only if it is not already VISIBLE. The reader is stored even
     * when the view is missing.
     */
    @Override
    public void setReader(IReader<? extends PageCollection> fragment) {
        try{
            final View targetView = findViewById(getReaderFragmentTarget());
            if(targetView != null && targetView.getVisibility() != View.VISIBLE){
                targetView.setVisibility(View.VISIBLE);
            }
            mReaderFragment = fragment;
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Central dispatcher. It records the action, cancels auto-hide when params carry BUTTON_CALL,
     * and takes the item state from the STATE param, defaulting to DEFAULT. It then runs the case
     * for the action name. It returns true for handled names, and false for null, unlisted names,
     * or when an exception is caught and reported.
     */
    @Override
    public boolean handleAction(Action action) {
        if(action == null){
            return false;
        }
        try{

            // Recorded before dispatch, so during PAGE_CHANGED the last history entry is the
            // PAGE_CHANGED itself and the action before it sits at size minus two.
            mActionStack.add(action);

            //Grab action name
            final Action.ActionName aName = action.getName();

            Log.d(TAG, "Action: " + aName);

            //Grab params
            final HashMap<Action.ActionParam,Object> paramBundle = action.getParams();
            // Only a non-null param map counts. An empty map still sets hasParams, so the STATE
            // lookup then simply finds nothing.
            boolean hasParams = false;
            if(paramBundle != null) {
                hasParams = true;
                if(paramBundle.containsKey(Action.ActionParam.BUTTON_CALL)){
                    //User click something - stop nav auto hide
                    cancelAutoHideNavBars();
                }
            }

            //Set up default state
            PSConfigItemState.ITEM_STATE state = PSConfigItemState.ITEM_STATE.DEFAULT;

            //Checking app state from params
            if(hasParams){
                final Object obj = paramBundle.get(Action.ActionParam.STATE);
                if(obj instanceof PSConfigItemState.ITEM_STATE){
                    state = (PSConfigItemState.ITEM_STATE) obj;
                }
            }

            ActionStateHolder holder;

            //Handle different actions
            switch (aName){
                // Flips the drawer between open and closed. The action is ignored when the layout
                // has no drawer.
                case TOGGLE_MENU:
                {
                    if (mMenuDrawer != null) {
                        final String message;
                        if (mMenuDrawer.isDrawerOpen()) {
                            mMenuDrawer.closeDrawer();
                            message = "closed";
                        } else {
                            mMenuDrawer.openDrawer();
                            message = "opened";
                        }
                        Log.d(TAG, "Action: " + aName + " - " + message);
                    }
                    break;
                }
                case OPEN_PAGE_NUMBER_SPINNER:
                {
                    openPageNumberSpinner();
                    Log.d(TAG, "Action: " + aName);
                    break;
                }
                // Opens the search activity with the current edition guid and request code 10007.
                // The reader is not null-checked here, so without a reader the exception is caught
                // by the outer handler and the method returns false.
                case OPEN_SEARCH:
                {
                    //Grab edition information
                    final PageCollection collection = mReaderFragment.getPageCollection();

                    //Launch search with options
                    final Class<?> clazz = mReaderManager.getClassManager().getSearchClass();
                    final Bundle b = new Bundle();
                    b.putString("arg_edition_id", collection.getEditionGuid());
                    b.putBoolean("arg_loadedFromReader", true);
                    mReaderManager.loadActivity(ReaderContainerActivity.this, clazz, 10007, b);
                    Log.d(TAG, "Action: " + aName);
                    break;
                }
                // Opens the archive with request code 10008 and marks it as launched from the
                // reader.
                case OPEN_ARCHIVE:
                {
                    //Launch archive
                    final Class<?> clazz = mReaderManager.getClassManager().getArchiveClass();
                    final Bundle b = new Bundle();
                    b.putBoolean("arg_loadedFromReader", true);
                    mReaderManager.loadActivity(ReaderContainerActivity.this, clazz, 10008, b);
                    Log.d(TAG, "Action: " + aName);
                    break;
                }
                // When a courier manager exists and the collection is a ReaderEdition, the edition
                // object is passed through the bundle keyed by its guid. Otherwise the downloads
                // screen opens with only the loaded-from-reader flag.
                case OPEN_DOWNLOADS:
                {
                    //Launch downloads with options
                    final Class<?> clazz = mReaderManager.getClassManager().getDownloadsClass();
                    final Bundle b = new Bundle();
                    b.putBoolean("arg_loadedFromReader", true);
                    if(mReaderManager.getCourierManager() != null) {
                        final PageCollection collection = mReaderFragment.getPageCollection();
                        if(collection instanceof ReaderEdition){
                            final ReaderEdition libCol = (ReaderEdition) collection;
                            final String libColGuid = libCol.getEditionGuid();

                            mReaderManager.getCourierManager().passObjectViaBundle(b, libCol, libColGuid);
                        }
                    }

                    mReaderManager.loadActivity(ReaderContainerActivity.this, clazz, 10010, b);
                    Log.d(TAG, "Action: " + aName);
                    break;
                }
                // Same courier hand-off as downloads, plus a fixed "normal" page type, using
                // request code 10009.
                case OPEN_BOOKMARKS:
                {
                    //Launch bookmark with options
                    final Class<?> clazz = mReaderManager.getClassManager().getBookmarksClass();
                    final Bundle b = new Bundle();
                    b.putBoolean("arg_loadedFromReader", true);
                    if(mReaderManager.getCourierManager() != null) {
                        final PageCollection collection = mReaderFragment.getPageCollection();
                        if(collection instanceof ReaderEdition){
                            final ReaderEdition libCol = (ReaderEdition) collection;
                            final String libColGuid = libCol.getEditionGuid();

                            mReaderManager.getCourierManager().passObjectViaBundle(b, libCol, libColGuid);
                        }
                    }
                    b.putString("arg_page_type", "normal");
                    mReaderManager.loadActivity(ReaderContainerActivity.this, clazz, 10009, b);
                    Log.d(TAG, "Action: " + aName);
                    break;
                }
                // Starts downloading every page of the current collection. Progress and delivery
                // are only logged in debug builds, and failures go to onContentException.
                case DOWNLOAD_EDITION:
                {
                    //User wants to download all pages for edition - get all pages of this lib col
                    final IContentManager.IContentProgressListener progressListener = new IContentManager.IContentProgressListener() {
                        @Override
                        public void deliverContent(IContent content) {
                            if(PSUtils.isDebug()) Log.d(TAG, "Downloaded and unzipped: " + content.getUrl());
                        }

                        @Override
                        public void progressUpdate(String url, int progress, PSEditionManager.PSDownloadState downloadState) {
                            if(PSUtils.isDebug()) Log.d(TAG, "Downloaded: " + progress + "%");
                        }

                        @Override
                        public void failed(ContentException ex) {
                            onContentException(ex);
                        }
                    };

                    //Kick off normal content list download
                    mReaderManager.getEditionManager().get(mReaderFragment.getPageCollection(), progressListener);

                    Log.d(TAG, "Action: " + aName);
                    break;
                }
                case DELETE_EDITION:
                {
                    // Shows a toast naming the removed edition on success, or a failure toast
                    // after reporting the exception.
                    final IContentManager.IContentListener removeListener = new IContentManager.IContentListener<PageCollection>() {
                        @Override
                        public void deliverContent(PageCollection removedPageCollection) {
                            if(PSUtils.isDebug()) Log.d(TAG, "Deleted: " + removedPageCollection.getUrl());
                            PSUtils.displayToast(ReaderContainerActivity.this, getString(R.string.toast_edition_deleted_success) + ": " + removedPageCollection.getDisplayName());
                        }

                        @Override
                        public void failed(ContentException ex) {
                            onContentException(ex);
                            PSUtils.displayToast(ReaderContainerActivity.this, getString(R.string.toast_edition_deleted_failure));
                        }
                    };
                    mReaderManager.getEditionManager().remove(mReaderFragment.getPageCollection(), removeListener);

                    Log.d(TAG, "Action: " + aName);

                    break;
                }
                // These status names need no extra logic. The action and its STATE-derived state
                // go straight to handleSingleAction, which refreshes every item that reacts to
                // that action.
                case DOWNLOAD_EDITION_STARTED:
                case DOWNLOAD_EDITION_FINISHED:
                case DOWNLOAD_EDITION_FAILED:
                case DELETED_EDITION:
                case BOOKMARK_ADDED:
                case BOOKMARK_REMOVED:
                case PAGE_DELETED:
                case PAGE_SAVED:
                case ORIENTATION_CHANGED:
                {
                    handleSingleAction(action, state);
                    break;
                }
                // The state becomes ACTIVE only when FIT_TO_WIDTH is Boolean true. Otherwise it
                // stays at the STATE param or DEFAULT. Without params nothing is refreshed.
                case UPDATED_FIT_TO_WIDTH:
                {
                    if(hasParams){
                        //Grab state from action params
                        final Object obj = paramBundle.get(Action.ActionParam.FIT_TO_WIDTH);
                        final boolean isFitToWidth;
                        if(obj instanceof Boolean){
                            isFitToWidth = (Boolean) obj;

                            if(isFitToWidth){
                                //Active state
                                state = PSConfigItemState.ITEM_STATE.ACTIVE;
                            }
                        }
                        handleSingleAction(action, state);

                    }
                    Log.d(TAG, "Action: " + aName);
                    break;
                }
                // handlePageChanged turns the page data into bookmark, download and previous/next
                // item states. A null holder, returned when PAGE_NUM is not an Integer, skips the
                // whole case, including the ad reset.
                case PAGE_CHANGED:
                {
                    //Grab our pnum from action params
                    holder = handlePageChanged(action, paramBundle);
                    if(holder != null) {
                        //Update state
                        onStateChanged(holder.mActions, holder.mStates);

                        // In magazine mode with the bars shown, the bars are hidden at once, since
                        // autoHideNavBars hides immediately, unless the page change followed a
                        // scroll action. Example: the history [..., OPEN_NEXT_PAGE, PAGE_CHANGED]
                        // leaves the bars as they are, while [..., PDF_TAPPED, PAGE_CHANGED]
                        // cancels the pending hide and hides now.
                        if(getConfigSettings().magazineMode && mNavBarsAreVisible){
                            //Ensure if stack greater than 1 we peekSecondToLast and check if isPreviousScrollAction
                            boolean isPreviousScrollAction = false;
                            int size = mActionStack.size();
                            if(size > 1){
                                final Action secondToLast = mActionStack.get(size-2);
                                if(secondToLast != null){
                                    switch (secondToLast.getName()){
                                        case GOTOPAGE:
                                        case OPEN_NEXT_PAGE:
                                        case OPEN_PREVIOUS_PAGE:
                                            isPreviousScrollAction = true;
                                            break;
                                    }
                                }
                            }

                            if(!isPreviousScrollAction){
                                //Restart autohide nav bars
                                cancelAutoHideNavBars();
                                autoHideNavBars();
                            }
                        }

                        if(paramBundle != null) {
                            final Object obj = paramBundle.get(Action.ActionParam.PAGE_NUM);
                            if (obj instanceof Integer) {
                                Log.d(TAG, "Action: " + aName + " to " + obj);
                            }
                        }

                        // On "normal" pages each page change resets the ad counter and restarts ad
                        // fetching for the top view and then the bottom view.
                        if(mInitialContentOptions != null && mInitialContentOptions.pageType.equals("normal")){
                            mAdCount = 0;
                            fetchAdd(mAdViewTop);
                            fetchAdd(mAdViewBottom);
                        }

                    }
                    break;
                }
                // Sets the initial item states, including fit-to-width, from the loaded edition.
                // When displayNavBarOnLaunch is false the bars are hidden straight away.
                case EDITION_LOADED:
                {
                    //Page tab content loaded - set initial values of tabs
                    holder = handleEditionLoaded(action, paramBundle);
                    if(holder != null) {
                        //Update state
                        onStateChanged(holder.mActions, holder.mStates);

                        if(paramBundle != null) {
                            final Object pageObj = paramBundle.get(Action.ActionParam.PAGE_NUM);
                            if (pageObj instanceof Integer) {
                                Log.d(TAG, "Action: " + aName + " to " + pageObj);
                            }

                            final Object obj = paramBundle.get(Action.ActionParam.EDITION_GUID);
                            if (obj instanceof String) {
                                final String libColId = (String)obj;

                                //Check if page browser should be show or not
                                final SharedPreferences prefs = ReaderPreferences.getPrefs("edition_opened");
                                // The page browser is shown at launch only when both
                                // pageBrowserOnLaunch and displayNavBarOnLaunch are set, and only
                                // once per edition guid, tracked in the "edition_opened"
                                // preferences.
                                if(getConfigSettings().pageBrowserOnLaunch && getConfigSettings().displayNavBarOnLaunch){
                                    // Example: the first open of guid X finds no entry, stores
                                    // X=true and shows the browser. Later opens of X read true and
                                    // skip it.
                                    if(!prefs.getBoolean(libColId, false)){
                                        ReaderPreferences.addPref(prefs, libColId, true);

                                        //Display page browser
                                        mReaderFragment.showPageBrowser(R.id.pageBrowser_container);
                                    }
                                }
                            }
                        }
                        if(!getConfigSettings().displayNavBarOnLaunch){
                            autoHideNavBars();
                        }
                    }
                    break;
                }
                // Goes through onBackPressed, so an open drawer, floating menu or tutorial is
                // closed first, and the reader itself closes only when none of those is showing.
                case CLOSE_READER:
                {
                    //Close reader - simulate back press
                    onBackPressed();
                    Log.d(TAG, "Action: " + aName);
                    break;
                }
                // Hides the floating menu only if one exists and is currently shown.
                case CLOSE_MENU:
                {
                    //Close menu - close floating menu
                    if(mMenuFabView != null && !mMenuFabView.isHidden()){
                        mMenuFabView.shouldHideMenu(true);
                    }
                    Log.d(TAG, "Action: " + aName);
                    break;
                }
                // Only a CUSTOM_VIEW value of "tutorial", in any letter case, does anything. Other
                // values are only logged.
                case OPEN_CUSTOM_VIEW:
                {
                    if(paramBundle != null && paramBundle.size() > 0){
                        String customView = null;
                        final Object obj = paramBundle.get(Action.ActionParam.CUSTOM_VIEW);
                        if(obj instanceof String){
                            customView = (String) obj;

                            if("tutorial".equalsIgnoreCase(customView)){
                                //Open tutorial view
                                mTutorialView.showTutorial();
                            }
                        }
                    }

                    Log.d(TAG, "Action: " + aName);
                    break;
                }
                // Opening shows the browser in the page browser container. Closing relies on
                // onBackPressed, which pops the fragment back stack only when it holds more than
                // one entry and no drawer, floating menu or tutorial is open.
                case TOGGLE_PAGEBROWSER:
                {
                    if (isPageBrowserVisible) {
                        onBackPressed();
                    } else {
                        mReaderFragment.showPageBrowser(R.id.pageBrowser_container);
                    }
                    break;
                }
                // The handler sets isTTSDialogVisible and returns one TOGGLE_TTS_DIALOG state. It
                // returns nothing when VISIBILITY is not an Integer.
                case TTS_DIALOG_VISIBILITY_CHANGED:
                {
                    holder = handleTTSDialogVisibilityChange(action, paramBundle);
                    if (holder != null) {
                        //Update state
                        onStateChanged(holder.mActions, holder.mStates);
                    }
                    break;
                }
                case FONT_ADJUSTER_VISIBILITY_CHANGED:
                {
                    holder = handleFontAdjusterDialogVisibilityChange(action, paramBundle);
                    if (holder != null) {
                        //Update state
                        onStateChanged(holder.mActions, holder.mStates);
                    }
                    break;
                }
                // Showing or hiding the browser also toggles the footer bar. On close, it rebuilds
                // the page-dependent item states for the current page.
                case PAGEBROWSER_VISBILITY_CHANGED:
                {
                    holder = handlePageBrowserVisibilityChange(action, paramBundle);
                    if (holder != null) {
                        //Update state
                        onStateChanged(holder.mActions, holder.mStates);
                    }
                    break;
                }
                // Taps toggle the bars only in magazine mode. Any pending hide is dropped first,
                // so a bar shown here stays until the next hide trigger.
                case PDF_TAPPED:
                {
                    if(getConfigSettings().magazineMode){
                        //Scrap current nav bar run
                        cancelAutoHideNavBars();

                        //Inverse state of nav bars
                        mNavBarsAreVisible = !mNavBarsAreVisible;

                        if(mNavBarsAreVisible){
                            //Set to visible now
                            showNavBar();
                            showFooterNavBar();
                        }else{
                            //Hide now
                            autoHideNavBars();
                        }
                    }
                    break;
                }
                // The VISIBILITY param always updates mNavBarsAreVisible. Bars and ad containers
                // are actually shown or hidden only when hideNavbarOnPinchToZoom is set. An action
                // without an Integer VISIBILITY changes nothing.
                case PDF_PINCH_TO_ZOOM:
                {
                    if(paramBundle != null && paramBundle.size() > 0){
                        //Default to shown
                        Integer visible = View.VISIBLE;
                        final Object obj = paramBundle.get(Action.ActionParam.VISIBILITY);
                        if(obj instanceof Integer){
                            visible = (Integer) obj;

                            //Update state
                            mNavBarsAreVisible = visible == View.VISIBLE;

                            if(getConfigSettings().hideNavbarOnPinchToZoom){
                                if(mNavBarsAreVisible){
                                    //Scrap current nav bar run
                                    cancelAutoHideNavBars();
                                    showNavBar();
                                    showFooterNavBar();
                                    showAdView();

                                }else{
                                    hideNavBar(true);
                                    hideFooterNavBar(true);
                                    hideAdView();
                                }
                            }
                        }
                    }
                    break;
                }
                // VISIBLE cancels the pending hide and shows both bars. Any other Integer value
                // hides them now, and autoHideNavBars sets mNavBarsAreVisible to false.
                case TOGGLE_NAVBAR_VISIBILITY:
                {
                    if(paramBundle != null && paramBundle.size() > 0){
                        //Default to shown
                        Integer visible = View.VISIBLE;
                        final Object obj = paramBundle.get(Action.ActionParam.VISIBILITY);
                        if(obj instanceof Integer){
                            visible = (Integer) obj;
                            final boolean showBar = visible == View.VISIBLE;
                            if(showBar){
                                //Scrap current nav bar run
                                cancelAutoHideNavBars();

                                mNavBarsAreVisible = true;

                                //Set to visible now
                                showNavBar();
                                showFooterNavBar();
                            }else{
                                //Hide now
                                autoHideNavBars();
                            }
                        }
                    }
                    break;
                }
                // Unlike PDF_TAPPED, this toggle is not limited to magazine mode.
                case NAVBAR_TOGGLE:
                {
                    //Invert current state of navbars
                    mNavBarsAreVisible = !mNavBarsAreVisible;

                    if(mNavBarsAreVisible){
                        //Scrap current nav bar run
                        cancelAutoHideNavBars();

                        //Set to visible now
                        showNavBar();
                        showFooterNavBar();
                    }else{
                        //Hide now
                        autoHideNavBars();
                    }
                    break;
                }
                case NOT_SUPPORTED:
                {
                    mReaderManager.getActionManager().handleNotSupported(this, action);
                    break;
                }
                // Unlisted names are reported as unhandled without any state change, although they
                // are still recorded in the history.
                default:
                    return false;
            }
            return true;
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }

        return false;
    }

    /**
     * Requires PAGE_NUM to be an Integer. It always produces ADD_BOOKMARK and DOWNLOAD_PAGE
     * entries, and adds OPEN_PREVIOUS_PAGE and OPEN_NEXT_PAGE only when their state params exist.
     * The lists are parallel. Example: bookmarked ACTIVE, downloaded DEFAULT, first-page DEFAULT
     * and no last-page param give [ADD_BOOKMARK, DOWNLOAD_PAGE, OPEN_PREVIOUS_PAGE] with [ACTIVE,
     * DEFAULT, DEFAULT]. A missing state param yields a null state, and a state param of the wrong
     * type makes the cast throw, which returns null.
     */
    protected ActionStateHolder handlePageChanged(Action action, HashMap<Action.ActionParam, Object> paramBundle){
        //Create holder to store our actions/ states
        if(paramBundle != null) {
            try{
                final Object obj = paramBundle.get(Action.ActionParam.PAGE_NUM);
                if (obj instanceof Integer) {

                    //Update actions and applicable state
                    ArrayList<Action> actions = new ArrayList<Action>();
                    ArrayList<PSConfigItemState.ITEM_STATE> states = new ArrayList<PSConfigItemState.ITEM_STATE>();

                    //Add new bookmark action
                    Action bookmarkAction = new Action(Action.ActionName.ADD_BOOKMARK, action.getOrigin());
                    // The derived action carries the source params, so menu code keyed on it sees
                    // the same page data.
                    bookmarkAction.setParams(action.getParams());
                    final PSConfigItemState.ITEM_STATE bookmarkState = (PSConfigItemState.ITEM_STATE) action.getParam(Action.ActionParam.IS_BOOKMARKED_STATE);
                    actions.add(bookmarkAction);
                    states.add(bookmarkState);

                    //Add new download action
                    Action downloadAction = new Action(Action.ActionName.DOWNLOAD_PAGE, action.getOrigin());
                    downloadAction.setParams(action.getParams());
                    final PSConfigItemState.ITEM_STATE downloadState = (PSConfigItemState.ITEM_STATE) action.getParam(Action.ActionParam.IS_DOWNLOADED_STATE);
                    actions.add(downloadAction);
                    states.add(downloadState);

                    //Add new previous Action
                    if(action.getParam(Action.ActionParam.IS_FIRSTPAGE_STATE) != null){
                        Action firstPageAction = new Action(Action.ActionName.OPEN_PREVIOUS_PAGE, action.getOrigin());
                        firstPageAction.setParams(action.getParams());
                        final PSConfigItemState.ITEM_STATE firstPageState = (PSConfigItemState.ITEM_STATE) action.getParam(Action.ActionParam.IS_FIRSTPAGE_STATE);
                        actions.add(firstPageAction);
                        states.add(firstPageState);
                    }

                    //Add new next Action
                    if(action.getParam(Action.ActionParam.IS_LASTPAGE_STATE) != null){
                        Action lastPageAction = new Action(Action.ActionName.OPEN_NEXT_PAGE, action.getOrigin());
                        lastPageAction.setParams(action.getParams());
                        final PSConfigItemState.ITEM_STATE lastPageState = (PSConfigItemState.ITEM_STATE) action.getParam(Action.ActionParam.IS_LASTPAGE_STATE);
                        actions.add(lastPageAction);
                        states.add(lastPageState);
                    }

                    //Create holder to store our actions/ states
                    final ActionStateHolder holder = new ActionStateHolder();
                    holder.mActions = actions;
                    holder.mStates = states;
                    return holder;
                }
            }catch (Exception ex){
                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
            }
        }
        return null;
    }
    /**
     * Needs a non-empty param map and an attached reader. It starts from the page-changed entries
     * and appends TOGGLE_FIT_TO_WIDTH with ACTIVE for true and DEFAULT for false. Example: no
     * PAGE_NUM and FIT_TO_WIDTH false give the lists [TOGGLE_FIT_TO_WIDTH] and [DEFAULT]. With
     * neither param, both lists come back empty, and the refresh methods skip empty lists.
     */
    protected ActionStateHolder handleEditionLoaded(Action action, HashMap<Action.ActionParam, Object> paramBundle){
        //Create holder to store our actions/ states
        try{
            if(paramBundle != null && paramBundle.size() > 0 && mReaderFragment != null) {

                //Update actions and applicable state
                ArrayList<Action> actions = new ArrayList<Action>();
                ArrayList<PSConfigItemState.ITEM_STATE> states = new ArrayList<PSConfigItemState.ITEM_STATE>();

                //Handle standard page changed state
                ActionStateHolder holder = handlePageChanged(action, paramBundle);
                if(holder != null){
                    actions = holder.mActions;
                    states = holder.mStates;
                }

                //Add fit to width state
                if(action.getParam(Action.ActionParam.FIT_TO_WIDTH) != null) {
                    final boolean fitToWidth = (Boolean) action.getParam(Action.ActionParam.FIT_TO_WIDTH);

                    final Action fitToWidthAction = new Action(Action.ActionName.TOGGLE_FIT_TO_WIDTH, TAG);
                    fitToWidthAction.addParam(Action.ActionParam.FIT_TO_WIDTH, fitToWidth);
                    actions.add(fitToWidthAction);

                    PSConfigItemState.ITEM_STATE fitToWidthState = PSConfigItemState.ITEM_STATE.DEFAULT;
                    if(fitToWidth){
                        fitToWidthState = PSConfigItemState.ITEM_STATE.ACTIVE;
                    }
                    states.add(fitToWidthState);
                }

                //Create holder to store our actions/ states
                final ActionStateHolder resultHolder = new ActionStateHolder();
                resultHolder.mActions = actions;
                resultHolder.mStates = states;
                return resultHolder;
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return null;
    }

    /**
     * VISIBLE marks the browser open, hides the footer and gives ACTIVE. Any other Integer marks
     * it closed, shows the footer again if the bars are visible, and rebuilds the page-dependent
     * entries from the current page. The TOGGLE_PAGEBROWSER entry is always appended last.
     */
    protected ActionStateHolder handlePageBrowserVisibilityChange(Action action, HashMap<Action.ActionParam, Object> paramBundle){
        try{
            if (paramBundle != null && paramBundle.size() > 0) {
                Integer visible = View.VISIBLE;
                final Object obj = paramBundle.get(Action.ActionParam.VISIBILITY);
                if(obj instanceof Integer){
                    visible = (Integer) obj;

                    //Update actions and applicable state
                    ArrayList<Action> actions = new ArrayList<Action>();
                    ArrayList<PSConfigItemState.ITEM_STATE> states = new ArrayList<PSConfigItemState.ITEM_STATE>();

                    //Default to inactive state
                    PSConfigItemState.ITEM_STATE activeStatus = PSConfigItemState.ITEM_STATE.DEFAULT;

                    if (visible == View.VISIBLE) {
                        isPageBrowserVisible = true;
                        hideFooterNavBar(false);
                        activeStatus = PSConfigItemState.ITEM_STATE.ACTIVE;
                    } else {
                        isPageBrowserVisible = false;
                        //Open footer navbar if was visible before
                        if(mNavBarsAreVisible){
                            showFooterNavBar();
                        }

                        // When the current content is not a BaseReaderPage, the result holds only
                        // the TOGGLE_PAGEBROWSER entry.
                        final BaseContent currentContent = mReaderFragment.getCurrentPage();
                        if(currentContent instanceof BaseReaderPage){
                            final BaseReaderPage readerPage = (BaseReaderPage) currentContent;

                            //Force action refresh
                            Action tempHolder = new Action(Action.ActionName.PAGE_CHANGED, TAG);
                            tempHolder.setParams(action.getParams());
                            // The synthetic PAGE_CHANGED carries the current page number so that
                            // handlePageChanged passes its Integer PAGE_NUM check.
                            tempHolder.addParam(Action.ActionParam.PAGE_NUM, readerPage.getPageNum());
                            final boolean isBookmarked = readerPage.isBookmarked();
                            tempHolder.addParam(Action.ActionParam.IS_BOOKMARKED, readerPage.getPageNum());
                            action.addParam(Action.ActionParam.IS_BOOKMARKED_STATE, isBookmarked ? PSConfigItemState.ITEM_STATE.ACTIVE : PSConfigItemState.ITEM_STATE.DEFAULT);

                            final boolean isDownloaded = readerPage.isDownloaded();
                            action.addParam(Action.ActionParam.IS_DOWNLOADED, isDownloaded);
                            action.addParam(Action.ActionParam.IS_DOWNLOADED_STATE, isDownloaded ? PSConfigItemState.ITEM_STATE.ACTIVE : PSConfigItemState.ITEM_STATE.DEFAULT);

                            //Simulate action refresh
                            final ActionStateHolder pageChangedHolder = handlePageChanged(tempHolder, tempHolder.getParams());
                            if(pageChangedHolder != null){
                                actions = pageChangedHolder.mActions;
                                states = pageChangedHolder.mStates;
                            }
                        }
                    }

                    //Add to stack
                    actions.add(new Action(Action.ActionName.TOGGLE_PAGEBROWSER, action.getOrigin()));
                    states.add(activeStatus);

                    //Create holder to store our actions/ states
                    final ActionStateHolder holder = new ActionStateHolder();
                    holder.mActions = actions;
                    holder.mStates = states;
                    return holder;
                }
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return null;
    }

    /**
     * Same shape as the page browser handler. It only records isTTSDialogVisible and returns the
     * single TOGGLE_TTS_DIALOG state: ACTIVE when VISIBLE, DEFAULT otherwise.
     */
    protected ActionStateHolder handleTTSDialogVisibilityChange(Action action, HashMap<Action.ActionParam, Object> paramBundle){
        try{
            if (paramBundle != null && paramBundle.size() > 0) {
                Integer visible = View.VISIBLE;
                final Object obj = paramBundle.get(Action.ActionParam.VISIBILITY);
                if(obj instanceof Integer){
                    visible = (Integer) obj;

                    //Update actions and applicable state
                    ArrayList<Action> actions = new ArrayList<Action>();
                    ArrayList<PSConfigItemState.ITEM_STATE> states = new ArrayList<PSConfigItemState.ITEM_STATE>();

                    //Default to inactive state
                    PSConfigItemState.ITEM_STATE activeStatus = PSConfigItemState.ITEM_STATE.DEFAULT;

                    if (visible == View.VISIBLE) {
                        isTTSDialogVisible = true;
                        activeStatus = PSConfigItemState.ITEM_STATE.ACTIVE;
                    } else {
                        isTTSDialogVisible = false;
                    }

                    //Add to stack
                    actions.add(new Action(Action.ActionName.TOGGLE_TTS_DIALOG, action.getOrigin()));
                    states.add(activeStatus);

                    //Create holder to store our actions/ states
                    final ActionStateHolder holder = new ActionStateHolder();
                    holder.mActions = actions;
                    holder.mStates = states;
                    return holder;
                }
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return null;
    }

    /**
     * Records isFontAdjusterDialogVisible and returns the single FONT_ADJUSTER state: ACTIVE when
     * VISIBLE, DEFAULT otherwise.
     */
    protected ActionStateHolder handleFontAdjusterDialogVisibilityChange(Action action, HashMap<Action.ActionParam, Object> paramBundle){
        try{
            if (paramBundle != null && paramBundle.size() > 0) {
                Integer visible = View.VISIBLE;
                final Object obj = paramBundle.get(Action.ActionParam.VISIBILITY);
                if(obj instanceof Integer){
                    visible = (Integer) obj;

                    //Update actions and applicable state
                    ArrayList<Action> actions = new ArrayList<Action>();
                    ArrayList<PSConfigItemState.ITEM_STATE> states = new ArrayList<PSConfigItemState.ITEM_STATE>();

                    //Default to inactive state
                    PSConfigItemState.ITEM_STATE activeStatus = PSConfigItemState.ITEM_STATE.DEFAULT;

                    if (visible == View.VISIBLE) {
                        isFontAdjusterDialogVisible = true;
                        activeStatus = PSConfigItemState.ITEM_STATE.ACTIVE;
                    } else {
                        isFontAdjusterDialogVisible = false;
                    }

                    //Add to stack
                    actions.add(new Action(Action.ActionName.FONT_ADJUSTER, action.getOrigin()));
                    states.add(activeStatus);

                    //Create holder to store our actions/ states
                    final ActionStateHolder holder = new ActionStateHolder();
                    holder.mActions = actions;
                    holder.mStates = states;
                    return holder;
                }
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return null;
    }

    /**
     * Wraps one action and its state into parallel one-element lists for onStateChanged.
     */
    protected void handleSingleAction(Action action, PSConfigItemState.ITEM_STATE state){
        try{
            ArrayList<Action> actions = new ArrayList<Action>();
            ArrayList<PSConfigItemState.ITEM_STATE> states = new ArrayList<PSConfigItemState.ITEM_STATE>();

            actions.add(action);
            states.add(state);

            onStateChanged(actions, states);

            Log.d(TAG, "Action: " + action);
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    @Override
    public void onContentLoaded() {
    }

    @Override
    public void onFirstLoad() {
    }

    @Override
    public void onContentUpdated() {
    }

    /**
     * Public entry point for state updates. All refreshing is done by refreshControls.
     */
    public void onStateChanged(ArrayList<Action> actions, ArrayList<PSConfigItemState.ITEM_STATE> states) {
        try{
            refreshControls(actions, states);
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Proceeds only when every existing component (nav bar, drawer, floating menu) reports loaded,
     * and an absent component counts as loaded. Because each load callback calls it, the work runs
     * once the last of them has loaded. It then publishes the edition's download status:
     * downloaded gives FINISHED/INACTIVE, in progress gives STARTED/ACTIVE, and otherwise
     * FAILED/DEFAULT.
     */
    public void onMenuAndNavLoaded(){
        try{
            //Called from two listeners - navBar loaded and menuLoaded
            //When both fire we perform action
            boolean menuLoaded = true;
            boolean navBarLoaded = true;
            boolean fabLoaded = true;

            // Example: if the drawer loads while the nav bar is still loading, this call ends
            // without effect. The later nav bar load with shouldResetActions, or onResume,
            // completes it.
            if(mNavigationBar != null && !mNavigationBar.isLoaded()){
                navBarLoaded = false;
            }

            if(mMenuDrawer != null && !mMenuDrawer.isLoaded()){
                menuLoaded = false;
            }

            if(mMenuFabView != null && !mMenuFabView.isLoaded()){
                fabLoaded = false;
            }

            if(menuLoaded && navBarLoaded && fabLoaded){
                if(mReaderFragment != null){
                    final PageCollection collection = mReaderFragment.getPageCollection();
                    if(collection != null){
                        final IEditionManager editionManager = mReaderManager.getEditionManager();
                        final Action newAction;

                        //Default to options stored with editionManager
                        if(editionManager.isDownloaded(collection)){
                            newAction = new Action(Action.ActionName.DOWNLOAD_EDITION_FINISHED, TAG);
                            newAction.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.INACTIVE);
                            newAction.addParam(Action.ActionParam.EDITION_GUID, collection.getEditionGuid());
                            handleAction(newAction);
                        }else if(editionManager.isInProgress(collection)){
                            newAction = new Action(Action.ActionName.DOWNLOAD_EDITION_STARTED, TAG);
                            newAction.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.ACTIVE);
                            newAction.addParam(Action.ActionParam.EDITION_GUID, collection.getEditionGuid());
                            handleAction(newAction);
                        }else{
                            newAction = new Action(Action.ActionName.DOWNLOAD_EDITION_FAILED, TAG);
                            newAction.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.DEFAULT);
                            newAction.addParam(Action.ActionParam.EDITION_GUID, collection.getEditionGuid());
                            // The not-downloaded case skips handleAction and goes straight to
                            // handleSingleAction, so it is not added to the action history.
                            handleSingleAction(newAction, PSConfigItemState.ITEM_STATE.DEFAULT);
                        }
                    }
                }
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    public void onMenuLoaded(){
        try{
            onMenuAndNavLoaded();
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    public void onFloatingMenuLoaded(){
        try{
            onMenuAndNavLoaded();
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }



    /**
     * Copies the reader's page label into both bars, then rebuilds the drawer and floating menu
     * content, passing the toolbar's removed-item repository so those menus can include items the
     * bar removed. The load gate is re-run only when shouldResetActions is true.
     */
    @Override
    public void onNavBarLoaded(boolean shouldResetActions) {
        try{
            //Update pager navigation
            if(mReaderFragment != null){
                //Update toolbar and footer navbars
                mNavigationBar.updatePageLabel(mReaderFragment.getPageNumberLabel(), false);
                mFooterNavBar.updatePageLabel(mReaderFragment.getPageNumberLabel(), false);
            }

            //Update menu when toolbar now available
            if(mMenuDrawer != null){
                mMenuDrawer.updateMenuContent(getConfigMenu(), mNavigationBar.getRemovedRepository(), shouldResetActions);
            }

            if(mMenuFabView != null){
                mMenuFabView.updateMenuContent(getConfigFloatingMenu(), mNavigationBar.getRemovedRepository(), shouldResetActions);
            }

            //Update UI
            if(shouldResetActions){
                //Check for onLoaded of elements
                onMenuAndNavLoaded();
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }

    }

    /**
     * The home button opens the drawer. Other items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try{
            final int id = item.getItemId();

            if (id == android.R.id.home) {
                mMenuDrawer.openDrawer();
                return true;
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes one layer per press in fixed priority: the drawer, then the floating menu, then the
     * tutorial, then a back stack pop when more than one entry exists, and finally the default
     * behaviour. Example: with the drawer and tutorial both open, the first press closes the
     * drawer and the second hides the tutorial.
     */
    @Override
    public void onBackPressed() {
        try{
            final int count = getSupportFragmentManager().getBackStackEntryCount();
            if (mMenuDrawer != null && mMenuDrawer.isDrawerOpen()) {
                mMenuDrawer.closeDrawer();
            }else if(mMenuFabView != null && !mMenuFabView.isHidden()){
                mMenuFabView.shouldHideMenu(true);
            }else if(mTutorialView != null && !mTutorialView.isHidden()){
                mTutorialView.hideTutorial();
            }else if (count > 1) {
                getSupportFragmentManager().popBackStack();
            }else {
                super.onBackPressed();
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Shows a dialog with a page spinner. The adapter is filled after the first layout, and the
     * close button jumps to the selected position before dismissing. If the layout has no spinner,
     * mPageNumberSpinner keeps its earlier value.
     */
    public void openPageNumberSpinner(){
        try{
            final LayoutInflater li = LayoutInflater.from(this);
            final View promptsView = li.inflate(R.layout.view_reader_pagenumber, null);

            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setView(promptsView).show();

            final Spinner spinner = (Spinner) promptsView.findViewById(R.id.spinnerView);

            final Button closeBtn = (Button) promptsView.findViewById(R.id.spinnerButton);

            if(spinner != null) {
                mPageNumberSpinner = spinner;
            }

            // The listener removes itself after the first run, so the adapter is built once per
            // dialog rather than on every layout pass.
            promptsView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try{
                                updateSpinnerContent(mPageNumberSpinner);
                                promptsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }catch (Exception ex){
                                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                            }
                        }
                    });

            closeBtn.setOnClickListener(view -> {
                try{
                    final int selPos = mPageNumberSpinner.getSelectedItemPosition();
                    // A position of -1 means nothing is selected, so the dialog just closes
                    // without jumping.
                    if (selPos > -1) {
                        handleSpinnerClick(selPos);
                    }
                    alertDialog.dismiss();
                }catch (Exception ex){
                    onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                }
            });
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * The toolbar and footer refresh independently. A layout pass is forced only when a bar
     * changed and either the drawer did not refresh or a floating menu exists. Example: toolbar
     * refreshed, drawer refreshed and no floating menu means no relayout. The same case with a
     * floating menu relayouts the toolbar.
     */
    public void refreshControls(final ArrayList<Action> actions, final ArrayList<PSConfigItemState.ITEM_STATE> states){
        try{
            //Update toolbar
            final boolean refreshToolbar = refreshNavBar(actions, states, true);

            //Update footer navbar
            final boolean refreshFooter = refreshNavBar(actions, states, false);

            //Relayout navbars when the drawer did not refresh, or when a floating menu exists
            boolean relayoutNavBars = false;
            // A missing drawer counts as not refreshed, which allows the relayout.
            if(mMenuDrawer == null || !refreshTargetMenu(mMenuDrawer, actions, states, getConfigMenu())){
                relayoutNavBars = true;
            }

            if(mMenuFabView != null){
                refreshTargetMenu(mMenuFabView, actions, states, getConfigFloatingMenu());
                mMenuFabView.refreshToolbars(actions, states);
                relayoutNavBars = true;
            }

            //Fire ui change update
            if((refreshToolbar || refreshFooter) && relayoutNavBars){
                // Reassigning the unchanged layout params requests a new layout of each refreshed
                // bar, and runOnUiThread makes sure this happens on the UI thread.
                runOnUiThread(() -> {
                    try{
                        if(refreshToolbar && mNavigationBar != null){
                            ViewGroup.LayoutParams params = mNavigationBar.getLayoutParams();
                            mNavigationBar.setLayoutParams(params);
                        }

                        if(refreshFooter && mFooterNavBar != null){
                            ViewGroup.LayoutParams params = mFooterNavBar.getLayoutParams();
                            mFooterNavBar.setLayoutParams(params);
                        }
                    }catch (Exception ex){
                        onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                    }
                });
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Returns true only when the menu was actually redrawn. It exits false when the view, its
     * edition state or either list is missing or empty. Each action is paired with the state at
     * the same index. The menu redraws only if some update changed at least one index and the view
     * has finished loading.
     */
    public boolean refreshTargetMenu(IMenuView targetView, ArrayList<Action> actions, ArrayList<PSConfigItemState.ITEM_STATE> states, PSConfigMenu menuConfig){
        boolean refreshedToolbar = false;
        try{
            if(targetView == null){
                return refreshedToolbar;
            }
            final EditionState editionState = targetView.getEditionState();
            if(editionState == null){
                return refreshedToolbar;
            }
            if(actions == null || states == null){
                return refreshedToolbar;
            }
            final int count = actions.size();
            final int stateCount = states.size();
            if(count <= 0|| stateCount <= 0){
                return refreshedToolbar;
            }

            //Update model & return state indexed
            PSConfigMenuItems menuItems = null;
            // A config without items passes null menu items to updateMenuStates instead of
            // skipping the update.
            if(menuConfig != null && menuConfig.items != null){
                menuItems = menuConfig.items;
            }

            boolean shouldRefresh = false;
            for(int x = 0; x < count; x++){
                final Action action = actions.get(x);
                final PSConfigItemState.ITEM_STATE state = states.get(x);

                //Update menu states and collect the changed indexes
                final List<Integer> idxUpdated = editionState.updateMenuStates(action, state, menuItems);
                if(idxUpdated != null && idxUpdated.size() > 0){
                    shouldRefresh = true;
                }
            }

            if(shouldRefresh && targetView.isLoaded()){
                targetView.refreshMenu();
                refreshedToolbar = true;
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return refreshedToolbar;
    }

    /**
     * Picks the toolbar or the footer bar and returns false when the lists are empty or the bar is
     * missing, HIDDEN or not loaded. The states are updated through the config manager's edition
     * state, per bar area. The bar is rebuilt when any area reports changed indexes, and the
     * return value tells whether it was rebuilt.
     */
    public boolean refreshNavBar(ArrayList<Action> actions, ArrayList<PSConfigItemState.ITEM_STATE> states, boolean isToolbar){
        try{
            if(actions.size() <= 0|| states.size() <= 0){
                return false;
            }

            //Check for navbar
            PSNavigationBarView targetNavBar = mNavigationBar;
            if(!isToolbar){
                targetNavBar = mFooterNavBar;
            }

            if(targetNavBar == null || targetNavBar.getLifeCycleState() == PSNavigationBarView.NavBar_LifeCycle.HIDDEN || !targetNavBar.isLoaded()){
                return false;
            }

            final IConfigManager configManager = mReaderManager.getConfigManager();
            final int count = actions.size();
            PSConfigNavigationBar cNavBar;
            if(isToolbar){
                cNavBar = getConfigNavBar();
            }else{
                cNavBar = getConfigFooterNavBar();
            }

            //Update model & return state indexed
            PSConfigNavigationBarItems navBarItems = null;
            if(cNavBar != null && cNavBar.items != null){
                navBarItems = cNavBar.items;
            }

            boolean shouldRefresh = false;
            if(navBarItems != null){
                for(int x = 0; x < count; x++){
                    final Action action = actions.get(x);
                    final PSConfigItemState.ITEM_STATE state = states.get(x);

                    //Update navbar states and collect the changed indexes per area
                    final Map<PSNavigationBarView.NavBar_Area, List<Integer>> idxUpdatedMap = configManager.getEditionState().updateNavBarStates(action, state, navBarItems, isToolbar);
                    if(idxUpdatedMap != null){
                        for(PSNavigationBarView.NavBar_Area key : idxUpdatedMap.keySet()){
                            final List<Integer> idxUpdated = idxUpdatedMap.get(key);
                            if(idxUpdated != null && idxUpdated.size() > 0){
                                shouldRefresh = true;
                            }
                        }
                    }
                }

                //If none of the view items were updated but some of the states are of quantity 1, we should refresh the view
                //as the state is fixed and cant be changed by action
                if(!shouldRefresh) {
                    // Example: if no action changed anything but a left-area item defines exactly
                    // one state, the scan stops there and the bar is rebuilt anyway. Items with
                    // null or multiple states are skipped.
                    if (navBarItems.left != null) {
                        for (PSConfigItem item : navBarItems.left) {
                            if (item.getStates() == null || item.getStates().size() != 1) {
                                continue;
                            }
                            shouldRefresh = true;
                            break;
                        }
                    }

                    if (!shouldRefresh && navBarItems.middle != null) {
                        for (PSConfigItem item : navBarItems.middle) {
                            if (item.getStates() == null || item.getStates().size() != 1) {
                                continue;
                            }
                            shouldRefresh = true;
                            break;
                        }
                    }

                    if (!shouldRefresh && navBarItems.right != null) {
                        for (PSConfigItem item : navBarItems.right) {
                            if (item.getStates() == null || item.getStates().size() != 1) {
                                continue;
                            }
                            shouldRefresh = true;
                            break;
                        }
                    }
                }
            }
            // setupNavBar or setupFooterNavBar rebuilds the bar from its config. This only happens
            // when the bar actually needs refreshing.
            if(shouldRefresh){
                if(isToolbar) {
                    setupNavBar(cNavBar, false, true);
                }else{
                    setupFooterNavBar(cNavBar, false, true);
                }
            }
            return shouldRefresh;
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return false;
    }

    /**
     * Wires the tutorial view when the layout has one. When it is shown, the FAB is pinned back to
     * its start and the shownTutorial preference is stored. When it is hidden, FAB dragging is
     * re-enabled. After 333 ms the tutorial opens if a FAB exists and shouldShowTutorial allows
     * it.
     */
    public void setupTutorial(){
        try{
            mTutorialView = (TutorialView) findViewById(R.id.tutorialView);
            if(mTutorialView != null){
                mTutorialView.mTutorialListener = new TutorialView.TutorialListener() {
                    @Override
                    public void shown() {
                        try{
                            //Sets fab back into position if moved by tutorial view
                            resetFabPosition();

                            //Mark tutorial as seen
                            getSharedPreferences("user_preferences", 0).edit().putBoolean("shownTutorial", true).apply();
                        }catch (Exception ex){
                            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                        }
                    }

                    @Override
                    public void hidden() {
                        try{
                            mMenuFabBtn.enableDrag();
                        }catch (Exception ex){
                            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                        }
                    }
                };

                mTutorialView.postDelayed(() -> {
                    try{
                        //Check that fab exists
                        if(mMenuFabBtn != null) {
                            //Check should show
                            final boolean shouldShowTutorial = shouldShowTutorial();
                            if (shouldShowTutorial) {
                                //Trigger from fab perspective now
                                mTutorialView.showTutorial();
                            }
                        }
                    }catch (Exception ex){
                        onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                    }
                }, 333);
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Moves the tutorial to the FAB's initial spot, subtracting the toolbar height from y, then
     * resets and locks the FAB. Example: initial (40, 900) with a 56-pixel toolbar places the
     * tutorial at (40, 844). Dragging stays disabled until the tutorial's hidden callback.
     */
    protected void resetFabPosition(){
        try{
            if(mTutorialView != null && mMenuFabBtn != null){
                //Ensure FAB is reset to initial position
                final float[] vals = mMenuFabBtn.getInitialPosition();

                //Need to remove the toolbar height from top value as take place in target view redraw already
                mTutorialView.updatePosition(vals[0], vals[1] - (mNavigationBar != null ? mNavigationBar.getHeight() : 0));

                //Reset FAB btn
                mMenuFabBtn.resetPosition();
                mMenuFabBtn.disableDrag();
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * alwaysShowTutorial wins. Otherwise, with showTutorial set, the tutorial shows until the
     * shownTutorial preference is stored. Null settings or both flags off give false.
     */
    protected boolean shouldShowTutorial(){
        try{
            final PSConfigGenericReaderSettings settings = getConfigSettings();

            if(settings != null){
                if(settings.alwaysShowTutorial){
                    //Always show tutorial
                    return true;
                }else if(settings.showTutorial){
                    //Check for user preferences
                    final SharedPreferences prefs = getSharedPreferences("user_preferences", 0);
                    return !prefs.getBoolean("shownTutorial", false);
                }
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return false;
    }

    /**
     * Builds the drawer and the floating menu from config. With a drawer config, it attaches the
     * config manager's edition state, creates the menu states before PSMenuHelper reads them, sets
     * up the drawer and binds the toolbar as the action bar. Without a config, the drawer is
     * marked loaded and locked closed so it never blocks onMenuAndNavLoaded. A FAB without a
     * floating config or floating menu view is hidden.
     */
    public void setupMenu(){
        try{
            //Setup menu drawer
            mMenuDrawer = (PSMenuDrawer) findViewById(R.id.menu_drawerLayout);
            if(mMenuDrawer != null){
                final PSConfigMenu configMenu = getConfigMenu();

                if(configMenu != null){
                    //We have menus
                    Toolbar toolbar = null;
                    if(mNavigationBar != null){
                        toolbar = mNavigationBar.getToolbar();
                    }

                    //Create content callback
                    final LoadingCallback loadingCallback = new LoadingCallback() {
                        @Override
                        public void failed(ContentException ex) {
                            try{
                                //Something went wrong - disable drawer
                                mMenuDrawer.closeDrawers();
                                // A failed menu load leaves the drawer closed and locked so a
                                // broken menu cannot be opened.
                                mMenuDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                                //Report the failure
                                onContentException(ex);
                            }catch (Exception ex2){
                                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex2));
                            }
                        }

                        @Override
                        public void loaded(boolean isLauncher) {
                            try{
                                //Initial load of menus
                                mMenuDrawer.setLoaded(true);

                                //Check for onLoaded after drawer load
                                onMenuLoaded();
                            }catch (Exception ex){
                                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                            }
                        }
                    };

                    final EditionState editionState = mReaderManager.getConfigManager().getEditionState();
                    mMenuDrawer.setEditionState(editionState);

                    //Create initial menu
                    editionState.setupMenuStates(configMenu);
                    final PSMenuHelper menuHelper = new PSMenuHelper(configMenu, editionState.getMenuStates());

                    mMenuDrawer.setup(this, toolbar, menuHelper, loadingCallback);

                    //Bind toolbar to support method
                    setSupportActionBar(toolbar);

                }else{
                    //No config passed
                    mMenuDrawer.setLoaded(true);

                    //Disable drawer
                    mMenuDrawer.closeDrawers();
                    mMenuDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }

            //Setup floating menu
            mMenuFabBtn = (PSMenuFAB) findViewById(R.id.menu_fab);
            if(getConfigFloatingMenu() != null){
                if(getConfigFloatingMenu().getFab() != null){
                    //Inject config information
                    mMenuFabBtn.setup(getConfigFloatingMenu().getFab());
                }

                //Grab floating menu
                mMenuFabView = (PSFloatingMenu) findViewById(R.id.menu_fab_floatingMenu);
                if (mMenuFabView != null) {
                    //Create content callback
                    final LoadingCallback loadingCallback = new LoadingCallback() {
                        @Override
                        public void failed(ContentException ex) {
                            try{
                                onContentException(ex);
                            }catch (Exception ex2){
                                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex2));
                            }
                        }

                        @Override
                        public void loaded(boolean isLauncher) {
                            try{
                                //Check for onLoaded of elements
                                onFloatingMenuLoaded();
                            }catch (Exception ex){
                                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                            }
                        }
                    };

                    mMenuFabView.setup(mMenuFabBtn, getConfigFloatingMenu(), mHandler, loadingCallback);

                    if(mMenuFabBtn != null){
                        //Update floating menu when we move the underlying dragable
                        mMenuFabBtn.mListener = () -> {
                        try{
                            if(mMenuFabView != null){
                                mMenuFabView.updatePosition();
                            }
                        }catch (Exception ex){
                            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                        }
                        };

                        //Open fab onClick
                        mMenuFabBtn.setOnClickListener(view -> {
                            try{
                                // Clicks are ignored while the tutorial is showing, so the menu
                                // cannot open over it.
                                if(mTutorialView == null || mTutorialView.isHidden()){
                                    mMenuFabView.shouldHideMenu();
                                }
                            }catch (Exception ex){
                                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                            }
                        });

                        //Ensure we have a reference to the floating buttons initial position
                        mMenuFabBtn.post(() -> mMenuFabBtn.setInitialPosition());

                        //Ensure we update the position of the floating menu relative to the floating buttons position
                        mMenuFabView.post(() -> mMenuFabView.updatePosition());
                    }
                }else if(mMenuFabBtn != null){
                    //No config passed
                    mMenuFabBtn.setVisibility(View.GONE);
                }
            }else if(mMenuFabBtn != null){
                //No config passed
               mMenuFabBtn.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Looks up the toggle view once and hides it when there is no config, no toggle entry, or the
     * default state is disabled. Otherwise it loads the icon only when needed, reveals it after it
     * has a measured width, tints it, attaches the state's click action, sizes it in dp and
     * rotates it when the bars start hidden.
     */
    @Override
    public void setupNavBarToggle(final PSConfigNavigationBar cNavBar) {
        try{
            if(mToolbarToggle == null){
                mToolbarToggle = (ImageView) findViewById(R.id.toolbar_toggle);
            }

            if(mToolbarToggle != null){
                if(cNavBar != null && cNavBar.settings != null){
                    if(cNavBar.settings.toolbarToggle != null){
                        //Inject toolbar toggle arrow
                        mNavigationBar.setToggleNavBarBtn(mToolbarToggle);


                        //Current - default state
                        final PSConfigItemState state = cNavBar.settings.toolbarToggle.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                        if(state != null && state.isEnabled(mReaderManager.getApplicationContext())){

                            //Setup a listener to deal with drawable loading failures
                            final IContentManager.IContentListener<ByteContent> loadingCallback = new IContentManager.IContentListener<ByteContent>() {
                                @Override
                                public void deliverContent(ByteContent content) {
                                    //Drawable loaded
                                    try{
                                        // The loaded tag records a successful delivery. Later
                                        // calls with an unchanged url skip loading and reuse the
                                        // delivery path.
                                        mToolbarToggle.setTag(R.id.tag_imageLoaded, true);

                                        //Wait until we have a width to reveal
                                        mToolbarToggle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                try{
                                                    final int width = mToolbarToggle.getMeasuredWidth();
                                                    // Waits until the view has a measured width before
                                                    // revealing it, and keeps listening until that
                                                    // happens.
                                                    if (width > 0) {
                                                        //Remove layout listener
                                                        mToolbarToggle.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                                        //Show when loaded
                                                        if (mToolbarToggle.getVisibility() != View.VISIBLE) {
                                                            mToolbarToggle.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }catch (Exception ex){
                                                    onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                                                }
                                            }
                                        });

                                        //Update tint when loaded
                                        mReaderManager.getStylingManager().setViewTint(mToolbarToggle, state.tintColor);
                                    }catch (Exception ex){
                                        onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                                    }
                                }

                                @Override
                                public void failed(ContentException ex) {
                                    //Apply tint even when loading failed
                                    try{
                                        mReaderManager.getStylingManager().setViewTint(mToolbarToggle, state.tintColor);

                                        //Report back load error
                                        onContentException(ex);
                                    }catch (Exception ex2){
                                        onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex2));
                                    }
                                }
                            };

                            //Refresh drawable if changed
                            final Object tag = mToolbarToggle.getTag(R.id.tag_imageUrl);
                            // The url tag holds the last url requested. Example: the first call
                            // finds no tag and loads A. After a successful load, a call with "a"
                            // matches A ignoring case and just re-runs deliverContent(null). A
                            // call with B loads B. If A never finished loading, A is requested
                            // again.
                            if(tag == null){
                                //Tag not set - imageUrl and drawable not set - load to imageView
                                mToolbarToggle.setTag(R.id.tag_imageUrl, state.url);
                                mReaderManager.getImageManager().loadImage(mToolbarToggle, state.url, loadingCallback);
                            }else{
                                //Tag is set - check for loaded
                                final Object loadedObj = mToolbarToggle.getTag(R.id.tag_imageLoaded);
                                if(loadedObj == null){
                                    //Check for first load of drawable
                                    mToolbarToggle.setTag(R.id.tag_imageUrl, state.url);
                                    mReaderManager.getImageManager().loadImage(mToolbarToggle, state.url, loadingCallback);
                                }else if(tag instanceof String){
                                    //Switching drawable only if urls are not same
                                    final String oldUrl = (String) tag;
                                    if(!state.url.equalsIgnoreCase(oldUrl)){
                                        //Load new imageUrl as not the same as our current
                                        mToolbarToggle.setTag(R.id.tag_imageUrl, state.url);
                                        mReaderManager.getImageManager().loadImage(mToolbarToggle, state.url, loadingCallback);
                                    }else{
                                        //Drawable was loaded previously and unchanged
                                        loadingCallback.deliverContent(null);
                                    }
                                }
                            }

                            //Only create listener if action given
                            if(state.action != null){
                                //Create action listener
                                final Action toggleAction = new Action(state.action);
                                final View.OnClickListener listener = mReaderManager.getActionManager().getOnActionClickedListener(toggleAction);

                                mToolbarToggle.setOnClickListener(listener);
                            }


                            ViewGroup.LayoutParams lp = mToolbarToggle.getLayoutParams();
                            // Centring is applied only when the parent gives RelativeLayout
                            // params.
                            if (lp instanceof RelativeLayout.LayoutParams) {
                                ((RelativeLayout.LayoutParams)lp).addRule(RelativeLayout.CENTER_IN_PARENT);
                            }

                            //Update size of view
                            if(state.size > 0){
                                final float density = DeviceUtils.getScreenDensityScale(this);

                                lp.height = (int) (state.size * density);
                                lp.width = (int) (state.size * density);
                            }

                            //Apply layout and initial rotation
                            mHandler.post(() -> {
                                try{
                                    if(mToolbarToggle != null) {
                                        mToolbarToggle.setLayoutParams(lp);

                                        //Rotate only if not display by default
                                        if (!getConfigSettings().displayNavBarOnLaunch) {
                                            ObjectAnimator toggleRotationAnim = ObjectAnimator.ofFloat(mToolbarToggle, View.ROTATION, 180F);
                                            toggleRotationAnim.setInterpolator(new AccelerateInterpolator());
                                            toggleRotationAnim.start();
                                        }
                                    }
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            });
                        }else{
                            //No item state - hide view
                            mToolbarToggle.setVisibility(View.GONE);
                        }
                    }else{
                        //No toggle config - hide view
                        mToolbarToggle.setVisibility(View.GONE);
                    }
                }else{
                    //Config null - hide view
                    mToolbarToggle.setVisibility(View.GONE);
                }
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Consumes the one-shot flag armed in setupComponents. It posts a single hide after
     * autoHideNavBars milliseconds (for example 3000 gives 3 s) and then clears the flag, so later
     * calls do nothing.
     */
    @Override
    protected void checkForAutoHideNavBars(){
        try{
            //Post delayed if isActive is false
            if(mHideNavBarsAfterDuration){
                mAutoVisibilityHandler.postDelayed(this::autoHideNavBars, getConfigSettings().autoHideNavBars);
                mHideNavBarsAfterDuration = false;
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Hides both bars immediately. The hide argument is true when overlay mode or
     * consumeNavBarSpaceWhenHidden is set. An open page browser is closed through a back press,
     * and the visibility state is set to false.
     */
    protected void autoHideNavBars(){
        try{
            //Check we still have header
            if(mNavigationBar != null) {
                //Hide navigation bar again
                hideNavBar(getConfigSettings().navbarOverlayMode || getConfigSettings().consumeNavBarSpaceWhenHidden);
            }

            //Check we still have footer
            if(mFooterNavBar != null) {
                //Hide footer navbar again
                hideFooterNavBar( (getConfigSettings().navbarOverlayMode || getConfigSettings().consumeNavBarSpaceWhenHidden));
            }

            //Close page browser if still visible
           if(isPageBrowserVisible){
                // onBackPressed closes an open drawer, floating menu or tutorial before the back
                // stack, so the browser may stay open in that case.
                onBackPressed();
            }

            //Update current state
            mNavBarsAreVisible = false;
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Drops every pending callback on the auto-hide handler, not just the delayed hide. It does
     * nothing when auto-hide was never configured.
     */
    protected void cancelAutoHideNavBars(){
        try{
            if(mAutoVisibilityHandler != null){
                mAutoVisibilityHandler.removeCallbacksAndMessages(null);
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }


    /**
     * The menu must be set up before the tutorial, because the tutorial's delayed check reads
     * mMenuFabBtn, which setupMenu assigns.
     */
    @Override
    public void setupViews() {
        super.setupViews();
        try{
            setupMenu();
            setupTutorial();

            setupAdvert();
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Runs only with advert config, and adds ad views only for the "normal" page type. For each
     * container present whose show flag is set, it reveals the container, creates an AdView with
     * the shared size and unit id, adds it and starts fetching. Both views use the same size and
     * ad unit.
     */
    protected void setupAdvert(){
        try{
            if(getReaderAdvert() != null){
                final PSAdvert adv = getReaderAdvert();

                MobileAds.initialize(this);

                if(mInitialContentOptions != null && mInitialContentOptions.pageType.equals("normal")) {
                    //Load toolbar and footer adViews
                    mAdViewToolbar = findViewById(R.id.adViewToolbar);
                    mAdViewFooter = findViewById(R.id.adViewFooter);

                    final String adUnitId = adv.adUnit;
                    final AdSize adSize = getAdType(adv.adType);

                    //Toolbar
                    if (mAdViewToolbar != null) {

                        //Check should show
                        if(adv.showTopBarAd){
                            mAdViewToolbar.setVisibility(View.VISIBLE);

                            mAdViewTop = new AdView(this);

                            mAdViewTop.setAdSize(adSize);
                            mAdViewTop.setAdUnitId(adUnitId);
                            ((RelativeLayout) mAdViewToolbar).addView(mAdViewTop);

                            fetchAdd(mAdViewTop);
                        }
                    }

                    //Footer
                    if (mAdViewFooter != null) {
                        if(adv.showBottomBarAd){
                            mAdViewFooter.setVisibility(View.VISIBLE);

                            mAdViewBottom = new AdView(this);

                            mAdViewBottom.setAdSize(adSize);
                            mAdViewBottom.setAdUnitId(adUnitId);
                            ((RelativeLayout) mAdViewFooter).addView(mAdViewBottom);

                            fetchAdd(mAdViewBottom);
                        }
                    }
                }
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Shuts down any earlier schedule and starts a new one that fires immediately and then every
     * 15 seconds. Each run builds a request, tagged with the current page's share link when there
     * is one, and loads it into the view. After the fourth request, the next run shuts the
     * schedule down. Example: requests go out at 0, 15, 30 and 45 s, and the run at 60 s sees the
     * count at 4 and stops.
     */
    protected void fetchAdd(final AdView targetView){
        if(targetView != null){
            try{
                //Kill active channel
                if(scheduleTaskExecutor != null){
                    scheduleTaskExecutor.shutdown();
                }
                scheduleTaskExecutor = Executors.newScheduledThreadPool(4);
                scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
                    public void run() {
                        PSThreadManager.getInstance().submit(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    if(mAdCount < 4){
                                        final AdRequest.Builder builder = new AdRequest.Builder();
                                        final String contentUrl = getContentUrl();
                                        if(!TextUtils.isEmpty(contentUrl)) {
                                            builder.setContentUrl(contentUrl);
                                        }
                                        final AdRequest mAdRequest = builder.build();

                                        // loadAd is posted to the view so it runs on the UI thread
                                        // rather than on the worker thread.
                                        targetView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try{
                                                    targetView.loadAd(mAdRequest);
                                                }catch (Exception ex){
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });

                                        mAdCount++;
                                        Log.e("AdLog", "advert count " + mAdCount);
                                    }else{
                                        Log.e("AdLog", "advert count outside " + mAdCount);
                                        // Shutting down the scheduled executor cancels its future
                                        // periodic runs.
                                        scheduleTaskExecutor.shutdown();
                                    }
                                }catch (Exception ex){
                                    onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                                }
                            }
                        }, "fetchAdd");
                    }
                }, 0, 15, TimeUnit.SECONDS);
            }catch (Exception ex){
                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
            }
        }
    }

    /**
     * Returns the share link for the current page only when it is a ReaderPage, and null
     * otherwise. fetchAdd treats null or empty as no content url.
     */
    protected String getContentUrl() {
        try{
            if(mReaderFragment != null){
                final BaseContent currentPage = mReaderFragment.getCurrentPage();
                if(currentPage instanceof ReaderPage){
                    final ReaderPage page = (ReaderPage) currentPage;
                    String shareLink = mReaderManager.getEndpointManager().getShareLink(page.getEditionGuid(), page.getPageNum()).toString();
                    Log.w("ShareLog", "ShareLink: " + shareLink);
                    return shareLink;
                }
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return null;
    }

    /**
     * Hides only the containers whose show flag is set. The AdViews inside them are left alone.
     */
    protected void hideAdView(){
        try{
            final PSAdvert adv = getReaderAdvert();
            if(adv != null){
                //Check should hide
                if(adv.showTopBarAd){
                    if(mAdViewToolbar != null) {
                        mAdViewToolbar.setVisibility(View.GONE);
                    }
                }
                if(adv.showBottomBarAd){
                    if(mAdViewFooter != null){
                        mAdViewFooter.setVisibility(View.GONE);
                    }
                }
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * The counterpart to hideAdView. Containers whose show flag is off stay as setupAdvert left
     * them.
     */
    protected void showAdView(){
        try{
            final PSAdvert adv = getReaderAdvert();
            if(adv != null){
                //Check should show
                if(adv.showTopBarAd){
                    if(mAdViewToolbar != null) {
                        mAdViewToolbar.setVisibility(View.VISIBLE);
                    }
                }
                if(adv.showBottomBarAd){
                    if(mAdViewFooter != null){
                        mAdViewFooter.setVisibility(View.VISIBLE);
                    }
                }
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Updates only the toolbar label. The footer bar keeps its label until onNavBarLoaded.
     */
    public void updatePageLabel(String label){
        try{
            if(mNavigationBar != null) {
                mNavigationBar.updatePageLabel(label, false);
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * The spinner position is used directly as the reader's page index, which matches how
     * loadSpinnerAdapter builds one label per index.
     */
    protected void handleSpinnerClick(int position){
        try{
            if(mReaderFragment != null){
                mReaderFragment.goToPage(position);
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Converts a page number to a page index through the page groups before jumping. Only numbers
     * above 0 and below getPageCount are accepted. Example: with 10 pages, 3 jumps to
     * getIndexForPnum(3) and 10 is ignored.
     */
    protected void doPageJump(int pnum){
        try{
            if(mReaderFragment != null && pnum > 0 && pnum < mReaderFragment.getPageCount()){
                final int idx = mReaderFragment.getPageGroups().getIndexForPnum(pnum);

                mReaderFragment.goToPage(idx);
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Builds one label per page group index from getPageNumberString, so spinner positions line up
     * with goToPage indexes. Each row is inflated fresh with the primary font when one is set, and
     * the selection starts at the current page index.
     */
    protected void loadSpinnerAdapter(final Spinner targetSpinner, final PageGroups pageGroups){
        try{
            //Create specialized adapter that returns actual page
            final List<String> pageLabels = new ArrayList<String>(pageGroups.size());
            int count = pageGroups.size();
            for(int x = 0; x < count; x++){
                pageLabels.add(mReaderFragment.getPageNumberString(x));
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.view_pagenumber, pageLabels){

                @Override
                public View getDropDownView(final int position, View convertView, ViewGroup parent) {
                    View row = null;
                    try{
                        row = getLayoutInflater().inflate(R.layout.view_pagenumber, parent, false);
                        TextView nameView = row.findViewById(R.id.text1);
                        if(mPrimaryFont != null) {
                            nameView.setTypeface(mPrimaryFont);
                        }
                        nameView.setText(String.valueOf(pageLabels.get(position)));
                    }catch (Exception ex){
                        onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                    }
                    return row;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent){
                    View row = null;
                    try{
                        row = getLayoutInflater().inflate(R.layout.view_pagenumber, parent, false);
                        TextView nameView = row.findViewById(R.id.text1);
                        if(mPrimaryFont != null) {
                            nameView.setTypeface(mPrimaryFont);
                        }
                        nameView.setText(String.valueOf(pageLabels.get(position)));
                    }catch (Exception ex){
                        onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                    }
                    return row;
                }
            };

            targetSpinner.setAdapter(arrayAdapter);
            final int pagePos = mReaderFragment.getCurrentPageIndex();
            targetSpinner.setSelection(pagePos);

        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * The tag stores the orientation the adapter was last built for. The adapter is rebuilt only
     * when the tag is missing or the orientation differs. Example: built in portrait, the tag
     * holds ORIENTATION_PORTRAIT, and after a rotation to landscape it is rebuilt.
     */
    protected void updateSpinnerContent(Spinner targetSpinner){
        if(targetSpinner != null){
            try{
                final Object tag = targetSpinner.getTag();

                //Update content to only occur if orientation changed
                final int newOrientation = getResources().getConfiguration().orientation;

                if(tag == null || (tag instanceof Integer && ((Integer)tag) != newOrientation)){
                    //Change
                    targetSpinner.setTag(newOrientation);
                    loadSpinnerAdapter(targetSpinner, mReaderFragment.getPageGroups());
                }
            }catch (Exception ex){
                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
            }
        }
    }

    /**
     * Reads the reader header config. If any link in the chain fails, it reports the error and
     * falls back to the superclass's bar config.
     */
    @Override
    protected PSConfigNavigationBar getConfigNavBar(){
        PSConfigNavigationBar config;
        try{
            //Navbar section for current reader
            config = getConfig().getReader().getHeader();
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
            config = super.getConfigNavBar();
        }
        return config;
    }

    /**
     * Returns null when the reader menu config cannot be read. setupMenu then locks the drawer.
     */
    protected PSConfigMenu getConfigMenu(){
        PSConfigMenu configMenu = null;
        try{
            configMenu = getConfig().getReader().getMenu();
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return configMenu;
    }

    protected PSConfigFloatingMenu getConfigFloatingMenu(){
        PSConfigFloatingMenu configMenu = null;
        try{
            configMenu = mReaderManager.getConfigManager().getReaderFloatingMenu();
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return configMenu;
    }

    /**
     * Returns null unless the config, reader and settings all exist, so callers must be ready for
     * null.
     */
    @Override
    protected PSConfigGenericReaderSettings getConfigSettings() {
        PSConfigGenericReaderSettings config = null;
        try{
            if(getConfig() != null && getConfig().getReader() != null && getConfig().getReader().getSettings() != null){
                config = getConfig().getReader().getSettings();
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return config;
    }

    /**
     * Returns null unless the settings hold an advert block. setupAdvert, showAdView and
     * hideAdView then do nothing.
     */
    protected PSAdvert getReaderAdvert(){
        PSAdvert config = null;
        try{
            if(getConfig() != null && getConfig().getReader() != null && getConfigSettings() != null && getConfigSettings().advert != null){
                config = getConfigSettings().advert;
            }
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return config;
    }

    /**
     * The footer counterpart of getConfigNavBar, with the same fallback to the superclass on
     * failure.
     */
    @Override
    protected PSConfigNavigationBar getConfigFooterNavBar(){
        PSConfigNavigationBar config;
        try{
            //Navbar section for current reader
            config = getConfig().getReader().getFooter();
        }catch (Exception ex){
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
            config = super.getConfigFooterNavBar();
        }
        return config;
    }

    /**
     * Maps the config string to an AdSize, case-sensitively. Unknown names become BANNER. A null
     * string makes the switch throw NullPointerException, which setupAdvert catches, so no ads are
     * set up.
     */
    protected AdSize getAdType(String adTypeObj){
        AdSize adSize;
        switch (adTypeObj){
            case "BANNER":
                adSize = AdSize.BANNER;
                break;
            case "LARGE_BANNER":
                adSize = AdSize.LARGE_BANNER;
                break;
            case "SMART_BANNER":
                adSize = AdSize.SMART_BANNER;
                break;
            case "FULL_BANNER":
                adSize = AdSize.FULL_BANNER;
                break;
            case "LEADERBOARD":
                adSize = AdSize.LEADERBOARD;
                break;
            case "FLUID":
                adSize = AdSize.FLUID;
                break;
            case "MEDIUM_RECTANGLE":
                adSize = AdSize.MEDIUM_RECTANGLE;
                break;
            case "SEARCH":
                adSize = AdSize.SEARCH;
                break;
            default:
                adSize = AdSize.BANNER;
                break;
        }
        return adSize;
    }

    /**
     * The single key used both to save the edition on pause and to restore it in setupArguments.
     * Subclasses can override it to keep separate saves.
     */
    protected String getRenewEditionFileName() {
        return "renewal_readercontainerfilename";
    }
}
