/*
 * Abstract reader fragment that obtains a page collection, groups its pages into PageGroups and
 * shows one group per pager item, tracking the current page and broadcasting reader actions. A
 * collection enters through setPageCollection or updateCollection; loadReader then either loads it
 * with loadCollection (fetching from the content manager when it has no page groups), which leads
 * to observeCollection, onCollectionObserved and observePages, or regroups the existing pages.
 * loadPages builds or updates mPageGroups and posts loadContent, which attaches the adapter and
 * places the pager. The target page survives reloads, rotation and fit-to-width changes as a page
 * number in mPostLoadPageJumpNum, mirrored in internal preferences under a per-edition key. Most
 * methods catch their own exceptions and report them through ReaderManager.reportError or
 * readerLoadFailure rather than throwing.
 */
package com.sollario.reader_sdk.fragment.reader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.BasePagerAdapter;
import com.sollario.reader_sdk.adapter.reader.PSPagesAdapter;
import com.sollario.reader_sdk.adapter.reader.PagesAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.ReaderActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.PageCallback;
import com.sollario.reader_sdk.component.listener.PageSelectedListener;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.livedata.DistinctLiveData;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.object.content.PopupPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.component.preferences.ReaderPreferences;
import com.sollario.reader_sdk.component.reader.ReaderPager;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.fragment.BaseFragment;
import com.sollario.reader_sdk.fragment.page.PageFragment;
import com.sollario.reader_sdk.util.PSLanguageTranslations;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Common Fragment to handle the basic steps of obtaining, loading content into a ViewPager
 * and providing PageFragment(s) for each page in the loaded PageCollection
 */
public abstract class PSReader<T extends PageCollection> extends BaseFragment implements IReader<T>, ReaderActionListener {

    /**
     * Used as the log tag and as the source string of every ContentException this class creates.
     */
    private static final String TAG = "PS_" + PSReader.class.getSimpleName();

    public static String PAGE_NUM_SEPARATOR = " / ";

    //CONTENT
    protected ContentOptions mContentOptions;
    /**
     * The collection being shown; null between resetContents and the next setPageCollection.
     * hasContent needs both this and mPageGroups, and the preference key for page jumps is built
     * from its edition guid.
     */
    protected T mPageCollection;
    /**
     * Collection shown before the current one, captured by resetContents and onCollectionObserved;
     * shouldResetAdapter compares its id with the current collection's id to decide whether the
     * adapter must be reattached.
     */
    private T mPreviousCollection;
    /**
     * Pages grouped into pager items, one group per pager position, so a group's index is also its
     * pager index. Created by the first loadPages call and updated in place by later ones.
     */
    protected PageGroups mPageGroups;
    protected BaseReaderPage mCurrentPage;
    protected PageGroup mCurrentPageGroup;
    protected String mCurrentPageId;
    /**
     * Pager index of the current group; resetContents sets it to -1, which loadContent treats as
     * no known position.
     */
    protected int mCurrentPageIndex;
    /**
     * Set at the end of every onPageChanged call, even when the index did not resolve to a page.
     */
    protected int mPreviousPageIndex;

    //VIEWS
    protected ReaderPager mViewPager;
    protected PagesAdapter mPagesAdapter;
    /**
     * Zero means no color chosen yet: setupArguments applies the configured reader color only
     * while this is 0, so a value set earlier through setBackgroundColorValue wins.
     */
    protected int mBgColor = 0;

    //MISC
    protected FragmentManager mPopupFragmentManager;
    protected ReaderLoadListener mLoadListener;
    /**
     * Page number, not pager index, to show after the next load; -1 means none. Kept in step with
     * internal preferences by setPostLoadPageJumpNum and clearPostLoadPageJumpNum.
     */
    protected int mPostLoadPageJumpNum = -1;
    /**
     * Both orientation fields start undefined so that updateOrientation reports a change when it
     * first sees a real orientation different from the stored one.
     */
    protected int mCurrentOrientation = Configuration.ORIENTATION_UNDEFINED;
    protected int mPreviousOrientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * The three changing flags record why a reload is happening; loadContent reads the first two
     * to decide whether to recompute the pager position, and onCollectionObserved clears the third
     * once pages are observed.
     */
    protected boolean mChangingOrientation;
    protected boolean mChangingFitToWidth;
    protected boolean mChangingCollection;
    /**
     * Set when the spread or fit-to-width changed so loadReader regroups the pages; loadPages
     * clears it.
     */
    protected boolean mPageGroupsNeedUpdate;
    /**
     * Set by the first onPageLoaded call and not cleared by resetContents, so the load listener's
     * loaded callback fires at most once per fragment instance.
     */
    private boolean mContentLoaded;
    /**
     * Comes from the "arg_page_type" argument, defaulting to "normal"; updateDoublePaged skips
     * spread changes when it is "popup".
     */
    protected String mPageType;
    /**
     * isDualPageSpread is the orientation-derived setting, while the two forced flags come from
     * configuration and override it in isDualPageSpread and isFitToWidth.
     */
    protected boolean isDualPageSpread;
    protected boolean forceDualPageSpread;
    protected boolean forceSinglePageSpread;
    protected boolean isFitToWidth;
    /**
     * Fit-to-width value before the last change; setFitToWidth compares it with isFitToWidth to
     * decide whether the layout must be rebuilt.
     */
    protected boolean wasFitToWidth;
    protected PageCallback mPageCallback;
    /**
     * One-shot flag: when set, the next onResume skips loadReader and clears it.
     */
    protected boolean mBlockReaderLoad;

    protected ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * LiveData sources observed for individual pages. Null means page observation is not set up;
     * an empty list, as created by setupComponents and setPageCollection, makes loadReader load
     * the collection.
     */
    private List<LiveData<? extends BaseReaderPage>> mObservedPages;

    /**
     * Volatile because it can be read and written from runnables posted to handlers as well as
     * from lifecycle callbacks.
     */
    protected volatile boolean mActionInProgress = false;
    /**
     * Clears the in-progress flag and broadcasts BLOCK_FURTHER_ACTIONS with STATE false so
     * listeners stop blocking input. It is removed from mHandler in onResume and onDestroy so a
     * pending reset cannot run after those points.
     */
    protected final Runnable mResetActionInProgressRunnable = () -> {
        try {
            mActionInProgress = false;
            Action action = new Action();
            action.setName(Action.ActionName.BLOCK_FURTHER_ACTIONS);
            action.addParam(Action.ActionParam.STATE, false);
            ReaderManager.getInstance().getActionManager().notify(action);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    };
    /**
     * A single instance so that loadPages can post it and onDestroy can remove it; it always
     * forces the adapter refresh, which also raises EDITION_LOADED.
     */
    protected final Runnable mLoadContentRunnable = () -> loadContent(true);
    /**
     * When true, the next trackEditionOpened call sends no EDITION_OPENED action;
     * trackEditionOpened resets it. Saved and restored with the instance state.
     */
    private boolean alreadyTrackedOpening = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The secure window flag is requested when configuration disallows screenshots;
        // applyFlagSecure returns early if the flag already matches.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        try {
            applyFlagSecure(!mReaderManager.getConfigManager().allowScreenshots());
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return v;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The keys read here match those written in onSaveInstanceState; missing keys give the
        // Bundle defaults (false, 0 or null).
        if (savedInstanceState != null) {
            try {
                alreadyTrackedOpening = savedInstanceState.getBoolean("trackedopening");
                mContentOptions = savedInstanceState.getParcelable("contentoptions");
                mPageType = savedInstanceState.getString("pagetype");
                forceDualPageSpread = savedInstanceState.getBoolean("forcedualpagespread");
                isDualPageSpread = savedInstanceState.getBoolean("dualpagespread");
                isFitToWidth = savedInstanceState.getBoolean("fitToWidth");
                wasFitToWidth = savedInstanceState.getBoolean("wasFitToWidth");
                mPostLoadPageJumpNum = savedInstanceState.getInt("postloadpagejump");
                mCurrentOrientation = savedInstanceState.getInt("currentorientation");
                mPreviousOrientation = savedInstanceState.getInt("previousorientation");
                mCurrentPageId = savedInstanceState.getString("currentpageid");
                mCurrentPage = savedInstanceState.getParcelable("currentpage");
                mPreviousPageIndex = savedInstanceState.getInt("previouspageindex");
                // Only the edition guid is saved, so the collection itself is fetched again and
                // handed to onRestoredEditionObtained when the content manager delivers it.
                String edition = savedInstanceState.getString("editionguid");
                if (!TextUtils.isEmpty(edition)) {
                    mReaderManager.getContentManager().getEdition(edition,
                            (IContentManager.IContentListener<PageCollection>) (IContentManager.IContentListener) new IContentManager.IContentListener<T>() {
                        @Override
                        public void deliverContent(T pageCollection) {
                            onRestoredEditionObtained(pageCollection);
                        }

                        @Override
                        public void failed(ContentException e) {
                            if (mLoadListener != null)
                                mLoadListener.failed(e);
                        }
                    });
                }
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }

    /**
     * Restores the saved content options and, when a positive page jump was saved, puts it into
     * options.pageNum so loadSettings picks it up; for example a saved jump of 12 becomes
     * options.pageNum 12 before updateCollection merges or replaces the collection.
     */
    protected void onRestoredEditionObtained(T pageCollection) {
        try {
            ContentOptions options = mContentOptions != null ? mContentOptions : new ContentOptions();
            if (mPostLoadPageJumpNum > 0) {
                options.pageNum = mPostLoadPageJumpNum;
            }
            updateCollection(pageCollection, options);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Reads the starting orientation so that the first updateOrientation call in
            // loadReader can detect a rotation that happened before resume.
            init();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The popup fragment manager defaults to the parent manager, but a value set earlier
            // through setPopupFragmentManager is kept.
            if (isAdded()) {
                if (mPopupFragmentManager == null) {
                    mPopupFragmentManager = getParentFragmentManager();
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The action observer is enabled here and disabled in onPause, so actions reach
            // handleAction only while resumed.
            mReaderManager.getActionManager().enableObserver(this);
            // Any pending reset is cancelled and the flag cleared at once, so a resumed reader
            // never starts with actions blocked.
            mHandler.removeCallbacks(mResetActionInProgressRunnable);
            mActionInProgress = false;
            // When loading is blocked, this resume consumes the block instead of loading, so the
            // next resume loads normally.
            if (!mBlockReaderLoad)
                loadReader();
            else
                mBlockReaderLoad = false;
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Decides what a (re)load needs: on rotation or first load it recomputes the spread through
     * onOrientationChanged, raising ORIENTATION_CHANGED only after the first load, then either
     * loads the whole collection or just regroups the existing pages.
     */
    protected void loadReader() {
        try {
            // The result stays in mChangingOrientation until loadContent clears it, which makes
            // loadContent run doPostLoadPageJump and keep the reader on the same page after
            // rotating.
            mChangingOrientation = updateOrientation(getResources().getConfiguration().orientation);
            if (mChangingOrientation || isFirstLoad())
                onOrientationChanged(!isFirstLoad());

            if (mChangingFitToWidth) {
                mPageGroupsNeedUpdate = true;
                Log.d(TAG, "loadReader: mChangingFitToWidth true");
            }

            // A new collection or an empty observer list means pages were never observed, so the
            // whole collection is loaded; otherwise, if only the spread or fit changed, the
            // current groups are rebuilt with the current dual-page and right-to-left settings.
            if (mChangingCollection || (mObservedPages != null && mObservedPages.size() == 0))
                loadCollection();
            else if (mPageGroupsNeedUpdate)
                loadPages(mPageGroups, shouldBeDualPageSpread(), mReaderManager.isRightToLeftMode());
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void onPause() {
        try {
            // Remembers the orientation at pause so a rotation while paused is detected on resume.
            mPreviousOrientation = mCurrentOrientation;
            mReaderManager.getActionManager().disableObserver(this);
            // Storing the current page number as the post-load jump, which also writes it to
            // preferences, lets the next load reopen at the same page.
            if (mCurrentPage != null)
                setPostLoadPageJumpNum(mCurrentPage.getPageNum());
            // savePSConfig returns false here; subclasses that return true get the current
            // configuration saved when paused.
            if (savePSConfig()) {
                PSConfig psConfig = mReaderManager.getConfigManager().getConfig();
                if (psConfig != null)
                    ReaderManager.saveReaderConfig(psConfig, "renewal_psconfigfile");
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Each key written here is read back in onViewStateRestored; the collection is saved
            // only as its edition guid.
            outState.putParcelable("contentoptions", mContentOptions);
            outState.putString("pagetype", mPageType);
            outState.putBoolean("forcedualpagespread", forceDualPageSpread);
            outState.putBoolean("dualpagespread", isDualPageSpread);
            outState.putBoolean("fitToWidth", isFitToWidth);
            outState.putBoolean("wasFitToWidth", wasFitToWidth);
            outState.putInt("postloadpagejump", mPostLoadPageJumpNum);
            outState.putInt("currentorientation", mCurrentOrientation);
            outState.putInt("previousorientation", mPreviousOrientation);
            outState.putString("currentpageid", mCurrentPageId);
            outState.putInt("previouspageindex", mPreviousPageIndex);
            outState.putParcelable("currentpage", mCurrentPage);
            outState.putBoolean("trackedopening", alreadyTrackedOpening);
            if (mPageCollection != null)
                outState.putString("editionguid", mPageCollection.getEditionGuid());
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Clears navigation and page-observation state for a collection switch while keeping the old
     * collection in mPreviousCollection, so shouldResetAdapter can see that the id changed. The
     * pager, the spread settings and the changing flags are left untouched.
     */
    protected void resetContents() {
        mPostLoadPageJumpNum = -1;
        mCurrentPage = null;
        mCurrentPageId = null;
        mCurrentPageGroup = null;
        mCurrentPageIndex = -1;
        mPreviousPageIndex = -1;
        mPageGroups = null;
        // Dropping the adapter makes loadContent create a new one for the next collection.
        mPagesAdapter = null;
        clearObservedPages();
        mPreviousCollection = mPageCollection;
        mPageCollection = null;
    }

    /**
     * Removes page observers registered with the view lifecycle owner. getViewLifecycleOwner
     * throws when there is no view, which is caught so the list is still discarded.
     */
    protected void clearObservedPages() {
        if (mObservedPages != null) {
            try {
                LifecycleOwner owner = getViewLifecycleOwner();
                for (LiveData<? extends BaseReaderPage> pageLiveData : mObservedPages)
                    pageLiveData.removeObservers(owner);
            } catch (Exception err) {
                //View Is Destroyed/ViewLifecycleOwner Not Available.
            }
            // Set to null rather than emptied, so loadReader's empty-list test does not trigger a
            // collection load until setPageCollection or setupComponents creates a new list.
            mObservedPages = null;
        }
    }

    @Override
    public void onDestroyView() {
        try {
            clearObservedPages();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        try {
            // EDITION_CLOSED must be sent before resetContents, because the reset clears
            // mPageCollection and trackEditionClosed sends nothing without it.
            trackEditionClosed();
            resetContents();
            mLoadListener = null;
            if (mViewPager != null) {
                // Detaching the adapter before dropping the pager reference releases the page
                // fragments it holds.
                mViewPager.setAdapter(null);
                mViewPager = null;
            }
            mContentOptions = null;
            mPostLoadPageJumpNum = -1;
            mCurrentOrientation = Configuration.ORIENTATION_UNDEFINED;
            mPreviousOrientation = Configuration.ORIENTATION_UNDEFINED;
            mActionInProgress = false;
            mHandler.removeCallbacks(mResetActionInProgressRunnable);
            // Removing both pending runnables stops a posted reset or load from running on a
            // destroyed fragment.
            mUIHandler.removeCallbacks(mLoadContentRunnable);
            mPageType = null;
            mReaderManager.getActionManager().removeObserver(this);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with an Intent are used; a failure while reading them goes to
        // onContentException.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    int pageNum = 0;
                    // Request code 10011 reads the page from "pageBrowserSelectedPage" and 10015
                    // from "arg_parent_page"; any other code leaves pageNum at 0, so no navigation
                    // happens.
                    if (requestCode == 10011)
                        pageNum = bundle.getInt("pageBrowserSelectedPage");
                    else if (requestCode == 10015)
                        pageNum = bundle.getInt("arg_parent_page");
                    // goToPage only acts on positive numbers, and if the reader is not resumed it
                    // stores the number as the post-load jump instead.
                    if (pageNum > 0)
                        goToPage(pageNum);
                }
            } catch (Exception e) {
                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // When not usable and resumed, nothing happens here; onResume calls loadReader, which
            // detects the new orientation by comparing it with mCurrentOrientation.
            if(usableAndResumed()) {
                loadReader();
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Uses the stored orientation, so updateOrientation must have run first for the value to be
     * current.
     */
    public void onOrientationChanged(boolean raiseListener) {
        try {
            onOrientationChanged(mCurrentOrientation, raiseListener);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public void onOrientationChanged(int orientation, boolean raiseListener) {
        try {
            // The spread is recomputed before ORIENTATION_CHANGED is raised so listeners see the
            // new dual-page state.
            updateDoublePaged(orientation);
            if (raiseListener) {
                Action action = new Action(Action.ActionName.ORIENTATION_CHANGED, TAG);
                action.addParam(Action.ActionParam.ORIENTATION, orientation);
                addDefaultParams(action);
                mReaderManager.getActionManager().notify(action);
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    private void init() {
        try {
            mCurrentOrientation = getResources().getConfiguration().orientation;
            mChangingOrientation = false;
            mChangingFitToWidth = false;
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.ps_reader_fragment;
    }

    @Override
    public T getPageCollection() {
        return mPageCollection;
    }

    @Override
    public void setPageCollection(PageCollection collection) {
        // Sends EDITION_CLOSED for the old collection, marks a collection change, resets state and
        // installs an empty observer list, which makes the next loadReader call loadCollection for
        // the new one. The cast to T is unchecked.
        try {
            Log.d(TAG, "setEdition: " + collection);
            trackEditionClosed();
            mChangingCollection = true;
            resetContents();
            mPageCollection = (T) collection;
            mObservedPages = new ArrayList<>();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void updateCollection(PageCollection updated) {
        try {
            // A missing options object is replaced with defaults so the two-argument overload
            // always stores a non-null mContentOptions.
            ContentOptions options = mContentOptions != null ? mContentOptions : new ContentOptions();
            updateCollection(updated, options);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void updateCollection(PageCollection updated, ContentOptions options) {
        // Stores the options, then either merges an update with the same id into the current
        // collection object, with no reload, or switches to the new collection and reloads. With
        // no current collection the switch path is taken.
        try {
            mContentOptions = options;
            T current = mPageCollection;
            if (current != null && current.getId().equals(updated.getId())) {
                current.mergeWith(updated);
            } else {
                setPageCollection(updated);
                loadReader();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Returns the pager index it moved to, or -1 when there was nothing to do, and consumes the
     * stored jump in both cases where it ran.
     */
    @Override
    public int doPostLoadPageJump() {
        int newIndexJump = -1;
        /*
         * We use post load page jumps to navigate to specific pages when opening this collection
         *
         * This is used in a number of places.
         * Currently we support the following types of pre-load jump:
         *   1. Manually setting the post load page jump using setPostLoadPageJump
         *   2. Automatically setting a post load page jump with onPause()
         */
        try {
            if (hasContent()) {
                // In reversed (right-to-left) grouping the leading index is the larger one, which
                // is why the range test below swaps its comparisons; with 10 groups reversed,
                // leading 9 and trailing 0, index 4 is in range.
                int leadingIndex = mPageGroups.getFirstPageIndex();
                int trailingIndex = mPageGroups.getLastPageIndex();
                // Reading the jump also clears it from the field and preferences, so it is acted
                // on once.
                int pageNum = getPostLoadPageJumpNum();
                // Runs when a jump is pending or on first load; on first load with no jump,
                // pageNum is -1 and the reader lands on the leading group or the current page.
                if (mViewPager != null && mViewPager.getAdapter() != null && mPagesAdapter != null && (pageNum > -1 || mIsFirstLoad)) {
                    BaseReaderPage jumpToPage = null;
                    // Reuses the current page object when the jump targets it, avoiding a search.
                    if (mCurrentPage != null && pageNum == mCurrentPage.getPageNum()) {
                        jumpToPage = mCurrentPage;
                    } else if (pageNum > 0 && pageNum < mPageGroups.getPageCount()) {
                        //The barest of a speed boost...
                        jumpToPage = mPageGroups.getPageByPnum(pageNum);
                    }
                    // findContentByPnum returns mCurrentPage for non-positive numbers, and
                    // otherwise searches every group for the page number.
                    if (jumpToPage == null) {
                        jumpToPage = findContentByPnum(pageNum);
                    }

                    //Assume first load/content change
                    newIndexJump = (jumpToPage == null) ? leadingIndex : mPageGroups.getIndexForPage(jumpToPage);
                    boolean inRange;
                    if (mPageGroups.isReversed()) {
                        inRange = !(newIndexJump > leadingIndex || newIndexJump < trailingIndex);
                    } else {
                        inRange = !(newIndexJump < leadingIndex || newIndexJump > trailingIndex);
                    }

                    if (inRange) {
                        // setCurrentItem on a different item normally fires onPageSelected, which
                        // calls onPageChanged with raiseListener true; the index check then avoids
                        // a second, silent update.
                        if (mViewPager.getCurrentItem() != newIndexJump)
                            mViewPager.setCurrentItem(newIndexJump);
                        if (mCurrentPageIndex != newIndexJump)
                            onPageChanged(newIndexJump, false);
                    } else {
                        // An index outside the group range is not given to the pager; only the
                        // current-page state is set to the leading group.
                        onPageChanged(leadingIndex, false);
                    }
                    // The field is cleared again because getPostLoadPageJumpNum's clear happened
                    // before this jump was applied.
                    mPostLoadPageJumpNum = -1;
                    return newIndexJump;
                }
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return -1;
    }

    /**
     * Updates the dual page spread setting for the given orientation.
     *
     * @param orientation The current orientation
     */
    @Override
    public void updateDoublePaged(int orientation) {
        try {
            Log.d(TAG, "updateDoublePaged: ");
            // Changing the spread after the first load sets this flag, so the next
            // observeCollection does not count the re-observation as a new EDITION_OPENED.
            // trackEditionOpened resets it.
            if (!isFirstLoad())
                alreadyTrackedOpening = true;
            // mPageType must be set, by setupArguments or restored state, before this runs; popup
            // readers keep their spread unchanged.
            if (!mPageType.equals("popup")) {
                // A dual spread is used only in landscape and only when fit-to-width is off; for
                // example landscape with fit-to-width on gives a single-page spread.
                boolean dbPaged = isLandscape(orientation);
                if (dbPaged && !isFitToWidth()) {
                    dbPaged = true;
                } else
                    dbPaged = false;
                setDualPageSpread(dbPaged, false);
                // Flags the groups for rebuilding; the caller's loadReader or loadPages applies
                // the new spread.
                mPageGroupsNeedUpdate = true;
            }

            if (mCurrentPage != null && mPostLoadPageJumpNum < 1) {
                // Keep the user on the current page unless a page jump is already set.
                setPostLoadPageJumpNum(mCurrentPage.getPageNum());
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public int getPageCount() {
        try {
            if (hasContent()) {
                return mPageCollection.getPageCount();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return 0;
    }

    @Override
    public void setBlockReaderLoad(boolean b) {
        mBlockReaderLoad = b;
    }

    @Override
    public boolean isReaderLoadBlocked() {
        return mBlockReaderLoad;
    }

    /**
     * True only after loadPages has built mPageGroups for the current collection.
     */
    public boolean hasContent() {
        return mPageCollection != null && mPageGroups != null;
    }

    @Override
    public boolean shouldBeDualPageSpread() {
        return (isDualPageSpread() && !isFitToWidth());
    }

    @Override
    public boolean isForcedDualPageSpread() {
        return forceDualPageSpread;
    }

    @Override
    public void setForcedDualPageSpread(boolean force) {
        forceDualPageSpread = force;
        if (forceDualPageSpread)
            setForcedSinglePageSpread(false);
    }

    @Override
    public boolean isForceSinglePageSpread() {
        return forceSinglePageSpread;
    }

    @Override
    public void setForcedSinglePageSpread(boolean force) {
        forceSinglePageSpread = force;
        if (forceSinglePageSpread)
            setForcedDualPageSpread(false);
    }

    @Override
    public boolean isDualPageSpread() {
        if (forceDualPageSpread)
            return forceDualPageSpread;
        if (forceSinglePageSpread)
            return false;
        return isDualPageSpread;
    }

    @Override
    public void setDualPageSpread(boolean dualPageSpread, boolean notifyGrid) {
        isDualPageSpread = dualPageSpread;
    }

    @Override
    public boolean isFitToWidth() {
        if (forceDualPageSpread)
            return false;
        return isFitToWidth;
    }

    @Override
    public void setFitToWidth(boolean fitToWidth, boolean notifyGrid) {
        try {
            Log.d(TAG, "setFitToWidth: ");
            // Setting this flag keeps the re-observation that follows a layout change from being
            // reported as a new EDITION_OPENED.
            alreadyTrackedOpening = true; // if 'fit to width' set
            // On first load the old value is taken to equal the new one, so only the isFirstLoad
            // test below lets the first call apply the spread.
            if (isFirstLoad()) {
                wasFitToWidth = fitToWidth;
            } else
                wasFitToWidth = isFitToWidth;

            isFitToWidth = fitToWidth;
            if (mCurrentPage != null)
                setPostLoadPageJumpNum(mCurrentPage.getPageNum());
            if (wasFitToWidth != isFitToWidth || isFirstLoad()) {
                boolean dbPaged = isLandscape();
                if (dbPaged && !isFitToWidth()) {
                    dbPaged = true;
                } else
                    dbPaged = false;
                setDualPageSpread(dbPaged, false);
                mChangingFitToWidth = true;
                Action action = new Action(Action.ActionName.UPDATED_FIT_TO_WIDTH, TAG);
                action.addParam(Action.ActionParam.FIT_TO_WIDTH, isFitToWidth);
                mReaderManager.getActionManager().notify(action);
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public PageGroups getPageGroups() {
        PageGroups pageGroups = mPageGroups;
        if (pageGroups == null && mPageCollection != null) {
            pageGroups = mPageCollection.getPageGroups();
        }
        return pageGroups;
    }

    @Override
    public BasePagerAdapter getPagesAdapter() {
        return mPagesAdapter;
    }

    @Override
    public BaseReaderPage getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public String getCurrentPageId() {
        return mCurrentPageId;
    }

    @Override
    public int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    public void updateCurrentPage(BaseReaderPage left, int pageIndex, PageGroup pageGroup) {
        // Besides recording the current page, it writes the group back into mPageGroups at that
        // index so the list holds the most recent group object, such as one that just finished
        // loading.
        try {
            mCurrentPage = left;
            mCurrentPageId = left.getId();
            mCurrentPageIndex = pageIndex;
            mCurrentPageGroup = pageGroup;
            mPageGroups.set(pageIndex, pageGroup);
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * As its name implies, checks whether current orientation is the same as the last known orientation.
     * If they are not, then we update the mCurrentOrientation with the present value.
     *
     * @param orientation The new orientation to check against the old one.
     * @return True if the orientation has changed.
     */
    public boolean updateOrientation(int orientation) {
        // For example, stored PORTRAIT and new LANDSCAPE: previous becomes PORTRAIT, current
        // becomes LANDSCAPE and the result is true; a repeated call with LANDSCAPE returns false.
        boolean orientationChanged = mCurrentOrientation != orientation;
        if (orientationChanged) {
            mPreviousOrientation = mCurrentOrientation;
            mCurrentOrientation = orientation;
        }
        return orientationChanged;
    }

    @Override
    public FragmentManager getPopupFragmentManager() {
        return mPopupFragmentManager;
    }

    @Override
    public void setPopupFragmentManager(FragmentManager mPopupFragmentManager) {
        this.mPopupFragmentManager = mPopupFragmentManager;
    }

    public boolean isLandscape() {
        return isLandscape(getResources().getConfiguration());
    }

    public boolean isLandscape(Configuration configuration) {
        return isLandscape(configuration.orientation);
    }

    public boolean isLandscape(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Subclasses supply the popup pages; OPEN_POPUP and getPopupById look articles up in them by
     * id.
     */
    protected abstract PageGroups getPopups();

    protected PopupPage getPopupById(String articleId) {
        // Returns null for an empty id or when there are no popups; a match is cast to PopupPage.
        PopupPage popup = null;
        PageGroups popups = getPopups();
        if (!TextUtils.isEmpty(articleId) && popups != null && popups.size() > 0) {
            popup = (PopupPage) popups.getPageById(articleId);
        }
        return popup;
    }

    public boolean shouldResetAdapter() {
        // The adapter must be (re)attached when the pager has none, holds a different adapter, or
        // the current collection's id differs from the remembered previous collection's id.
        try {
            if (mViewPager.getAdapter() == null) {
                return true;
            } else if (!mViewPager.getAdapter().equals(mPagesAdapter)) {
                return true;
            }

            if (hasContent()) {
                if (mPreviousCollection == null) {
                    return false;
                }

                if (!mPageCollection.getId().equals(mPreviousCollection.getId())) {
                    return true;
                }
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return false;
    }

    protected LiveData<T> getLiveCollection(String guid) {
        // Requests a distinct LiveData for the edition with default options; the raw LiveData cast
        // adapts its element type to T.
        return (LiveData<T>) (LiveData) mReaderManager.getContentManager().getDistinctLiveEdition(
                guid,
                new ContentOptions());
    }

    /**
     * Applies reader settings that depend on the collection and then sets the post-load jump from
     * the content options, keeping any existing jump when the options name no page.
     */
    protected void loadSettings() {
        try {
            PSConfig config = mReaderManager.getConfigManager().getConfig();
            if (config != null) {
                PSConfigGenericReader reader = config.getReader();
                if (reader != null) {
                    PSConfigGenericReaderSettings settings = reader.getSettings();
                    if (settings != null) {
                        //this is for best view broadsheet
                        if (settings.broadsheet) {
                            // The broadsheet setting turns fit-to-width on when a new collection
                            // loads and fit-to-width is off; after the first load the current
                            // value is remembered and the next EDITION_OPENED is suppressed.
                            if (mChangingCollection && !isFitToWidth) {
                                if (isFirstLoad()) {
                                    wasFitToWidth = true;
                                } else {
                                    alreadyTrackedOpening = true;
                                    wasFitToWidth = isFitToWidth;
                                }
                                isFitToWidth = true;
                                if (mCurrentPage != null)
                                    setPostLoadPageJumpNum(mCurrentPage.getPageNum());
                            }
                        }
                    }
                }
            }

            int jumpPage = 0;
            if (mContentOptions != null) {
                // An explicit page number takes priority over a page id. A pageId lookup uses
                // the collection's page groups, and is skipped when none are available yet.
                if (mContentOptions.pageNum > 0) {
                    jumpPage = mContentOptions.pageNum;
                } else if (!TextUtils.isEmpty(mContentOptions.pageId)) {
                    PageGroups groups = getPageGroups();
                    BaseReaderPage page = groups != null ? groups.getPageById(mContentOptions.pageId) : null;
                    if (page != null) {
                        jumpPage = page.getPageNum();
                    }
                }
            }
            // A jumpPage of 0 re-stores the pending jump: getPostLoadPageJumpNum returns and
            // clears it, and setPostLoadPageJumpNum ignores -1, so with no pending jump nothing is
            // stored; options.pageNum 8 stores 8.
            setPostLoadPageJumpNum(jumpPage == 0 ? getPostLoadPageJumpNum() : jumpPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the current collection: if it has no page groups it is fetched through the content
     * manager first, otherwise its live data is observed directly.
     */
    public void loadCollection() {
        try {
            if (mPageCollection != null) {
                loadSettings();
                String guid = mPageCollection.getId();
                if (mPageCollection.getPageGroups() == null) {
                    // On delivery the collection is merged or switched in, settings are applied
                    // again and its live data is observed, which starts the page observation
                    // chain.
                    IContentManager.IContentListener<PageCollection> listener = new IContentManager.IContentListener<PageCollection>() {
                        @Override
                        public void deliverContent(PageCollection collection) {
                            try {
                                updateCollection(collection);
                                // Settings are read again now that the page groups exist, so a
                                // page id jump can find its page.
                                loadSettings();
                                LiveData<T> liveCollection = getLiveCollection(collection.getId());
                                observeCollection(liveCollection);
                            } catch (Exception e) {
                                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                ce.setInternalException(e);
                                ReaderManager.reportError(ce);
                            }
                        }

                        @Override
                        public void failed(ContentException ce) {
                            try {
                                onContentException(ce);
                            } catch (Exception e) {
                                ContentException cce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                cce.setInternalException(e);
                                ReaderManager.reportError(cce);
                            }
                        }
                    };
                    // mContentOptions must be non-null here; updateCollection stores one before
                    // calling loadReader. Missing request fields are filled from the collection:
                    // the unique id from its publication id.
                    if (TextUtils.isEmpty(mContentOptions.uniqueId))
                        mContentOptions.uniqueId = mPageCollection.getPublicationId();
                    if (TextUtils.isEmpty(mContentOptions.requestedPath)) {
                        // The request path is the collection's content directory, or the path
                        // manager's current path for it when that is empty.
                        String pathName = mPageCollection.getContentDir();
                        if (TextUtils.isEmpty(pathName)) {
                            pathName = mReaderManager.getPathManager().getCurrentPathForContent(mPageCollection);
                        }
                        mContentOptions.requestedPath = pathName;
                    }
                    mReaderManager.getContentManager().getEdition(guid, mContentOptions, listener);
                } else {
                    observeCollection(getLiveCollection(guid));
                }
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    public void observeCollection(LiveData<T> liveCollection) {
        // Sends EDITION_OPENED unless suppressed; it runs before the UI-thread registration below.
        trackEditionOpened();
        PSThreadManager.getInstance().submitOnUiThread(() -> {
            try {
                if (liveCollection != null) {
                    // Observers registered by this fragment are removed first so re-observing the
                    // same LiveData does not deliver each emission twice.
                    if (liveCollection.hasObservers())
                        liveCollection.removeObservers(this);
                    // Observed with the fragment as owner rather than its view, so emissions stop
                    // when the fragment itself is destroyed.
                    liveCollection.observe(this, collection -> {
                        Log.d(TAG, "observeCollection: ");
                        // Each emission is handled on the UI thread, where the collection and
                        // page groups are also read.
                        mUIHandler.post(() -> {
                            try {
                                if (collection != null) {
                                    onCollectionObserved(collection);
                                } else {
                                    // A null emission clears the collection's page groups so
                                    // loadCollection fetches the edition again; mPageCollection
                                    // must still be set.
                                    mPageCollection.setPageGroups(null);
                                    loadCollection();
                                }
                            } catch (Exception e) {
                                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                ce.setInternalException(e);
                                ReaderManager.reportError(ce);
                            }
                        });
                    });
                } else {
                    if (PSUtils.isDebug())
                        Log.w(TAG, "liveCollection was null, is content still observed?");
                }
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        });
    }

    public void onCollectionObserved(T collection) {
        try {
            // Remembers the outgoing collection when a different collection with content arrives
            // during a change after the first load, so shouldResetAdapter reattaches the adapter.
            if (mChangingCollection && !collection.equals(mPageCollection) && collection.hasContent() && !isFirstLoad())
                mPreviousCollection = mPageCollection;
            T local = mPageCollection;
            // An emission for the same collection is merged in and its pages observed, ending the
            // collection change; an emission for another collection switches to it and reloads.
            if (local.getId().equals(collection.getId())) {
                updateCollection(collection);
                observePages();
                mChangingCollection = false;
            } else {
                setPageCollection(collection);
                loadReader();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public void observePages() {
        // Does nothing until onCreateView has run, because page observers use the view lifecycle
        // owner.
        if (mOnCreateViewCalled) {
            // Builds or updates the groups and posts loadContent before the page observers are set
            // up.
            loadPages(getPageGroups(), shouldBeDualPageSpread(), mReaderManager.isRightToLeftMode());
            LifecycleOwner owner = this.getViewLifecycleOwner();
            // Posted to the same handler as the loadContent runnable queued by loadPages, so it
            // runs after that load.
            mUIHandler.post(() -> {
                try {
                    if (mObservedPages != null && mPageGroups != null) {
                        List<BaseReaderPage> pageList = mPageGroups.getPageList();
                        for (LiveData<? extends BaseReaderPage> pageLiveData : mObservedPages) {
                            pageLiveData.removeObservers(owner);
                        }
                        for (BaseReaderPage page : pageList) {
                            // Only ReaderPage entries get a per-page LiveData; each is keyed by
                            // the page's type and id.
                            if (page instanceof ReaderPage) {
                                ReaderPage rpage = (ReaderPage) page;
                                ContentOptions options = new ContentOptions();
                                options.pageType = rpage.getPageType();
                                options.pageId = rpage.getId();
                                LiveData<ReaderPage> pageLiveData = new DistinctLiveData<ReaderPage>() {

                                    @Override
                                    protected boolean equals(ReaderPage newValue, ReaderPage oldValue) {
                                        // Values count as equal only when the new value is
                                        // non-null and equals the old one under ReaderPage.equals.
                                        return newValue != null ? newValue.equals(oldValue) : false;
                                    }

                                    @Override
                                    protected LiveData<ReaderPage> load() {
                                        // The collection id is read when the LiveData loads, not
                                        // when it is created.
                                        return mReaderManager.getContentManager().getLivePage(mPageCollection.getId(), options);
                                    }
                                }.asLiveData();
                                mObservedPages.add(pageLiveData);
                                pageLiveData.observe(owner, (pg) -> {
                                    if (pg != null) {
                                        try {
                                            if ((mPageGroups != null && mPageGroups.size() > 0)) {
                                                // setPage returns the index of the group holding the
                                                // updated page, or a negative value; only the group
                                                // on screen refreshes the current-page state, and
                                                // without raising PAGE_CHANGED.
                                                int index = mPageGroups.setPage(pg);
                                                if (index > -1 && mCurrentPageIndex == index) {
                                                    onPageChanged(index, false);
                                                }
                                            }
                                        } catch (Exception e) {
                                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            ce.setInternalException(e);
                                            ReaderManager.reportError(ce);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    ce.setInternalException(e);
                    ReaderManager.reportError(ce);
                }
            });
        }
    }

    @Override
    public void loadContent(boolean forceAdapterRefresh) {
        //load the pager
        try {
            // Needs a usable fragment, a pager and built groups; otherwise the load listener, if
            // any, receives CANT_RECOVER.
            if (usable() && mViewPager != null && mPageGroups != null) {
                int newIndex = -1;
                if (mPagesAdapter == null)
                    loadAdapter();
                // Checked after loadAdapter so a newly created adapter is attached to the pager.
                if (shouldResetAdapter()) {
                    mViewPager.setAdapter(mPagesAdapter);
                }
                // The adapter is refreshed on every load so a spread or fit-to-width change
                // reaches it even when it stays attached.
                updateAdapter();
                newIndex = mCurrentPageIndex;
                // After first load, rotation or a fit change the pager index is recomputed from
                // the post-load jump, since regrouping changes indexes; otherwise the existing
                // index is kept and its group's left page becomes current.
                if (mIsFirstLoad || mChangingOrientation || mChangingFitToWidth) {
                    int jumpIndex = doPostLoadPageJump();
                    if (jumpIndex != -1)
                        newIndex = jumpIndex;
                } else if (newIndex > -1) {
                    PageGroup placeGroup = mPageGroups.get(newIndex);
                    BaseReaderPage leftPage = placeGroup.getLeft();
                    if (leftPage != null) {
                        updateCurrentPage(leftPage, newIndex, placeGroup);
                    }
                }
                // EDITION_LOADED reuses the parameters of a page-change action for the displayed
                // group and adds the fit-to-width value; it is sent only when a refresh is forced
                // and the index is known.
                if (forceAdapterRefresh && newIndex > -1) {
                    if (mPageGroups != null && mPageGroups.size() > 0) {
                        BaseReaderPage page = mPageGroups.get(newIndex).getPage();
                        if (page != null) {
                            Action action = createPageChangeAction(newIndex, page);
                            if (action != null) {
                                action.setName(Action.ActionName.EDITION_LOADED);
                                action.addParam(Action.ActionParam.FIT_TO_WIDTH, isFitToWidth);
                                mReaderManager.getActionManager().notify(action);
                            }
                        }
                    }
                }
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
                // Clearing these flags last means that later loads without a layout change keep
                // the current index instead of jumping.
                if (mIsFirstLoad) {
                    mIsFirstLoad = false;
                }
                mChangingOrientation = false;
                mChangingFitToWidth = false;
            } else if (mLoadListener != null) {
                mLoadListener.failed(new ContentException(ContentException.Reason.CANT_RECOVER, TAG));
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void loadPages(List<BaseReaderPage> pageList, boolean forceAdapterRefresh) {
        try {
            loadPages(pageList, shouldBeDualPageSpread(), mReaderManager.isRightToLeftMode());
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    protected void loadPages(List<BaseReaderPage> pageList, boolean isDualPageMode, boolean reverse) {
        try {
            // Wraps the page list in new groups before delegating to the group-based overload.
            PageGroups pageGroups = new PageGroups(pageList);
            loadPages(pageGroups, isDualPageMode, reverse);
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    protected void loadPages(PageGroups pageGroups, boolean isDualPageMode, boolean reverse) {
        try {
            // After the first load the existing groups are updated in place with the new page list
            // and dual-page mode; the first call adopts the given object and applies the mode and
            // right-to-left order.
            if (mPageGroups != null) {
                mPageGroups.update(pageGroups.getPageList(), isDualPageMode, false);
            } else {
                mPageGroups = pageGroups;
                mPageGroups.setDualPageMode(isDualPageMode);
                if (reverse != mPageGroups.isReversed()) {
                    mPageGroups.reversePages();
                }
            }
            if (mPageGroups != null) {
                // The collection keeps the same groups object, so getPageGroups and later merges
                // see the current grouping.
                mPageCollection.setPageGroups(mPageGroups);
            }
            mPageGroupsNeedUpdate = false;
            // Posting defers pager and adapter work until the UI handler runs it, after the
            // current call returns.
            mUIHandler.post(mLoadContentRunnable);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public void updateAdapter() {
        // The collection is cast to ReaderEdition for the adapter, so this expects a ReaderEdition
        // collection.
        try {
            if (mPagesAdapter != null) {
                // Compared before the adapter's value is updated, so updateContents learns whether
                // fit-to-width changed; it uses the field, not isFitToWidth().
                boolean fitChanged = mPagesAdapter.getFitToWidth() != isFitToWidth;
                mPagesAdapter.setEdition((ReaderEdition) mPageCollection);
                mPagesAdapter.setDualPageSpread(isDualPageSpread());
                mPagesAdapter.setFitToWidth(isFitToWidth());
                /**Assign new set of pages to the pages adapter**/
                mPagesAdapter.updateContents(fitChanged, new PageGroups(mPageGroups));
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Resolves the group at the pager index, records it as current and, when asked, broadcasts
     * PAGE_CHANGED. Indexes below 0, or missing groups, leave the current page unchanged.
     */
    public void onPageChanged(int pageIndex, boolean raiseListener) {
        try {
            if (pageIndex > -1 && mPageGroups != null && mPageGroups.size() > 0) {
                PageGroup newPageGroup = mPageGroups.get(pageIndex);
                BaseReaderPage newPage = newPageGroup.getPage();
                if (newPage != null) {
                    updateCurrentPage(newPage, pageIndex, newPageGroup);
                    if (raiseListener) {
                        Action action = createPageChangeAction(pageIndex, newPage);
                        if (action != null)
                            mReaderManager.getActionManager().notify(action);
                    }
                }
            }
            // The previous index is recorded on every call, including calls whose index did not
            // resolve to a page.
            mPreviousPageIndex = pageIndex;
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Builds the PAGE_CHANGED action for a page: bookmarked and downloaded states become ACTIVE
     * when true, first and last page states INACTIVE when true. Returns null if any step throws.
     */
    protected Action createPageChangeAction(int pageIndex, BaseReaderPage page) {
        Action action = null;
        try {
            String pageNumLabel = getPageNumberLabel(pageIndex);
            action = new Action(Action.ActionName.PAGE_CHANGED, TAG);
            action.addParam(Action.ActionParam.PAGE_NUM_LABEL, pageNumLabel);
            action.addParam(Action.ActionParam.PAGE_NUM, page.getPageNum());
            action.addParam(Action.ActionParam.PAGE_GUID, page.getPageId());
            boolean isBookmarked = page.isBookmarked();
            action.addParam(Action.ActionParam.IS_BOOKMARKED, isBookmarked);
            PSConfigItemState.ITEM_STATE isBookmarkedState = PSConfigItemState.ITEM_STATE.DEFAULT;
            if (isBookmarked)
                isBookmarkedState = PSConfigItemState.ITEM_STATE.ACTIVE;

            boolean isDownload = page.isDownloaded();
            action.addParam(Action.ActionParam.IS_DOWNLOADED, isDownload);
            PSConfigItemState.ITEM_STATE isDownloadedState = PSConfigItemState.ITEM_STATE.DEFAULT;
            if (isDownload)
                isDownloadedState = PSConfigItemState.ITEM_STATE.ACTIVE;

            PSConfigItemState.ITEM_STATE isFirstpageState = PSConfigItemState.ITEM_STATE.DEFAULT;
            boolean isFirstpage = mPageGroups.isFirstPage(page);
            if (isFirstpage)
                isFirstpageState = PSConfigItemState.ITEM_STATE.INACTIVE;
            action.addParam(Action.ActionParam.IS_FIRSTPAGE, isFirstpage);
            PSConfigItemState.ITEM_STATE isLastpageState = PSConfigItemState.ITEM_STATE.DEFAULT;
            boolean isLastpage = mPageGroups.isLastPage(page);
            if (isLastpage)
                isLastpageState = PSConfigItemState.ITEM_STATE.INACTIVE;
            action.addParam(Action.ActionParam.IS_LASTPAGE, isLastpage);
            action.addParam(Action.ActionParam.IS_BOOKMARKED_STATE, isBookmarkedState);
            action.addParam(Action.ActionParam.IS_DOWNLOADED_STATE, isDownloadedState);
            // First and last page states are sent only when reader settings exist and hide the
            // previous and next buttons.
            if (mReaderManager.getConfigManager().getReaderSettings() != null && !mReaderManager.getConfigManager().getReaderSettings().showPrevNextBtns) {
                action.addParam(Action.ActionParam.IS_FIRSTPAGE_STATE, isFirstpageState);
                action.addParam(Action.ActionParam.IS_LASTPAGE_STATE, isLastpageState);
            }
            action = addSectionName(action, page);
            addDefaultParams(action);
        } catch (Exception e) {
            action = null;
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return action;
    }

    /**
     * Reports the first load to the load listener once, stores the loaded group and broadcasts
     * PAGE_LOADED with it.
     */
    public void onPageLoaded(PageGroup pageGroup, boolean current) {
        try {
            if (!mContentLoaded) {
                if (mLoadListener != null) {
                    mLoadListener.loaded();
                }
                mContentLoaded = true;
            }
            if (current) {
                // The current group is stored at mCurrentPageIndex; any other group is placed at
                // the index found for its id.
                updateCurrentPage(pageGroup.getPage(), mCurrentPageIndex, pageGroup);
            } else {
                int index = mPageGroups.getIndexForId(pageGroup.getId());
                mPageGroups.set(index, pageGroup);
            }

            Action action = new Action(Action.ActionName.PAGE_LOADED, TAG);
            action.addParam(Action.ActionParam.PAGE_CONTENT, pageGroup);
            mReaderManager.getActionManager().notify(action);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds the section name for a page. Scanning from the last section backwards, it takes the
     * first one that starts at or before the page; with sections starting at 1, 5 and 12, page 7
     * skips 12 and matches 5. A page before every start gets an empty name.
     */
    protected Action addSectionName(Action action, BaseReaderPage page) {
        try {
            if (mPageCollection instanceof ReaderEdition) {
                ReaderEdition edition = (ReaderEdition) mPageCollection;
                List<ReaderSection> sections = edition.getSections();
                if (sections != null) {
                    int size = sections.size();
                    String sectionName = "";
                    for (int i = (size - 1); i >= 0; i--) {
                        ReaderSection section = sections.get(i);
                        if (page.getPageNum() >= section.startPage) {
                            sectionName = section.name;
                            break;
                        }
                    }
                    // The parameter is added only when the collection is a ReaderEdition with a
                    // section list.
                    action.addParam(Action.ActionParam.SECTION_NAME, sectionName);
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return action;
    }

    protected void handleOverlayClicked(MediaObject mediaObject) {
        try {
            mReaderManager.getMediaLoader().loadMediaObject(mediaObject);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void goToStartPage() {
        try {
            // Moves to pager index 0.
            goToIndex(0);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void goToPrevPage() {
        try {
            // Steps one pager item back through goToDirection.
            goToDirection(-1);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    protected void loadAdapter() {
        try {
            // The child fragment manager makes the page fragments children of this reader.
            mPagesAdapter = new PSPagesAdapter(getChildFragmentManager());
            mPagesAdapter.setPageCallback(mPageCallback);
            // Page fragments ask this checker for the current edition guid; it returns an empty
            // string when no collection is set.
            mPagesAdapter.setUniqueIdChecker(new PageFragment.Listener_UniqueIdChecker() {
                @Override
                public String getCurrentUniqueId() {
                    String uniqueId = "";
                    try {
                        if (mPageCollection != null)
                            uniqueId = mPageCollection.getEditionGuid();
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }
                    return uniqueId;
                }
            });
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void setupArguments(Bundle args) {
        try {
            if (args != null) {
                // Without arguments the page type is left as it was.
                mPageType = args.getString("arg_page_type", "normal");
            }
            if (mBgColor == 0) {
                setBackgroundColorValue(mReaderManager.getConfigManager().getReaderBackgroundColor());
            }
            // The forced modes are applied dual first and single second, so if configuration
            // forces both, single wins because setting it clears forced dual.
            setForcedDualPageSpread(mReaderManager.getConfigManager().isForceDoublePageSpread());
            setForcedSinglePageSpread(mReaderManager.getConfigManager().isForceSinglePageSpread());
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void setupComponents() {
        try {
            // Starting with an empty observer list makes the first loadReader call loadCollection.
            mObservedPages = new ArrayList<>();
            mReaderManager.getActionManager().addObserver(this);
            // The load listener is taken from a static field on ReaderManager at setup time.
            mLoadListener = ReaderManager.sReaderLoadListener;
            mCurrentOrientation = getResources().getConfiguration().orientation;
            mPageCallback = new PageCallback() {
                @Override
                public void onPageLoaded(IContent content) {
                    if (content instanceof PageGroup) {
                        PageGroup page = (PageGroup) content;
                        // A loaded group counts as current when its page has the same id as the
                        // current page.
                        boolean current = mCurrentPage != null && page.getPage().getId().equals(mCurrentPage.getId());
                        PSReader.this.onPageLoaded(page, current);
                    }
                }

                @Override
                public void onPageLoadFailed(Exception e) {
                    // Page load failures are reported as INVALID_PAGES.
                    readerLoadFailure(new ContentException(ContentException.Reason.INVALID_PAGES, TAG, e));
                }
            };
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void setupViews(View v) {
        if (v != null) {
            try {
                // The listener is created once and reused when the view is recreated; clearing the
                // pager's listeners first keeps it from being registered twice.
                if (mOnPageChangeListener == null) {
                    mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i2) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            try {
                                // User swipes, and setCurrentItem calls that change the item, go
                                // through here with raiseListener true, so PAGE_CHANGED is
                                // broadcast.
                                onPageChanged(i, true);
                            } catch (Exception e) {
                                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                ce.setInternalException(e);
                                ReaderManager.reportError(ce);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    };
                }
                mViewPager = (ReaderPager) v.findViewById(R.id.readerPager);
                mViewPager.clearOnPageChangeListeners();
                mViewPager.addOnPageChangeListener(mOnPageChangeListener);
                // Applies the stored color to the new pager; mBgColor is set by setupArguments or
                // setBackgroundColorValue.
                setBackgroundColor(mBgColor);
            } catch (Exception e) {
                readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            }
        }
    }

    /**
     * Adds edition guid, name and publication guid when a collection is set; the action is
     * otherwise left unchanged.
     */
    public void addDefaultParams(Action action) {
        try {
            if (mPageCollection != null) {
                action.addParam(Action.ActionParam.EDITION_GUID, mPageCollection.getEditionGuid());
                action.addParam(Action.ActionParam.EDITION_NAME, mPageCollection.getName());
                action.addParam(Action.ActionParam.PUBLICATION_GUID, mPageCollection.getPublicationId());
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    protected void trackEditionOpened() {
        try {
            // Suppression lasts for one call: the flag is reset whether or not an action was sent.
            if (mPageCollection != null && !alreadyTrackedOpening) {
                Action action = new Action(Action.ActionName.EDITION_OPENED, TAG);
                addDefaultParams(action);
                mReaderManager.getActionManager().notify(action);
            }
            alreadyTrackedOpening = false;
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    protected void trackEditionClosed() {
        try {
            // Sends nothing once the collection has been reset.
            if (mPageCollection != null) {
                Action action = new Action(Action.ActionName.EDITION_CLOSED, TAG);
                addDefaultParams(action);
                mReaderManager.getActionManager().notify(action);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void enablePageSwipe(boolean enabled) {
        try {
            if (mViewPager != null) {
                mViewPager.enablePageSwipe(enabled);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Returns true for every handled action name, including those whose parameters were missing,
     * and false for a null action, an unhandled name or an exception.
     */
    @Override
    public boolean handleAction(Action action) {
        if (action != null) {
            try {
                Action.ActionName actionName = action.getName();
                HashMap<Action.ActionParam, Object> map = action.getParams();
                // A null parameter map makes the parameter-driven cases do nothing but still
                // report the action as handled.
                boolean hasParams = map != null;
                switch (actionName) {
                    case OPEN_PREVIOUS_PAGE:
                        goToPrevPage();
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case OPEN_NEXT_PAGE:
                        goToNextPage();
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case OPEN_FIRST_PAGE:
                        goToStartPage();
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case OPEN_FINAL_PAGE:
                        goToEndPage();
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    // GOTOPAGE prefers a page number and falls back to a pager index; GOTOINDEX
                    // below checks them in the opposite order.
                    case GOTOPAGE:
                        if (hasParams) {
                            Object obj = map.get(Action.ActionParam.PAGE_NUM);
                            if (obj instanceof Integer) {
                                goToPage((Integer) obj);
                            } else {
                                obj = map.get(Action.ActionParam.PAGE_INDEX);
                                if (obj instanceof Integer)
                                    goToIndex((Integer) obj);
                            }
                        }
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case GOTOINDEX:
                        if (hasParams) {
                            Object obj = map.get(Action.ActionParam.PAGE_INDEX);
                            if (obj instanceof Integer) {
                                goToIndex((Integer) obj);
                            } else {
                                obj = map.get(Action.ActionParam.PAGE_NUM);
                                if (obj instanceof Integer)
                                    goToPage((Integer) obj);
                            }
                        }
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case DOWNLOAD_PAGE:
                    case DELETE_PAGE:
                    case ADD_BOOKMARK:
                    case REMOVE_BOOKMARK:
                        bookmarkSavePageAction(action);
                        return true;
                    case PRINT_PAGE:
                        // Prints from the page fragment at the pager's current item; if the
                        // adapter has no fragment there, nothing prints.
                        PagesAdapter adapter = mPagesAdapter;
                        Fragment frag = adapter.getExistingFragment(mViewPager.getCurrentItem());
                        if (frag instanceof PageFragment)
                            ((PageFragment) frag).printPage();
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case SHARE_PAGE:
                        sharePageAction(action);
                        return true;
                    case SHARE_EDITION:
                        if(usable()){
                            // The share link is built from the collection id with page 1, and
                            // shared with empty subject and text.
                            Uri uri = mReaderManager.getEndpointManager().getShareLink(getPageCollection().getId(), 1);
                            mReaderManager.getSharingManager().share(getActivity(), "", "", uri.toString());
                        }
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case OPEN_URI:
                        if (hasParams) {
                            Object obj = map.get(Action.ActionParam.URI);
                            if (obj instanceof String) {
                                String uri = (String) obj;
                                if (!TextUtils.isEmpty(uri)) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // A MIME type parameter, when present, is set together with
                                    // the URI; otherwise only the URI is set.
                                    obj = map.get(Action.ActionParam.MIME_TYPE);
                                    if (obj instanceof String) {
                                        intent.setDataAndType(Uri.parse(uri), (String) obj);
                                    } else {
                                        intent.setData(Uri.parse(uri));
                                    }
                                    startActivity(intent);
                                }
                            }
                        }
                        return true;
                    case OPEN_EMAIL:
                        if (hasParams) {
                            Object obj = map.get(Action.ActionParam.EMAIL);
                            if (obj instanceof String) {
                                String email = (String) obj;
                                if (!TextUtils.isEmpty(email)) {
                                    // A mailto: SENDTO intent with the address in EXTRA_EMAIL
                                    // limits the chooser to email apps.
                                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                                    intent.setData(Uri.parse("mailto:"));
                                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                    startActivity(intent);
                                }
                            }
                        }
                        return true;
                    case OPEN_MEDIA_OBJ:
                        if (hasParams) {
                            Object obj = map.get(Action.ActionParam.MEDIA_OBJECT);
                            if (obj instanceof MediaObject) {
                                MediaObject mediaObject = (MediaObject) obj;
                                // Media objects are only logged here.
                                Log.w(TAG, "Handling MediaObject: " + mediaObject.getMediaType());
                            }
                        }
                        return true;
                    case OPEN_POPUP:
                        if (hasParams) {
                            Object obj = map.get(Action.ActionParam.POPUP_ID);
                            if (obj instanceof String) {
                                String articleId = (String) obj;
                                PageGroups popups = getPopups();
                                // With popups available, a match opens the popup list and a miss
                                // reports INVALID_ARTICLES; with none, an active download for the
                                // additional URL shows a downloading toast, otherwise
                                // INVALID_ARTICLES is reported.
                                if (!TextUtils.isEmpty(articleId) && popups != null && popups.size() > 0) {
                                    BaseReaderPage popup = popups.getPageById(articleId);
                                    if (popup != null) {
                                        openPopupsList(popup);
                                        return true;
                                    } else if (mLoadListener != null) {
                                        mLoadListener.failed(new ContentException(ContentException.Reason.INVALID_ARTICLES, getString(R.string.reader_popups_unavailable), TAG));
                                    }
                                } else {
                                    if (mReaderManager.getDownloadsManager().getActiveRequest(mContentOptions.additionalUrl) != null)
                                        displayToast(getString(R.string.reader_popups_downloading));
                                    else if (mLoadListener != null)
                                        mLoadListener.failed(new ContentException(ContentException.Reason.INVALID_ARTICLES, getString(R.string.reader_popups_unavailable), TAG));
                                }
                            }
                        }
                        return true;
                    case TOGGLE_FIT_TO_WIDTH:
                        // Without a Boolean FIT_TO_WIDTH parameter the stored value is inverted;
                        // loadReader then regroups for the new setting.
                        boolean fitToWidth = !isFitToWidth;
                        if (hasParams) {
                            Object obj = map.get(Action.ActionParam.FIT_TO_WIDTH);
                            if (obj instanceof Boolean) {
                                fitToWidth = (boolean) obj;
                            }
                        }
                        setFitToWidth(fitToWidth, true);
                        loadReader();
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    case BOOKMARK_ADDED:
                    case BOOKMARK_REMOVED:
                    case PAGE_SAVED:
                    case PAGE_DELETED:
                        mCurrentPageGroup.getPage();
                        return true;
                    case NOT_SUPPORTED:
                        // Unsupported actions are passed to the action manager with the current
                        // context.
                        mReaderManager.getActionManager().handleNotSupported(getContext(), action);
                        return true;
                }
            } catch (Exception e) {
                // startActivity throws ActivityNotFoundException when no app handles the intent;
                // for audio/mpeg the user also sees a no-audio-app toast before the error is
                // reported.
                if (e instanceof ActivityNotFoundException) {
                    Object obj = action.getParam(Action.ActionParam.MIME_TYPE);
                    if (obj instanceof String) {
                        String mime = (String) obj;
                        if ("audio/mpeg".equalsIgnoreCase(mime)) {
                            PSUtils.displayToast(getContext(), getContext().getResources().getString(R.string.error_no_audio_app));
                        }
                    }
                }
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
        return false;
    }

    @Override
    public void addParams(Action action) {
        if (action != null) {
            try {
                HashMap<Action.ActionParam, Object> map = action.getParams();
                if (map == null)
                    map = new HashMap<>(); //Resets null action params if required.
                switch (action.getName()) {
                    case OPEN_FIRST_PAGE:
                    case OPEN_PREVIOUS_PAGE:
                    case OPEN_NEXT_PAGE:
                    case OPEN_FINAL_PAGE:
                    case ADD_BOOKMARK:
                    case REMOVE_BOOKMARK:
                    case SHARE_PAGE:
                    case PRINT_PAGE:
                        // Needs a current page; without one the call throws and the error is
                        // reported, leaving the parameters unset.
                        map.put(Action.ActionParam.PAGE_NUM, getCurrentPage().getPageNum());
                        break;
                }
                action.setParams(map);
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }

    protected abstract void openPopupsList(BaseReaderPage popup);

    /**
     * Picks the dialog message for the action, with translations overriding bookmark messages,
     * then fetches the current group's parent edition and toggles the page: on a two-page spread a
     * dialog asks for left or right, otherwise the group's page is used directly.
     */
    protected void bookmarkSavePageAction(Action action) {
        try {
            PSLanguageTranslations translations = PSLanguageTranslations.getInstance();
            final Action.ActionName actionName = action.getName();
            String description;
            // True for bookmark add and remove, false for page download and delete; it is passed
            // to toggleBookmark.
            final boolean isBookmarkAction;
            if (actionName.equals(Action.ActionName.ADD_BOOKMARK)) {
                description = getString(R.string.reader_dialog_selectPage_message_bookmark);
                if (translations != null && PSUtils.isValidString(translations.dpsDescriptionBookmark))
                    description = translations.dpsDescriptionBookmark;
                isBookmarkAction = true;
            } else if (actionName.equals(Action.ActionName.REMOVE_BOOKMARK)) {
                description = getString(R.string.reader_dialog_selectPage_message_bookmark_remove);
                if (translations != null && PSUtils.isValidString(translations.dpsDescriptionRemoveBookmark))
                    description = translations.dpsDescriptionRemoveBookmark;
                isBookmarkAction = true;
            } else if (actionName.equals(Action.ActionName.DOWNLOAD_PAGE)) {
                description = getString(R.string.reader_dialog_selectPage_message_page_downloaded);
                isBookmarkAction = false;
            } else {
                description = getString(R.string.reader_dialog_selectPage_message_page_deleted);
                isBookmarkAction = false;
            }
            final String finalMsg = description;
            // The explicit (String) null argument selects the getEdition overload that takes a
            // string.
            mReaderManager.getContentManager().getEdition(mCurrentPageGroup.getParentId(), (String) null, new IContentManager.IContentListener<PageCollection>() {
                @Override
                public void deliverContent(PageCollection pageCollection) {
                    try {
                        if (mCurrentPageGroup.isDualPage()) {
                            PageSelectedListener listener = new PageSelectedListener() {
                                @Override
                                public void leftPageSelected() {
                                    try {
                                        if (mCurrentPageGroup != null) {
                                            // The group is read again when a side is chosen, so
                                            // the page reflects the group current at selection
                                            // time; the cast needs a ReaderPage.
                                            mReaderManager.getBookmarkManager().toggleBookmark((ReaderPage) mCurrentPageGroup.getLeft(), pageCollection, isBookmarkAction, null);
                                        }
                                    } catch (Exception e) {
                                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                        ce.setInternalException(e);
                                        ReaderManager.reportError(ce);
                                    }
                                }

                                @Override
                                public void rightPageSelected() {
                                    try {
                                        if (mCurrentPageGroup != null) {
                                            mReaderManager.getBookmarkManager().toggleBookmark((ReaderPage) mCurrentPageGroup.getRight(), pageCollection, isBookmarkAction, null);
                                        }
                                    } catch (Exception e) {
                                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                        ce.setInternalException(e);
                                        ReaderManager.reportError(ce);
                                    }
                                }
                            };
                            String left = getString(R.string.left);
                            String right = getString(R.string.right);
                            if (translations != null) {
                                if (PSUtils.isValidString(translations.left))
                                    left = translations.left;
                                if (PSUtils.isValidString(translations.right))
                                    right = translations.right;
                            }
                            PSUtils.showSelectPageDialog(getActivity(), finalMsg, left, right, listener, (ViewGroup) getView());
                        } else {
                            mReaderManager.getBookmarkManager().toggleBookmark(mCurrentPageGroup.getPage(), pageCollection, isBookmarkAction, null);
                        }

                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }
                }

                @Override
                public void failed(ContentException e) {
                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    ce.setInternalException(e);
                    ReaderManager.reportError(ce);
                }
            });

        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    protected boolean checkForceDPS(int orientation) {
        // Overridable hook; the base reader always answers false.
        return false;
    }

    protected void sharePageAction(Action action) {
        try {
            final Action.ActionName actionName = action.getName();
            // On a two-page spread the user picks a side in a dialog whose message and labels
            // translations may override; a single page is shared directly when there is a current
            // page.
            if (mCurrentPageGroup.isDualPage()) {
                PageSelectedListener listener = new PageSelectedListener() {
                    @Override
                    public void leftPageSelected() {
                        try {
                            if (mCurrentPageGroup != null) {
                                doSharePage(mCurrentPageGroup.getLeft());
                            }
                        } catch (Exception e) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void rightPageSelected() {
                        try {
                            if (mCurrentPageGroup != null) {
                                doSharePage(mCurrentPageGroup.getRight());
                            }
                        } catch (Exception e) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }
                };
                String message = getString(R.string.reader_dialog_selectPage_message_share);
                String left = getString(R.string.left);
                String right = getString(R.string.right);
                PSLanguageTranslations translations = PSLanguageTranslations.getInstance();
                if (translations != null) {
                    if (PSUtils.isValidString(translations.dpsDescriptionShare))
                        message = translations.dpsDescriptionShare;
                    if (PSUtils.isValidString(translations.left))
                        left = translations.left;
                    if (PSUtils.isValidString(translations.right))
                        right = translations.right;
                }
                PSUtils.showSelectPageDialog(getActivity(), message, left, right, listener, (ViewGroup) getView());
            } else {
                if (mCurrentPage != null)
                    doSharePage(mCurrentPage);
            }
            Log.d(TAG, "Action: " + actionName);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public void doSharePage(BaseReaderPage page) {
        try {
            // Shares only while the fragment is usable, and only through a PageFragment found at
            // the current pager item.
            if (usable()) {
                PagesAdapter adapter = mPagesAdapter;
                // The fragment at the pager's current item shares the given page, the side picked
                // in the dialog on a two-page spread.
                Fragment frag = adapter.getExistingFragment(mViewPager.getCurrentItem());
                if (frag instanceof PageFragment)
                    ((PageFragment) frag).sharePage(new PageGroup(page));
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public PSConfigGenericReader getConfig() {
        return mReaderManager.getConfigManager().getReader();
    }

    protected boolean savePSConfig() {
        // Returning true makes onPause save the current configuration.
        return false;
    }

    public PSConfigFloatingMenu getConfigFloatingMenu() {
        return mReaderManager.getConfigManager().getReaderFloatingMenu();
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }

    public void readerLoadFailure(ContentException e) {
        try {
            // A null exception is replaced with an UNKNOWN one; the load listener receives it when
            // set, otherwise it is reported globally.
            ContentException toBroadcast = e != null ? e : new ContentException(ContentException.Reason.UNKNOWN, TAG);
            if (mLoadListener != null)
                mLoadListener.failed(toBroadcast);
            else
                ReaderManager.reportError(toBroadcast);
        } catch (Exception ex) {
            // If notifying fails, both the original and the new failure are passed on.
            if (mLoadListener != null) {
                mLoadListener.failed(e);
                mLoadListener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG, ex));
            } else {
                if (e != null) {
                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    ce.setInternalException(e);
                    ReaderManager.reportError(ce);
                }
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(ex);
                ReaderManager.reportError(ce);
            }
        }
    }

    public void readerLoadFailure() {
        try {
            readerLoadFailure(null);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public int getVisibility() {
        try {
            View v = getView();
            if (v != null)
                return v.getVisibility();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        // GONE is returned when there is no view, so loadContent makes a newly created view
        // visible.
        return View.GONE;
    }

    @Override
    public void setVisibility(int visibility) {
        try {
            View v = getView();
            if (v != null)
                v.setVisibility(visibility);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public void applyFlagSecure(boolean flagSecure) {
        try {
            Window window = getActivity().getWindow();
            WindowManager windowManager = getActivity().getWindowManager();
            // The early returns below skip all work when the flag already matches the requested
            // state.
            int winFlags = window.getAttributes().flags;
            // Requesting the flag when it is already set, or clearing it when already clear,
            // returns with no change.
            if (flagSecure && (winFlags & WindowManager.LayoutParams.FLAG_SECURE) != 0)
                return;
            else if (!flagSecure && (winFlags & WindowManager.LayoutParams.FLAG_SECURE) == 0)
                return;
            boolean windowDetached = false;
            if (flagSecure) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                windowDetached = true;
            }
            // After adding FLAG_SECURE, an attached decor view is removed and added again with the
            // window's current attributes, which now include the flag.
            if (windowDetached && ViewCompat.isAttachedToWindow(window.getDecorView())) {
                windowManager.removeViewImmediate(window.getDecorView());
                windowManager.addView(window.getDecorView(), window.getAttributes());
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void setBackgroundColorValue(String colorValue) {
        try {
            // Color.parseColor throws IllegalArgumentException for an unparsable string; it is
            // caught and reported, and mBgColor keeps its value.
            int color = Color.parseColor(colorValue);
            setBackgroundColorValue(color);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void setBackgroundColorValue(int bgColor) {
        // Only stores the color; setupViews applies it to the pager when the view is created.
        mBgColor = bgColor;
    }

    public void setBackgroundColor(int color) {
        try {
            if (mViewPager != null)
                mViewPager.setBackgroundColor(color);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public String getPageType() {
        return mPageType;
    }

    @Override
    public void setPageType(String mPageType) {
        this.mPageType = mPageType;
    }

    @Override
    public ContentOptions getContentOptions() {
        return mContentOptions;
    }

    @Override
    public void setContentOptions(ContentOptions mContentOptions) {
        this.mContentOptions = mContentOptions;
    }

    @Override
    public int getPreviousPageIndex() {
        return mPreviousPageIndex;
    }

    @Override
    public BaseReaderPage getReaderPage(int pageIndex) {
        try {
            if (mPageGroups != null) {
                int position = 0;
                // In dual-page mode the page position within the group is pageIndex % 2, so odd
                // indexes take position 1; otherwise position 0 is used.
                if (shouldBeDualPageSpread()) {
                    position = pageIndex % 2;
                }
                return mPageGroups.get(pageIndex).getPage(position);
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    public ReaderPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void goToDirection(int direction) {
        try {
            // Relative move from the current index; goToIndex checks the bounds, so stepping past
            // the end does not move the pager.
            goToIndex(mCurrentPageIndex + direction);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void goToEndPage() {
        try {
            if (mViewPager != null) {
                // The last pager item is the adapter count minus one.
                goToIndex(getPagesAdapter().getCount() - 1);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void goToNextPage() {
        try {
            goToDirection(1);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void goToPage(int pageNum) {
        try {
            // Non-positive numbers are ignored; when not resumed, the number is kept as the
            // post-load jump for the next load instead of moving now.
            if (mViewPager != null && pageNum > 0) {
                if(usableAndResumed()) {
                    goToIndex(mPageGroups.getIndexForPnum(pageNum));
                }else{
                    setPostLoadPageJumpNum(pageNum);
                }
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * @param pageIndex The pageIndex to change mViewPager to
     */
    @Override
    public void goToIndex(int pageIndex) {
        try {
            // Moves the pager when resumed and the index is within the adapter's count; otherwise
            // the page number at that index is saved as the post-load jump, so the move happens
            // after the next load.
            if (mPageGroups != null) {
                boolean savePgNum = true;
                if (pageIndex > -1) {
                    boolean isReady = usableAndResumed();
                    if (isReady && mViewPager != null && mPagesAdapter != null && mPagesAdapter.getCount() > pageIndex) {
                        mViewPager.setCurrentItem(pageIndex);
                        savePgNum = false;
                    }
                }
                if (savePgNum) {
                    setPostLoadPageJumpNum(mPageGroups.getPageByIndex(pageIndex).getPageNum());
                }
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Sets the value to be used in the next page change
     *
     * @param pageNum Page num to use in page change
     */
    @Override
    public void setPostLoadPageJumpNum(int pageNum) {
        // Negative values are ignored, so -1 cannot be stored here; clearPostLoadPageJumpNum is
        // the way to clear a pending jump.
        if (pageNum >= 0) {
            try {
                mPostLoadPageJumpNum = pageNum;
                ReaderPreferences.addInternalPref(getPostLoadPageJumpNumKey(), pageNum);
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }

    /**
     * Finds the page number to go to after we rebuild our tear pages and possibly wipe out the current one
     * Stores and retrieves the page num from preferences
     *
     * @return The page number to jum to after this content's load is complete
     */
    @Override
    public int getPostLoadPageJumpNum() {
        try {
            // The preference value takes priority and the field is the fallback; reading clears
            // both, so with a stored 7 the first call returns 7 and an immediate second call
            // returns -1.
            int pageNum = ReaderPreferences.getInternalPrefs().getInt(getPostLoadPageJumpNumKey(), mPostLoadPageJumpNum);
            clearPostLoadPageJumpNum();
            return pageNum;
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return -1;
    }

    /**
     * Clears both local and preference settings for the post load page jump pageNum
     */
    public void clearPostLoadPageJumpNum() {
        try {
            mPostLoadPageJumpNum = -1;
            ReaderPreferences.removeInternalPref(getPostLoadPageJumpNumKey());
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Create a unique key preference value for this fragment's content
     */
    protected String getPostLoadPageJumpNumKey() {
        // Needs a current collection; keying by edition guid keeps each edition's saved page
        // separate.
        return mPageCollection.getEditionGuid() + "_savedPageRef";
    }

    @Override
    public String getPageNumberLabel() {
        return getPageNumberLabel(mCurrentPageIndex);
    }

    protected BaseContent findContentByPageId(String pageId) {
        try {
            // Returns the first page with the id across all groups, or null for an empty id or no
            // match.
            if (!TextUtils.isEmpty(pageId)) {
                for (PageGroup pageGroup : mPageGroups) {
                    BaseReaderPage page = pageGroup.getPageById(pageId);
                    if (page != null)
                        return page;
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return null;
    }

    protected BaseReaderPage findContentByPnum(int pageNum) {
        try {
            // A non-positive number means the current page, when there is one; otherwise every
            // group is searched for the page number.
            if (pageNum <= 0 && mCurrentPage != null)
                return mCurrentPage;
            for (PageGroup pageGroup : mPageGroups) {
                BaseReaderPage page = pageGroup.getPageByPnum(pageNum);
                if (page != null) {
                    return page;
                }
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    public String getPageNumberLabel(int position) {
        try {
            if (usable()) {
                String pageNumber = getPageNumberString(position);
                // Fills the {PAGENUM} and {TOTALNUM} placeholders of the label resource; a spread
                // of pages 4 and 5 in a 20-page collection gives "4 & 5" and "20".
                return getResources().getString(R.string.reader_format_pagenumberlabel).replace("{PAGENUM}", pageNumber).replace("{TOTALNUM}", Integer.toString(getPageCount()));
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return "";
    }

    @Override
    public String getPageNumberString(int position) {
        // Null when the fragment is not usable, empty when there are no groups.
        String result = null;
        try {
            if (usable()) {
                result = "";
                if (mPageGroups != null) {
                    PageGroup group = mPageGroups.get(position);
                    BaseReaderPage page = group.getPage();
                    if (page != null)
                        result = Integer.toString(page.getPageNum());
                    // A two-page group appends its right page number after " & ".
                    if (group.isDualPage())
                        result = result + " & " + group.getRight().getPageNum();
                }
            }
        } catch (Exception e) {
            readerLoadFailure(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return result;
    }
}
