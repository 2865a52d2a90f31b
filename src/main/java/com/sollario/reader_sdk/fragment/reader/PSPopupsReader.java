/*
 * Shows an edition in a reader that lays popup articles over its pages, can block touches on the
 * pager, and turns clicks on PDF links into overlay actions. When the edition is observed in
 * "normal" page mode, it fetches the popup list through the content manager. It stores the
 * returned articles on the shared page collection and asks each live page fragment to reload its
 * overlays. If the pages adapter does not exist yet, a flag holds that refresh back until
 * updateAdapter runs. setupComponents starts the PDF library and installs a link callback that
 * reads JSON payloads from URI actions, and openPopupsList gives the reader manager an edition
 * whose page groups are its articles.
 */
package com.sollario.reader_sdk.fragment.reader;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.fragment.page.edition.EditionPageFragment;
import com.sollario.reader_sdk.fragment.pagebrowser.PSPageBrowserFragment;
import com.sollario.reader_sdk.util.Consts;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFNet;
import com.pdftron.pdf.utils.ActionUtils;
import com.pdftron.sdf.Obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PSPopupsReader extends PSReader<ReaderEdition> {
    private static final String TAG = "PS_PSPopupsReader";
    /**
     * Optional view from the layout; it stays null when the layout has no touch blocker, and every
     * method that uses it checks for null first.
     */
    private View mPagerBlocker;
    /**
     * Cleared in onDestroy so that a later setupComponents call neither starts the PDF library nor
     * installs the link callback.
     */
    private boolean mRequirePDFTron = true;
    /**
     * Set when a refresh is asked for before mPagesAdapter exists; updateAdapter reads it and runs
     * the deferred refresh.
     */
    private boolean mRequestOverlayRefresh;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        try {
            mPagerBlocker = v.findViewById(R.id.readerPager_touchBlocker);
            if (mPagerBlocker != null) {
                // A tap on the blocker acts as a back press, so while the blocker is shown a tap
                // closes the current screen instead of reaching the pages.
                mPagerBlocker.setOnClickListener(view -> getActivity().onBackPressed());
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }//end onViewCreated

    @Override
    public void onDestroy() {
        // Cleared before the base teardown so that any setupComponents call reached from there
        // skips the PDF setup.
        mRequirePDFTron = false;
        super.onDestroy();
    }//end onDestroy

    @Override
    public void onCollectionObserved(ReaderEdition edition) {
        try {
            // Readers opened with any other page type, such as the "popup" type set below and in
            // openPopupsList, skip this fetch. A null mPageType throws here, the error is
            // reported, and the base call still runs.
            if (mPageType.equalsIgnoreCase("normal")) {
                //Fetch this editions articles
                ContentOptions options = new ContentOptions(mContentOptions);
                options.pageType = "popup";
                // The request uses this reader's options with the page type switched to popup and
                // the collection's popup list URL as the extra URL.
                String popupUrl = mPageCollection.getPopupListUrl();
                options.additionalUrl = popupUrl;
                mReaderManager.getContentManager().getEdition(edition.getId(), options,
                        new IContentManager.IContentListener<PageCollection>() {
                            @Override
                            public void deliverContent(PageCollection content) {
                                try {
                                    //Update current page collection with new articles
                                    if (content instanceof ReaderEdition && mPageCollection != null) {
                                        mPageCollection.setArticles(((ReaderEdition) content).getArticles());

                                        //Refresh overlays so they show on current page
                                        refreshOverlays();
                                    }
                                } catch (Exception e) {
                                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentException.setInternalException(e);
                                    ReaderManager.reportError(contentException);
                                }
                            }

                            @Override
                            public void failed(ContentException exception) {
                                // A failure is only logged, so the collection keeps its earlier
                                // articles and the overlays are not refreshed.
                                Log.e(TAG, "Article Download Failure: " + exception);
                            }
                        });
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        // Runs after the request is started, and also after a failure to build it, so the base
        // handling of the edition always takes place.
        super.onCollectionObserved(edition);
    }//end onCollectionObserved

    public void refreshOverlays() {
        try {
            if (mPagesAdapter != null) {
                //Refresh all pages overlays
                mRequestOverlayRefresh = false;
                // Only fragments the adapter currently holds are visited; fragments of other types
                // in that array are skipped.
                SparseArray<Fragment> fragments = mPagesAdapter.getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.valueAt(i);
                    if (fragment instanceof EditionPageFragment) {
                        ((EditionPageFragment) fragment).loadOverlays();
                    }
                }
            } else {
                //Flag to refresh our overlays once the adapter is built
                mRequestOverlayRefresh = true;
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }//end refreshOverlays

    @Override
    public boolean handleAction(Action action) {
        if (action == null) {
            // A null action goes straight to the base class, without the name lookup that would
            // otherwise throw.
            return super.handleAction(action);
        }
        try {
            Action.ActionName actionName = action.getName();
            HashMap<Action.ActionParam, Object> params = action.getParams();
            boolean hasParams = params != null;

            // BLOCK_READER_TOUCH is always consumed here and returns true, even when FLAG is
            // missing or is not a Boolean. For example, FLAG true shows the blocker, FLAG false
            // hides it, and FLAG "true" as a string changes nothing. Every other name, and any
            // exception, falls through to the base class.
            switch (actionName) {
                case BLOCK_READER_TOUCH:
                    if (hasParams) {
                        Object valObj = params.get(Action.ActionParam.FLAG);
                        if (valObj instanceof Boolean) {
                            boolean val = (boolean) valObj;
                            if (val) {
                                showPageBlocker();
                            } else {
                                hidePageBlocker();
                            }
                        }
                    }
                    return true;
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return super.handleAction(action);
    }//end handleAction

    @Override
    public void openPopupsList(BaseReaderPage overlay) {
        try {
            //Check if Activity still in valid state
            if (usable()) {
                //Prepare additional options
                ContentOptions options = new ContentOptions();
                // The new options describe the tapped overlay by its id, page number and the popup
                // page type, so the new reader can open at that article.
                options.pageId = overlay.getId();
                options.pageNum = overlay.getPageNum();
                options.pageType = "popup";
                options.activityClass = mReaderManager.getClassManager().getPopupClass();
                options.fragmentClass = mReaderManager.getClassManager().getPopupsClass();
                options.wasLoadedFromReader = true;

                //Create new Edition Object to use in popup (needs page groups assigned for popups)
                AppCompatActivity activity = null;
                // The host activity is passed to loadReader only when no popup activity class is
                // configured; otherwise it stays null.
                if (options.activityClass == null) {
                    activity = ((AppCompatActivity) getActivity());
                }
                // The layout id is carried over only when this reader was itself started with an
                // activity class.
                if (mContentOptions != null && mContentOptions.activityClass != null) {
                    options.layoutId = mContentOptions.layoutId;
                }
                ReaderEdition popupEdition = new ReaderEdition(mPageCollection);
                // Articles become the page groups, so the popup reader pages through the same list
                // that getPopups returns.
                popupEdition.setPageGroups(popupEdition.getArticles());

                //Load reader activity with values
                mReaderManager.loadReader(getActivity(), activity, getPopupFragmentManager(), popupEdition, options, mLoadListener);
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    protected PageGroups getPopups() {
        //Return page collections list of articles
        return getPageCollection().getArticles();
    }//end getPopups

    public void showPageBlocker() {
        try {
            if (mPagerBlocker != null) {
                mPagerBlocker.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }//end showPageBlocker

    public void hidePageBlocker() {
        try {
            if (mPagerBlocker != null) {
                // GONE takes the blocker out of the layout, so touches reach the pager again.
                mPagerBlocker.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }//end hidePageBlocker

    @Override
    public void loadContent(boolean afterOrientationChange) {
        try {
            // Without content the base load is skipped and the listener gets INVALID_EDITION. If
            // there is no listener, nothing is reported at all.
            if (hasContent()) {
                super.loadContent(afterOrientationChange);
            } else {
                if (mLoadListener != null) {
                    mLoadListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }//end loadContent

    @Override
    public void setupComponents() {
        super.setupComponents();
        try {
            // This check is case-sensitive, while onCollectionObserved compares the page type
            // ignoring case.
            if (mRequirePDFTron && "normal".equals(mPageType)) {
                //Ensure pdftron is initialised
                if (!PDFNet.hasBeenInitialized()) {
                    try {
                        PDFNet.initialize(mReaderManager.getApplicationContext(), R.raw.pdfnet, "YOUR_PDFTRON_LICENSE_KEY");
                    } catch (PDFNetException e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }

                //Add pdf touch listener (use this to get the links clicked)
                ActionUtils.ActionInterceptCallback actionInterceptCallback = (actionParameter, pdfViewCtrl) -> {
                    // This guard ignores clicks while an earlier one is in progress; the flag is
                    // set here and cleared later by mResetActionInProgressRunnable.
                    if (!mActionInProgress) {
                        mActionInProgress = true;
                        try {
                            final com.pdftron.pdf.Action action = actionParameter.getAction();
                            //URI action type
                            if (action.getType() == 5) {
                                // The link text comes from the "URI" entry of the action's
                                // dictionary; an action without that entry is consumed and does
                                // nothing.
                                Obj uriObject = action.getSDFObj().findObj("URI");
                                if (uriObject != null) {
                                    String payloadLink = uriObject.getAsPDFText();

                                    if (!TextUtils.isEmpty(payloadLink)) {
                                        //Encoded urls can have extra characters we need to strip
                                        if (payloadLink.startsWith("http://{")) {
                                            payloadLink = payloadLink.replaceFirst("http://", "");
                                        }

                                        //Confirm link is in our JSON Structure, then parse
                                        if (payloadLink.startsWith("{")) {
                                            final MediaObject media = MediaObject.fromString(payloadLink);
                                            // A payload that MediaObject cannot parse returns null
                                            // and is ignored.
                                            if (null != media) {
                                                handleOverlayClicked(media);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentException.setInternalException(e);
                            ReaderManager.reportError(contentException);
                        }
                    }
                    //Reset the clicked flag after a delay
                    mHandler.postDelayed(mResetActionInProgressRunnable, Consts.ACTION_DELAY);
                    //Stop the pdftron action being called
                    return true;
                };
                // The callback is registered on the shared ActionUtils instance from
                // getInstance(), not on a single view.
                ActionUtils.getInstance().setActionInterceptCallback(actionInterceptCallback);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }//end setupComponents

    @Override
    protected boolean savePSConfig() {
        // Returns true unconditionally, whatever the base class would decide.
        return true;
    }//end savePSConfig

    @Override
    public void addDefaultParams(Action action) {
        super.addDefaultParams(action);
        try {
            if (mPageCollection != null) {
                // The publication name is added after the base defaults, and only when a
                // collection is loaded.
                action.addParam(Action.ActionParam.PUBLICATION_NAME, mPageCollection.getPublicationName());
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }//end addDefaultParams

    @Override
    public void updateAdapter() {
        super.updateAdapter();
        try {
            //Check for overlay refresh flag to update view
            if (mRequestOverlayRefresh) {
                // This runs a refresh that was asked for before the adapter existed, now that the
                // page fragments can be reached.
                refreshOverlays();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }//end updateAdapter

    @Override
    public void showPageBrowser(int layoutId) {
        try {
            PageGroups pageGroups = getPageGroups();
            // With no page groups the browser is not shown and no visibility action is sent.
            if (pageGroups != null) {
                //Gather loaded page Ids to enable clickable view
                ArrayList<String> pageIds = new ArrayList<>();

                //Get sections information
                List<ReaderSection> sections = getPageCollection().getSections();

                //Check if reader is in zip mode and not web browsing
                ReaderEdition edition = getPageCollection();
                // The browser is told it is zipped only for a downloaded edition; a null edition
                // counts as not zipped.
                boolean isZipped = edition != null && edition.isDownloaded();

                // Every page of every group adds its id, and the browser uses these ids to decide
                // which thumbnails respond to clicks.
                for (BaseReaderPage page : pageGroups.getPageList()) {
                    pageIds.add(page.getId());
                }

                //Store data to pass to fragment
                Bundle data = new Bundle();
                data.putBoolean("arg_manual_load", true);
                PSPageBrowserFragment pageBrow = new PSPageBrowserFragment();
                pageBrow.setArguments(data);
                // The browser opens on the group at the reader's current page index.
                pageBrow.setCurrentPageGroup(pageGroups.get(getCurrentPageIndex()));
                pageBrow.setPageStrings(pageIds);
                pageBrow.setIsPopup(false);
                pageBrow.setIsZipped(isZipped);
                pageBrow.setEnableSkipBtns(true);
                // The sections are copied into a new ArrayList sized to the section count before
                // being handed over.
                ArrayList<ReaderSection> sectionsList = new ArrayList<>(sections.size());
                sectionsList.addAll(sections);
                pageBrow.setSections(sectionsList);

                //Build out the fragment
                FragmentManager fm = getParentFragmentManager();
                // Any fragment already in the container is removed and one back stack entry is
                // popped, so repeated calls do not pile up browsers.
                Fragment previousBrowser = fm.findFragmentById(layoutId);
                FragmentTransaction ft = fm.beginTransaction();
                if (previousBrowser != null) {
                    ft.remove(previousBrowser).commit();
                    fm.popBackStackImmediate();
                }
                // A fresh transaction is needed because the earlier one may already have been
                // committed. The browser then fades in on enter and on pop, and is added to the
                // back stack so back closes it.
                ft = fm.beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out)
                        .replace(layoutId, pageBrow)
                        .addToBackStack(null).commit();

                //Let our attached components know about our visbility change
                Action action = new Action(Action.ActionName.PAGEBROWSER_VISBILITY_CHANGED, TAG);
                // Listeners receive View.VISIBLE so they can react to the browser being shown.
                action.addParam(Action.ActionParam.VISIBILITY, View.VISIBLE);
                mReaderManager.getActionManager().notify(action);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }//end showPageBrowser
}
