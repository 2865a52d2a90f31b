/*
 * Shows a horizontal carousel of page images with an optional strip of section tabs, and returns
 * the page the user taps to the calling activity. The caller's intent supplies page ids, a start
 * page and section data. setupArguments loads the pages from the database asynchronously, and the
 * delivery callback calls loadContent, which builds the carousel items and tabs on the UI thread.
 * Scrolling the carousel updates the title and selects the matching tab, while tapping a tab
 * scrolls the carousel. The allowOnTabSelected flag stops a tab selected by code from scrolling
 * the carousel back. Reader actions are received through the action manager and are enabled only
 * while the screen is resumed.
 */
package com.sollario.psreadersdk.activity.pagebrowser;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.activity.CustomToolbarActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.OnClickedIndexListener;
import com.sollario.reader_sdk.component.listener.OnMainImageChangedListener;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PageBrowserPage;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.widget.ImageCarouselView;

import java.util.ArrayList;
import java.util.List;

public class PSPageBrowserActivity extends CustomToolbarActivity implements IActionListener {

    /**
     * Passed as the source to every ContentException built here and used as the log tag.
     */
    private static final String TAG = "PS_" + "PSPageBrowserActivity";

    private ImageCarouselView mImageCarouselView;
    private TabLayout mSectionTabs;
    private TextView mTitle;

    /**
     * Pages in carousel order, so list index i is carousel position i; null until the database
     * delivery arrives.
     */
    private List<BaseReaderPage> mPages;
    private List<ReaderSection> mSections;
    /**
     * Maps a page number to the mSections index of the most recent section started at or before
     * that page; pages before the first section start have no entry.
     */
    private SparseIntArray mTabs;

    /**
     * Cleared by updateTabs just before a tab is selected by code, so onTabSelected skips its
     * scroll; onTabSelected sets it back to true afterwards.
     */
    private volatile boolean allowOnTabSelected = true;

    /**
     * One-based page number to open on; stays -1 until setupArguments reads the intent.
     */
    private int mStartPage = -1;

    @Override
    public int getLayout() {
        return R.layout.activity_pagebrowser;
    }

    @Override
    public void setupComponents() {
        super.setupComponents();

        // Registered once here; onResume and onPause switch delivery on and off, and onDestroy
        // unregisters.
        mReaderManager.getActionManager().addObserver(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setupArguments() {
        super.setupArguments();

        try {
            final Intent intent = getIntent();

            if (intent != null) {
                // Falls back to page 1 when the extra is absent.
                mStartPage = intent.getIntExtra("pageBrowserStartPage", 1);

                final ArrayList<String> pageIds = intent.getStringArrayListExtra("pageBrowserPages");
                // With no page ids nothing is requested, loadContent is never called from here,
                // and the carousel stays empty.
                if (pageIds != null && pageIds.size() > 0) {
                    mReaderManager.getContentManager().getPageListFromDb(pageIds, new ContentOptions(), new IContentManager.IContentListListener<List<? extends BaseReaderPage>>() {
                        @Override
                        public void deliverContent(List<? extends BaseReaderPage> listToDeliver) {
                            try {
                                // The delivered list is used as is; its order defines the carousel
                                // positions.
                                mPages = (List<BaseReaderPage>) listToDeliver;

                                final ArrayList<ReaderSection> sections = intent.getParcelableArrayListExtra("pageBrowserSections");
                                // Sections are kept only when the list is non-empty and the tab
                                // view has already been found; otherwise mSections stays null and
                                // loadContent adds no tabs.
                                if (sections != null && sections.size() > 0 && mSectionTabs != null) {
                                    mSections = sections;
                                }

                                // Runs only after the pages have arrived, because loadContent
                                // builds its items from mPages.
                                loadContent();
                            } catch (Exception ex) {
                                ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                cex.setInternalException(ex);
                                ReaderManager.reportError(cex);
                            }
                        }

                        @Override
                        public void failed(ContentException cex) {
                            // Database failures go to the inherited onContentException handler
                            // instead of reportError.
                            onContentException(cex);
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cex.setInternalException(ex);
            ReaderManager.reportError(cex);
        }
    }

    @Override
    protected PSConfigNavigationBar getConfigNavBar() {
        // Header, footer and settings all come from the page-browser section of the reader config.
        return getConfig().getPageBrowser().getHeader();
    }

    @Override
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        return getConfig().getPageBrowser().getFooter();
    }

    @Override
    protected PSConfigGenericViewSettings getConfigSettings() {
        return getConfig().getPageBrowser().getSettings();
    }

    @Override
    public void setupViews() {
        super.setupViews();

        try {
            mTabs = new SparseIntArray();

            mSectionTabs = findViewById(R.id.pagebrowser_sections);

            final OnClickedIndexListener clickListener = new OnClickedIndexListener() {
                @Override
                public void onClick(View view, int adapterPosition) {
                    try {
                        final Intent intent = new Intent();
                        // The carousel position is zero-based and the result is one-based, so
                        // tapping position 0 returns page 1.
                        intent.putExtra("pageBrowserSelectedPage", adapterPosition + 1);

                        // The selected page goes back to the caller, and the activity closes right
                        // after.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } catch (Exception ex) {
                        ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        cex.setInternalException(ex);
                        ReaderManager.reportError(cex);
                    }
                }
            };

            mImageCarouselView = findViewById(R.id.pagebrowser_imageCarousel);
            mImageCarouselView.setImageClickListener(clickListener);

            // A position of -1 is ignored. The title follows every change, but the tabs are
            // updated only when the scroll flag is true.
            final OnMainImageChangedListener listener = (position, scroll) -> { // position = items position
                if (position > -1) {
                    try {
                        final BaseReaderPage page = getPageForPosition(position);
                        if (page != null) {
                            updateTitle(buildTitle(page));
                            if (scroll) {
                                updateTabs(page);
                            }
                        }
                    } catch (Exception ex) {
                        ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        cex.setInternalException(ex);
                        ReaderManager.reportError(cex);
                    }
                }
            };

            mImageCarouselView.setOnMainImageChangedListener(listener);

            mSectionTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        // False only right after updateTabs selected this tab by code; in that
                        // case the carousel is already at the right page.
                        if (allowOnTabSelected) {
                            int tabIdx = tab.getPosition();
                            ReaderSection section = mSections.get(tabIdx);
                            if (section != null) {
                                // A section starting on page 5 scrolls the carousel to position 4.
                                int page = section.startPage - 1; // required zero based for image carousel
                                mImageCarouselView.scrollToPosition(page);
                            }
                        }

                        // Reset on every selection so the next tap by the user scrolls the
                        // carousel again.
                        allowOnTabSelected = true;
                    } catch (Exception ex) {
                        ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        cex.setInternalException(ex);
                        ReaderManager.reportError(cex);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            mTitle = findViewById(R.id.pagebrowser_title);
        } catch (Exception ex) {
            ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cex.setInternalException(ex);
            ReaderManager.reportError(cex);
        }
    }

    @Override
    public void loadContent() {
        super.loadContent();

        try {
            PSThreadManager.getInstance().submitOnUiThread(() -> {
                try {
                    if (mPages != null) {
                        final int pagesSize = mPages.size();

                        // One carousel item is built per loaded page, in the same order as mPages.
                        final List<PageBrowserPage> pages = new ArrayList<>(pagesSize);

                        final int sectionsSize = ((mSections != null) ? mSections.size() : 0);
                        BaseReaderPage startPage = null;
                        int sectionIdx = -1;

                        for (int idx = 0; idx < pagesSize; idx++) {
                            final BaseReaderPage page = mPages.get(idx);
                            final PageBrowserPage pageBrowserPage = new PageBrowserPage();

                            // The start page is matched by page number, not by list position.
                            if (page.getPageNum() == mStartPage) {
                                startPage = page;
                            }

                            // The image URL comes from the endpoint manager, built from the page's
                            // id and its encryption flag.
                            pageBrowserPage.url = mReaderManager.getEndpointManager().getPageJpgEndpoint(page.getIosPid(), page.isEncrypted()).toString();

                            pages.add(pageBrowserPage);

                            // check if any sections match the current page
                            for (int discardingIdx = 0; discardingIdx < sectionsSize; discardingIdx++) {
                                final ReaderSection section = mSections.get(discardingIdx);
                                // Only the first section whose start page equals this page number
                                // adds a tab; the break stops a second section on the same page
                                // from adding one.
                                if (section.startPage == page.getPageNum()) {
                                    sectionIdx = discardingIdx;
                                    mSectionTabs.addTab(mSectionTabs.newTab().setText(section.name));
                                    break;
                                }
                            }

                            // sectionIdx carries over between iterations. With sections starting
                            // on pages 1 and 5, pages 1–4 map to index 0 and pages 5 onward map to
                            // index 1.
                            if (sectionIdx > -1) {
                                mTabs.put(page.getPageNum(), sectionIdx);
                            }
                        }

                        // The items must be set before scrolling, so the target position exists.
                        mImageCarouselView.setItems(pages);

                        // The start page number is turned into a position by subtracting one; for
                        // example, page 3 scrolls to position 2. The default of -1 skips
                        // scrolling.
                        if (mStartPage > 0) {
                            if (mImageCarouselView != null) {
                                mImageCarouselView.scrollToPosition(mStartPage - 1);
                            }
                        }

                        if (startPage != null) {
                            final BaseReaderPage finalizedStartPage = startPage;

                            // Submitted as a separate UI-thread task that runs after the task that
                            // added the tabs.
                            PSThreadManager.getInstance().submitOnUiThread(() -> {
                                try {
                                    final TabLayout.Tab tab = findTabForPage(finalizedStartPage);

                                    // The first child of the TabLayout is the strip that holds one
                                    // view per tab, so the tab position indexes its children.
                                    final ViewGroup mTabStrip = (ViewGroup) mSectionTabs.getChildAt(0);

                                    final View tabView = mTabStrip.getChildAt(tab.getPosition());

                                    int scrollPosition = tabView.getLeft();

                                    // In right-to-left layouts the strip is scrolled to the tab's
                                    // right edge instead of its left edge.
                                    if (mReaderManager.getConfigManager().isRightToLeft()) {
                                        scrollPosition = tabView.getRight();
                                    }

                                    mSectionTabs.scrollTo(scrollPosition, 0);

                                } catch (Exception ex) {
                                    ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    cex.setInternalException(ex);
                                    ReaderManager.reportError(cex);
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    cex.setInternalException(ex);
                    ReaderManager.reportError(cex);
                }
            });
        } catch (Exception ex) {
            ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cex.setInternalException(ex);
            ReaderManager.reportError(cex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Actions are delivered only while the activity is in the foreground.
        mReaderManager.getActionManager().enableObserver(this);
    }

    @Override
    protected void onPause() {
        // Delivery is disabled before the base pause runs.
        mReaderManager.getActionManager().disableObserver(this);

        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Unregisters the observer that setupComponents added.
        mReaderManager.getActionManager().removeObserver(this);

        super.onDestroy();
    }

    @Override
    public boolean handleAction(Action action) {

        // A null action and any exception both end in returning false.
        if (action != null) {
            try {
                Action.ActionName name = action.getName();
                action.getParams();

                // Only NOT_SUPPORTED and CLOSE_VIEW are handled and return true; every other name
                // falls through to false.
                switch (name) {
                    case NOT_SUPPORTED:
                        mReaderManager.getActionManager().handleNotSupported(this, action);
                        return true;
                    case CLOSE_VIEW: {
                        // Closes through the back-press path, so no page result is set here.
                        onBackPressed();
                        Log.d(TAG, "Action: " + name);
                        return true;
                    }
                    default:
                }
            } catch (Exception ex) {
                ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                cex.setInternalException(ex);
                ReaderManager.reportError(cex);
            }
        }

        return false;
    }

    protected void updateTabs(BaseReaderPage page) {
        try {
            final TabLayout.Tab tab = findTabForPage(page);
            // When the tab is already selected the flag is left untouched, because no selection
            // callback follows.
            if (tab != null && !tab.isSelected()) {
                // Cleared before select() because TabLayout calls onTabSelected synchronously from
                // select().
                allowOnTabSelected = false;

                tab.select();
            }
        } catch (Exception ex) {
            ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cex.setInternalException(ex);
            ReaderManager.reportError(cex);
        }
    }

    /**
     * Returns null when the page list is missing or empty. An out-of-range position is caught and
     * reported, and also gives null.
     */
    protected BaseReaderPage getPageForPosition(int position) {
        try {
            if (mPages != null && mPages.size() > 0) {
                return mPages.get(position);
            }
        } catch (Exception ex) {
            ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cex.setInternalException(ex);
            ReaderManager.reportError(cex);
        }
        return null;
    }

    private TabLayout.Tab findTabForPage(BaseReaderPage page) {
        TabLayout.Tab tab = null;

        try {
            if (page != null && mTabs != null) {
                // The default of -1 marks a page that no section covers, so no tab is returned.
                int tabIdx = mTabs.get(page.getPageNum(), -1);
                if (tabIdx > -1) {
                    tab = mSectionTabs.getTabAt(tabIdx);
                }
            }
        } catch (Exception ex) {
            ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cex.setInternalException(ex);
            ReaderManager.reportError(cex);
        }

        return tab;
    }

    private void updateTitle(String title) {
        try {
            if (mTitle != null) {
                mTitle.setText(title);
            }
        } catch (Exception ex) {
            ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cex.setInternalException(ex);
            ReaderManager.reportError(cex);
        }
    }

    private String buildTitle(BaseReaderPage page) {
        // The title uses the page number, so page 12 shows as "Page 12".
        return "Page " + page.getPageNum();
    }

}
