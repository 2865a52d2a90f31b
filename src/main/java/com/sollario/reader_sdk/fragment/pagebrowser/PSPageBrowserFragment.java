package com.sollario.reader_sdk.fragment.pagebrowser;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.IEndpointManager;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.listener.OnClickedIndexListener;
import com.sollario.reader_sdk.component.listener.OnMainImageChangedListener;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericView;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PageBrowserPage;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.fragment.BaseContentFragment;
import com.sollario.reader_sdk.util.PSLanguageTranslations;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.reader_sdk.widget.ImageCarouselView;
import com.sollario.utilities.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Page browser fragment: shows the pages as a thumbnail carousel, with optional section
 * tabs and jump-to-start/end buttons, and keeps its title label and selected tab in step with page
 * changes reported through the action manager.
 */
public class PSPageBrowserFragment<T extends BaseReaderPage> extends BaseContentFragment implements IPageBrowserFragment, IActionListener {

    private static final String TAG = "PS_" + "PSPageBrowserFragment";
    /**
     * Splits a display name into runs of capitals or runs of digits. For "A12" the runs are "A"
     * and "12"; only the capital runs are used as section ids.
     */
    private static final Pattern VALID_PATTERN = Pattern.compile("[A-Z]+|[0-9]+");

    private final boolean mUsePageDisplayName = ReaderManager.getInstance().getUsePageDisplayName();
    private final boolean mUseSectionPageNumbering = ReaderManager.getInstance().getUseSectionPageNumbering();
    /**
     * Number of positions from either end at which the matching jump button is hidden. With 2 and
     * 20 pages, the start button is hidden at positions 0 and 1 and the end button at positions 18
     * and 19.
     */
    public static int JUMP_TO_EDGE_PAGE_LIMIT = 2;

    private ArrayList<String> mPageStrings;
    private boolean mEnableSkipBtns = true;
    public TextView mCloseBtn;
    public TextView mTitleTV;
    public TextView mJumpToStartBtn;
    public TextView mJumpToEndBtn;
    private ImageView mJumpToStartIv;
    private ImageView mJumpToEndIv;
    public ImageCarouselView mImageCarouselView;
    private TabLayout mSectionTabs;

    private View mDivider1;
    private View mDivider2;

    private PSConfigGenericView mConfig;
    private List<BaseReaderPage> mPages;
    private PageGroup mCurrentPageGroup;
    private List<ReaderSection> mSections;
    private HashMap<String, ArrayList<BaseReaderPage>> mNamedSections;

    private boolean mIsPopup = false;
    private boolean mIsZipped = false;
    private boolean allowOnTabSelected = true;
    /**
     * Page number, not a list index. It stays -1 when no current page group was set, and
     * loadContent then neither scrolls nor looks up a found page.
     */
    private int mStartPage = -1;

    // Section tab indexes, indexed by page numbers
    private SparseIntArray mTabs;

    /**
     * Set once the label has been refreshed for a SECTION_SELECTED action, so later ones leave the
     * label alone until setupArguments clears it.
     */
    private boolean skipUpdateLabel = false;

    /**
     * Reacts to reader actions. Returns true for the three names handled here even when their
     * params are missing; any exception is reported and false is returned.
     */
    @Override
    public boolean handleAction(Action action) {

        boolean handled = false;

        if (action != null) {
            try {
                Action.ActionName name = action.getName();
                HashMap<Action.ActionParam, Object> mActionParams = action.getParams();
                boolean mHasParams = mActionParams != null;
                Object aValue;
                switch (name) {
                    case ORIENTATION_CHANGED:
                        if (mHasParams) {
                            aValue = mActionParams.get(Action.ActionParam.ORIENTATION);

                            if (aValue instanceof Integer) {
                                onOrientationChanged((Integer) aValue);
                            }
                        }
                        handled = true;
                        Log.d(TAG, "Action: " + name);
                        break;
                    case PAGE_CHANGED:
                        if (mHasParams) {
                            aValue = mActionParams.get(Action.ActionParam.PAGE_NUM);

                            if (aValue instanceof Integer) {
                                int mPageNum = (int) aValue;
                                // Matches by page number rather than by index, because the
                                // carousel position is the index in mPages and the two can differ.
                                for (BaseReaderPage base : mPages) {
                                    if (base.getPageNum() == mPageNum) {
                                        // indexOf finds the first equal element, which is this one
                                        // unless the list holds duplicates.
                                        int position = mPages.indexOf(base);
                                        if (position != -1) {
                                            updatePageNumber(getPageLabel(base, mPages.size()));
                                            mImageCarouselView.setCurrentPage(position);

                                            mImageCarouselView.scrollToSelectedChild(position, true);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        handled = true;
                        break;
                    case SECTION_SELECTED:
                        // This relabels from the page group set at creation, not from the
                        // section's start page, and only the first time after setupArguments.
                        if (!skipUpdateLabel && mPages != null) {
                            if (mCurrentPageGroup != null && mCurrentPageGroup.getPage() != null) {
                                int count = mPages.size();
                                updatePageNumber(getPageLabel(mCurrentPageGroup.getPage(), count));
                                skipUpdateLabel = true;
                            }
                        }
                        handled = true;
                        break;
                }
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
        return handled;
    }

    /**
     * Update the page number in the views title section.
     *
     * @param text - The formatted page label, eg. 1 of 20
     */
    private void updatePageNumber(String text) {
        mTitleTV.setText(text);
    }

    /**
     * Builds the title label by filling {PAGENUM} and {TOTALNUM} into a format string. With
     * section numbering, the total is the size of the page's named section; for display name "B3"
     * in a 6-page section "B", the result is for example "Page 3 of 6".
     */
    private String getPageLabel(BaseReaderPage base, int count) {

        String result;

        String pageNum = null;
        String totalNum = null;
        // Read before the try so the final replace below always has a format string, even if
        // something inside the try throws.
        String publicationLabel = getResources().getString(R.string.reader_edition_format_pagenumberlabel);

        try {

            if (mIsPopup) {
                publicationLabel = getResources().getString(R.string.reader_article_format_pagenumberlabel);
            }

            if (mUsePageDisplayName) {
                pageNum = base.getDisplayName();
            } else {
                pageNum = Integer.toString(base.getPageNum());
            }
            totalNum = Integer.toString(count);

            // The inner test repeats this flag; only the null check on mNamedSections adds
            // anything.
            if (mUseSectionPageNumbering) {
                if (mUseSectionPageNumbering && mNamedSections != null) {
                    Matcher m = VALID_PATTERN.matcher(base.getDisplayName());
                    String id = "";
                    // Keeps the first run that is not all digits. If every run is digits, id ends
                    // as the last digit run, which is never a key, since only non-digit runs are
                    // stored, so the total stays the full page count.
                    while (m.find()) {
                        id = m.group();
                        if (!TextUtils.isDigitsOnly(id)) {
                            break;
                        }
                    }
                    ArrayList<BaseReaderPage> mSection = mNamedSections.get(id);
                    if (mSection != null) {
                        totalNum = Integer.toString(mSection.size());
                    }
                }
            }

            PSLanguageTranslations translations = PSLanguageTranslations.getInstance();
            if (translations != null) {
                if (mIsPopup) {
                    if (PSUtils.isValidString(translations.article) && PSUtils.isValidString(translations.of)) {
                        // Plain substring replacement. Any "of" or "Article" anywhere in the
                        // format string is replaced, including inside other words.
                        publicationLabel = publicationLabel.replace("Article", translations.article);
                        publicationLabel = publicationLabel.replace("of", translations.of);
                    }
                } else {
                    if (PSUtils.isValidString(translations.page) && PSUtils.isValidString(translations.of)) {
                        publicationLabel = publicationLabel.replace("Page", translations.page);
                        publicationLabel = publicationLabel.replace("of", translations.of);
                    }
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        // If an exception came before pageNum or totalNum was assigned, they are still null and
        // String.replace throws a NullPointerException here, outside the try.
        result = publicationLabel.replace("{PAGENUM}", pageNum).replace("{TOTALNUM}", totalNum);
        return result;
    }

    /**
     * Captures the start page from the page group and reads the page-browser config. The page
     * group must already be set here, or mStartPage stays -1.
     */
    @Override
    public void setupArguments(Bundle mArgs) {

        try {

            if (mCurrentPageGroup != null && mCurrentPageGroup.getPage() != null) {
                mStartPage = mCurrentPageGroup.getPage().getPageNum();
            }

            // Init config
            mConfig = mReaderManager.getConfigManager().getConfig().pageBrowser;
            // Re-arms the one-time SECTION_SELECTED label update for this showing.
            skipUpdateLabel = false;
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Binds views and wires the jump buttons. All lookups are null-checked, so layouts without
     * some of these views still work.
     */
    @Override
    public void setupViews(View mRootView) {

        try {

            mCloseBtn = mRootView.findViewById(R.id.pageBrowser_close);
            if (mCloseBtn != null) {
                if (mPrimaryFont != null) {
                    mCloseBtn.setTypeface(mPrimaryFont);
                }
            }
            mTitleTV = mRootView.findViewById(R.id.pageBrowser_title);
            if (mTitleTV != null) {
                if (mPrimaryFont != null) {
                    mTitleTV.setTypeface(mPrimaryFont);
                }
            }
            mDivider1 = mRootView.findViewById(R.id.pageBrowser_divider1);
            mSectionTabs = mRootView.findViewById(R.id.pageBrowser_sections);
            mDivider2 = mRootView.findViewById(R.id.pageBrowser_divider2);
            mImageCarouselView = mRootView.findViewById(R.id.pageBrowser_imageCarousel);
            View.OnClickListener jumpFirstPage = v -> jumpToEdge(true);

            View.OnClickListener jumpLastPage = v -> jumpToEdge(false);

            mJumpToStartBtn = mRootView.findViewById(R.id.pageBrowser_jumpToStartTv);
            if (mJumpToStartBtn != null) {
                mJumpToStartBtn.setOnClickListener(jumpFirstPage);
            }

            mJumpToEndBtn = mRootView.findViewById(R.id.pageBrowser_jumpToEndTv);
            if (mJumpToEndBtn != null) {
                mJumpToEndBtn.setOnClickListener(jumpLastPage);
            }

            mJumpToStartIv = mRootView.findViewById(R.id.pageBrowser_jumpToStartIv);
            if (mJumpToStartIv != null) {
                mJumpToStartIv.setOnClickListener(jumpFirstPage);
            }

            mJumpToEndIv = mRootView.findViewById(R.id.pageBrowser_jumpToEndIv);
            if (mJumpToEndIv != null) {
                mJumpToEndIv.setOnClickListener(jumpLastPage);
            }

            // The title text is only set when the close button exists; mTitleTV is not
            // null-checked here.
            if (mCloseBtn != null) {
                PSLanguageTranslations translations = PSLanguageTranslations.getInstance();
                if (translations != null) {
                    if (PSUtils.isValidString(translations.close)) {
                        mCloseBtn.setText(translations.close);
                    }
                    if (PSUtils.isValidString(translations.pageBrowser)) {
                        mTitleTV.setText(translations.pageBrowser);
                    }
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Registers for actions, styles the background, and wires the carousel and tab listeners.
     * mConfig must already be set by setupArguments.
     */
    @Override
    public void setupComponents() {

        try {
            mReaderManager.getActionManager().addObserver(this);

            if (mRootView != null) {

                int mBackgroundColor = mConfig.settings.backgroundColor;
                int mCornerRadius = mConfig.settings.bkgCornerRadius;
                // A radius of 0 means a plain color fill with no shaped drawable.
                if (mCornerRadius != 0) {
                    // The config radius is in dp and is turned into pixels for the current screen
                    // density.
                    int mCornerRadiusInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mCornerRadius, getResources().getDisplayMetrics());

                    // Resources may hand back a drawable whose state is shared with other users of
                    // the same resource, so the color and radii set here can affect them too.
                    GradientDrawable mBackgroundShape = (GradientDrawable) getResources().getDrawable(R.drawable.background_curved);
                    mBackgroundShape.setColor(mBackgroundColor);

                    // Flat design uses no rounding. Otherwise only the top two corners are
                    // rounded. The array holds x,y pairs for top-left, top-right, bottom-right and
                    // bottom-left.
                    if (isFlatDesign()) {
                        float radius = 0f * 4f;
                        mBackgroundShape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                    } else {
                        float radius = mCornerRadiusInPixels;
                        float flatRadius = 0f * 4f;
                        mBackgroundShape.setCornerRadii(new float[]{radius, radius, radius, radius, flatRadius, flatRadius, flatRadius, flatRadius});
                    }
                    mRootView.setBackground(mBackgroundShape);
                } else {
                    mRootView.setBackgroundColor(mBackgroundColor);
                }
            }

            if (mCloseBtn != null) {
                mCloseBtn.setOnClickListener(v -> {
                    try {
                        if (usable()) {
                            mReaderManager.getActionManager().notify(new Action(Action.ActionName.TOGGLE_PAGEBROWSER, TAG));
                        }
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }
                });
            }

            if (mImageCarouselView != null) {
                mImageCarouselView.setUsePageDisplayName(mUsePageDisplayName);
                mImageCarouselView.setShowPageNumbers(true);
                mImageCarouselView.setImageClickListener(new OnClickedIndexListener() {
                    @Override
                    public void onClick(View view, int index) {
                        try {
                            onIndexClickedListener(view, index);
                        } catch (Exception e) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }
                });


                // Runs when the carousel settles on a position. It moves the section tab to the
                // page's section and hides whichever jump button points at an edge already within
                // JUMP_TO_EDGE_PAGE_LIMIT.
                OnMainImageChangedListener mOnMainImageChanged = (position, worked) -> {

                    try {
                        if (position > -1 && worked) {
                            BaseReaderPage page = getPageForPosition(position);
                            if (page != null) {
                                updateTabs(page);
                            }
                        }
                        int jumpButtonVisibility;
                        if (mEnableSkipBtns) {
                            // Jump buttons are shown only when there are no sections; with
                            // sections they are INVISIBLE, keeping their space. A null mSections
                            // counts as having no sections.
                            if (mSections == null || mSections.size() == 0) {
                                jumpButtonVisibility = View.VISIBLE;
                            } else {
                                jumpButtonVisibility = View.INVISIBLE;
                            }
                        } else {
                            jumpButtonVisibility = View.GONE;
                        }

                        if (mJumpToStartBtn != null && mJumpToStartIv != null) {
                            int startVisibility = jumpButtonVisibility;
                            if (position < JUMP_TO_EDGE_PAGE_LIMIT) {
                                startVisibility = View.INVISIBLE;
                            }
                            mJumpToStartBtn.setVisibility(startVisibility);
                            mJumpToStartIv.setVisibility(startVisibility);
                        }
                        if (mJumpToEndBtn != null && mJumpToEndIv != null) {
                            int endVisibility = jumpButtonVisibility;
                            // With 10 pages and a limit of 2, positions above 7 (8 and 9) hide the
                            // end button.
                            if (position > mPages.size() - 1 - JUMP_TO_EDGE_PAGE_LIMIT) {
                                endVisibility = View.INVISIBLE;
                            }
                            mJumpToEndBtn.setVisibility(endVisibility);
                            mJumpToEndIv.setVisibility(endVisibility);
                        }
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }
                };
                mImageCarouselView.setPopup(mIsPopup);
                mImageCarouselView.setOnMainImageChangedListener(mOnMainImageChanged);

                ImageOptions mOptions = new ImageOptions();
                mOptions.placeholderResource = R.drawable.pagebrowser_placeholder;
                mOptions.fallbackResource = R.drawable.pagebrowser_fallback;
                mOptions.errorResource = R.drawable.pagebrowser_fallback;
                // For zipped content, images are checked for a downloaded copy first.
                mOptions.checkForDownloaded = mIsZipped;
                mOptions.placeholder = mReaderManager.getImageManager().getPlaceHolderDrawable();
                mOptions.fallback = mReaderManager.getImageManager().getFallbackDrawable();
                mOptions.error = mReaderManager.getImageManager().getErrorDrawable();
                mOptions.errorScaleType = ImageView.ScaleType.FIT_CENTER;
                mOptions.placeholderScaleType = ImageView.ScaleType.FIT_CENTER;
                mOptions.loadedScaleType = ImageView.ScaleType.MATRIX;
                mImageCarouselView.setImageOptions(mOptions);
            }

            if (mSectionTabs != null) {
                // Filled in loadContent: page number maps to tab index.
                mTabs = new SparseIntArray();
                mSectionTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        try {
                            onSectionTabSelected(tab);
                        } catch (Exception e) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        try {
                            setTabAppearance(tab, false);
                        } catch (Exception e) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        try {
                            onSectionTabSelected(tab);
                        } catch (Exception e) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }
                });
            }

            if (mTitleTV != null) {
                PSLanguageTranslations translations = PSLanguageTranslations.getInstance();
                String pageBrowserString = getResources().getString(R.string.page_browser);
                String firstString = getResources().getString(R.string.pageBrowser_jumpToStart_page);
                String lastString = getResources().getString(R.string.pageBrowser_jumpToEnd_page);
                if (translations != null) {
                    if (PSUtils.isValidString(translations.frontPage)) {
                        firstString = translations.frontPage;
                    }
                    if (PSUtils.isValidString(translations.backPage)) {
                        lastString = translations.backPage;
                    }
                }

                // Popup Strings
                if (mIsPopup) {
                    pageBrowserString = getResources().getString(R.string.article_browser);
                    firstString = getResources().getString(R.string.pageBrowser_jumpToStart_article);
                    lastString = getResources().getString(R.string.pageBrowser_jumpToEnd_article);
                    if (translations != null) {
                        if (PSUtils.isValidString(translations.firstArticle)) {
                            firstString = translations.firstArticle;
                        }
                        if (PSUtils.isValidString(translations.lastArticle)) {
                            lastString = translations.lastArticle;
                        }
                    }
                }

                // The jump buttons are only reached through mTitleTV's null check; a missing
                // button throws and is reported, ending setupComponents.
                mJumpToStartBtn.setText(firstString);
                mJumpToEndBtn.setText(lastString);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Check if the reader is flat or material design.
     */
    protected boolean isFlatDesign() {
        try {
            if (mReaderManager != null) {
                PSConfig mConfig = mReaderManager.getConfigManager().getConfig();
                if (mConfig != null) {
                    if (mConfig.getReader() != null) {
                        if (mConfig.getReader().getSettings() != null) {
                            return mConfig.getReader().getSettings().isFlatDesign;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return false;
    }

    /**
     * Selects the tab for the page's section without sending a SECTION_SELECTED action. The flag
     * makes the next onSectionTabSelected skip its navigation, and that handler then resets the
     * flag.
     */
    protected void updateTabs(BaseReaderPage page) {
        try {

            TabLayout.Tab mNewTab = findTabForPage(page);

            if (mNewTab != null && !mNewTab.isSelected()) {

                allowOnTabSelected = false;

                mNewTab.select();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Returns null for an empty or missing list. An out-of-range position is reported as an error
     * and also returns null.
     */
    protected BaseReaderPage getPageForPosition(int posistion) {
        BaseReaderPage result = null;

        try {
            if (mPages != null && mPages.size() > 0) {
                result = mPages.get(posistion);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

        return result;
    }

    /**
     * Expects the tab view's second child to be its TextView, which is how the Material TabLayout
     * lays out a tab with an icon view first. Any failure is only printed.
     */
    private void setTabAppearance(TabLayout.Tab tab, boolean select) {
        try {
            ViewGroup mParent = (ViewGroup) tab.view;
            TextView mTextView = (TextView) mParent.getChildAt(1);
            if (select) {
                // Keeps the current face and makes it bold; unselecting goes back to the secondary
                // font.
                mTextView.setTypeface(mTextView.getTypeface(), Typeface.BOLD);
            } else {
                mTextView.setTypeface(mSecondaryFont, Typeface.NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A thumbnail tap sends GOTOPAGE with the tapped page's number, not its index.
     */
    protected void onIndexClickedListener(View view, int index) {

        try {
            if (usable()) {

                if (mPages != null) {
                    BaseReaderPage page = mPages.get(index);
                    Action mAction = new Action(Action.ActionName.GOTOPAGE, TAG, Action.ActionParam.PAGE_NUM, page.getPageNum());
                    mReaderManager.getActionManager().notify(mAction);
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * The tab position is used as an index into mSections, which loadContent keeps in the same
     * order as the tabs. Sends SECTION_SELECTED and scrolls the carousel to the section's first
     * page, with page numbers starting at 1.
     */
    protected void onSectionTabSelected(TabLayout.Tab tab) {

        try {
            if (usable()) {
                if (allowOnTabSelected) {
                    int pos = tab.getPosition();
                    ReaderSection mSection = mSections.get(pos);
                    if (mSection != null) {
                        Action mAction = new Action(Action.ActionName.SECTION_SELECTED, TAG);
                        mAction.addParam(Action.ActionParam.SECTION_NAME, mSection.name);
                        mAction.addParam(Action.ActionParam.PAGE_NUM, mSection.startPage);
                        mReaderManager.getActionManager().notify(mAction);
                        mImageCarouselView.scrollToSelectedChild(mSection.startPage - 1, true, true);
                    }
                }
                // Always re-armed, so a selection caused by updateTabs suppresses exactly one
                // navigation.
                allowOnTabSelected = true;
                setTabAppearance(tab, true);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Sets tab and divider visibility from whether sections exist, then, if page ids were given,
     * loads those pages from the database for loadContent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            int showTabVisibility;
            int divider2Visibility;
            if (mSections != null && mSections.size() > 0) {
                showTabVisibility = View.VISIBLE;
                divider2Visibility = View.VISIBLE;
            } else {
                showTabVisibility = View.GONE;
                divider2Visibility = View.GONE;
            }
            if (mSectionTabs != null) {
                mSectionTabs.setVisibility(showTabVisibility);
            }

            // This overrides the section-based divider visibility, with the same rule as for the
            // jump buttons. A null mSections counts as having no sections.
            if (mJumpToStartBtn != null && mJumpToEndBtn != null) {
                if (mEnableSkipBtns) {
                    if (mSections == null || mSections.size() == 0) {
                        divider2Visibility = View.VISIBLE;
                    } else {
                        divider2Visibility = View.INVISIBLE;
                    }
                } else {
                    divider2Visibility = View.GONE;
                }

                // Replaces the listeners set in setupViews with ones that report exceptions. The
                // image jump buttons keep the earlier ones.
                mJumpToStartBtn.setOnClickListener(v -> {
                    try {
                        jumpToEdge(true);
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }
                });
                mJumpToEndBtn.setOnClickListener(v -> {
                    try {
                        jumpToEdge(false);
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }
                });
            }

            if (mDivider2 != null) {
                mDivider2.setVisibility(divider2Visibility);
            }


            if (mPageStrings != null && mPageStrings.size() > 0) {
                ContentOptions mOptions = new ContentOptions();
                if (mIsPopup) {
                    mOptions.pageType = "popup";
                } else {
                    mOptions.pageType = "normal";
                }
                mReaderManager.getContentManager().getPageListFromDb(mPageStrings, mOptions, new IContentManager.IContentListListener<List<? extends BaseReaderPage>>() {
                    @Override
                    public void deliverContent(List<? extends BaseReaderPage> content) {
                        try {
                            obtainedPagesFromDB(content);
                        } catch (Exception e) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void failed(ContentException e) {
                        try {
                            onContentException(e);
                        } catch (Exception e1) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e1);
                            ReaderManager.reportError(ce);
                        }
                    }
                });
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Takes the database result as the page list. The unchecked cast shares the same list instance
     * and does not copy it.
     */
    protected void obtainedPagesFromDB(List<? extends BaseReaderPage> content) {

        try {
            mPages = (List<BaseReaderPage>) content;
            loadContent();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Builds the carousel items, section tabs and page-to-tab map on the UI thread. It adds tabs
     * without clearing old ones, so each call appends another set.
     */
    @Override
    public void loadContent() {

        try {
            PSThreadManager.getInstance().submitOnUiThread(() -> {

                try {
                    if (mPages != null && mImageCarouselView != null) {

                        IEndpointManager mEndpointManager = mReaderManager.getEndpointManager();
                        int pageCount = mPages.size();
                        BaseReaderPage foundPage = null;

                        ArrayList<PageBrowserPage> mCarouselPages = new ArrayList<>(pageCount);
                        ArrayList<ReaderSection> mReverSections = new ArrayList<>();
                        // Sections are keyed by start page in a SparseArray, which sorts them
                        // ascending, so mSections and the tabs end up ordered by start page. A
                        // later section with the same start page overwrites an earlier one.
                        if (mSections != null && mSections.size() > 0) {
                            // Order the items
                            SparseArray<ReaderSection> mOrderedSections = new SparseArray<>();
                            for (ReaderSection readerSection : mSections) {
                                mOrderedSections.put(readerSection.startPage, readerSection);
                            }
                            int size = mOrderedSections.size();
                            mSections.clear();
                            for (int x = 0; x < size; x++) {
                                ReaderSection readerSection = mOrderedSections.get(mOrderedSections.keyAt(x));
                                mSections.add(readerSection);
                                TabLayout.Tab newTab = mSectionTabs.newTab();
                                newTab.setText(readerSection.name);

                                // Set custom fonts on tabs if secondary font available
                                if (mSecondaryFont != null && newTab.view instanceof ViewGroup) {
                                    ViewGroup mVG = (ViewGroup) newTab.view;
                                    int tabChildCount = mVG.getChildCount();
                                    for (int i = 0; i < tabChildCount; i++) {
                                        View tabViewChild = mVG.getChildAt(i);
                                        if (tabViewChild instanceof TextView) {
                                            ((TextView) tabViewChild).setTypeface(mSecondaryFont);
                                        }
                                    }
                                }
                                mSectionTabs.addTab(newTab);
                                mReverSections.add(readerSection);
                            }
                            // Reversed to descending start page, so the first section whose start
                            // is at or below a page number is the one that contains it.
                            Collections.reverse(mReverSections);
                        }
                        // Declared outside the page loop, so pages before the first section take
                        // no tab, and once set the index carries on to later pages.
                        int mSectionIndex = -1;
                        if (mUseSectionPageNumbering) {
                            mNamedSections = new HashMap<>();
                        }
                        BaseReaderPage mTmpPath;
                        for (int x = 0; x < pageCount; x++) {
                            mTmpPath = mPages.get(x);

                            PageBrowserPage item = new PageBrowserPage();

                            if (mTmpPath.getPageNum() == mStartPage) {
                                foundPage = mTmpPath;
                            }

                            String url = null;
                            if (mTmpPath instanceof ReaderPage) {
                                url = ((ReaderPage) mTmpPath).getThumbnailUrl();
                            }
                            // With no thumbnail URL, falls back to the page JPG endpoint. Popups
                            // use the page id; normal pages use the iOS pid and the encryption
                            // flag.
                            if (TextUtils.isEmpty(url)) {
                                if (mIsPopup) {
                                    url = mEndpointManager.getPageJpgEndpoint(mTmpPath.getPageId()).toString();
                                } else {
                                    url = mEndpointManager.getPageJpgEndpoint(mTmpPath.getIosPid(), mTmpPath.isEncrypted()).toString();
                                }
                            }
                            String name = mTmpPath.getName();
                            if (mIsPopup && !TextUtils.isEmpty(name)) {
                                item.name = name;
                            }

                            if (mUsePageDisplayName) {
                                item.displayName = mTmpPath.getDisplayName();

                            }

                            item.url = url;
                            item.isEncrypted = mTmpPath.isEncrypted();
                            item.number = mTmpPath.getPageNum();
                            mCarouselPages.add(item);

                            int pageNum = mTmpPath.getPageNum();
                            for (ReaderSection readerSection : mReverSections) {
                                if (pageNum >= readerSection.startPage) {
                                    mSectionIndex = mSections.indexOf(readerSection);
                                    break;
                                }
                            }
                            if (mSectionIndex > -1) {
                                mTabs.put(mTmpPath.getPageNum(), mSectionIndex);
                            }
                            // Each non-digit run in the display name adds the page to that named
                            // section. A name with two letter runs counts toward both.
                            if (mUseSectionPageNumbering) {
                                Matcher m = VALID_PATTERN.matcher(mTmpPath.getDisplayName());
                                String id;
                                while (m.find()) {
                                    if (!TextUtils.isDigitsOnly(m.group())) {
                                        ArrayList<BaseReaderPage> mSection = mNamedSections.get(m.group());
                                        if (mSection == null) {
                                            mSection = new ArrayList<>();
                                        }
                                        mSection.add(mTmpPath);
                                        mSection.trimToSize();
                                        id = m.group();
                                        mNamedSections.put(id, mSection);
                                    }
                                }
                            }
                        }
                        // The carousel uses 0-based positions and page numbers start at 1. This
                        // assumes page N sits at index N-1.
                        mImageCarouselView.setCurrentPage(mStartPage - 1);
                        mImageCarouselView.setItems(mCarouselPages);
                        mRootView.setVisibility(View.VISIBLE);
                        if (mStartPage > 0) {
                            mImageCarouselView.scrollToSelectedChild(mStartPage - 1, false);
                        }

                        // Check for tab and page label updates
                        if (foundPage != null && mSections != null) {
                            BaseReaderPage finalFoundPage = foundPage;
                            // Posted again so the tab and label update after the carousel has
                            // taken its new items.
                            PSThreadManager.getInstance().submitOnUiThread(() -> {
                                try {
                                    updateTabs(finalFoundPage);
                                    updatePageNumber(getPageLabel(finalFoundPage, mPages.size()));
                                } catch (Exception e) {
                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    ce.setInternalException(e);
                                    ReaderManager.reportError(ce);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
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

    /**
     * Returns null when the page has no mapped tab. The SparseIntArray default of -1 stands for
     * that.
     */
    private TabLayout.Tab findTabForPage(BaseReaderPage page) {
        TabLayout.Tab result = null;
        try {
            if (page != null && mTabs != null) {
                int tabIndex = mTabs.get(page.getPageNum(), -1);
                if (tabIndex > -1) {
                    result = mSectionTabs.getTabAt(tabIndex);
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return result;
    }

    /**
     * In right-to-left layouts the first page is at the end of the carousel, so start and end are
     * swapped. With 12 pages, start is index 11 in RTL and 0 otherwise.
     */
    private void jumpToEdge(boolean toStart) {
        try {
            boolean mIsRightToLeft = mReaderManager.getConfigManager().isRightToLeft();
            int count = mPages.size() - 1;
            int targetIndex;
            if (!toStart) {
                targetIndex = mIsRightToLeft ? 0 : count;
            } else {
                targetIndex = mIsRightToLeft ? count : 0;
            }

            mImageCarouselView.scrollToSelectedChild(targetIndex, false);

        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Resets top margins and shows section tabs except on a phone in landscape. Only runs when the
     * container sits in a ConstraintLayout, because the layout params are cast to that type.
     */
    public void onOrientationChanged(int orientation) {
        try {
            if (mParentContainer != null && usable()) {
                if (mParentContainer.getParent() instanceof ConstraintLayout) {
                    boolean mShowSections = false;
                    if (mSections != null && mSections.size() > 0) {

                        if (DeviceUtils.isPhone(getActivity())) {
                            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                mShowSections = false;
                            } else {
                                mShowSections = true;
                            }
                        } else {
                            mShowSections = true;
                        }
                    }

                    int showTabVisibility = mShowSections ? View.VISIBLE : View.GONE;
                    // Divider2 is visible when sections are shown or skip buttons are enabled.
                    int mSkipPageVisibility = mShowSections || mEnableSkipBtns ? View.VISIBLE : View.GONE;

                    // Title Views
                    int mMarginTop = getResources().getDimensionPixelOffset(R.dimen.page_browser_title_margin_top);
                    if (mTitleTV != null) {
                        ConstraintLayout.LayoutParams mParams = (ConstraintLayout.LayoutParams) mTitleTV.getLayoutParams();
                        mParams.topMargin = mMarginTop;
                    }
                    if (mCloseBtn != null) {
                        mMarginTop = getResources().getDimensionPixelOffset(R.dimen.page_browser_close_margin_top);
                        ConstraintLayout.LayoutParams mParams = (ConstraintLayout.LayoutParams) mCloseBtn.getLayoutParams();
                        mParams.topMargin = mMarginTop;
                    }
                    if (mDivider1 != null) {
                        mMarginTop = getResources().getDimensionPixelOffset(R.dimen.page_browser_divider1_margin_top);
                        ConstraintLayout.LayoutParams mParams = (ConstraintLayout.LayoutParams) mDivider1.getLayoutParams();
                        mParams.topMargin = mMarginTop;
                    }
                    if (mSectionTabs != null) {
                        mMarginTop = getResources().getDimensionPixelOffset(R.dimen.page_browser_sectiontab_margin_top);
                        ConstraintLayout.LayoutParams mParams = (ConstraintLayout.LayoutParams) mSectionTabs.getLayoutParams();
                        mParams.topMargin = mMarginTop;


                        if (mSectionTabs.getVisibility() != showTabVisibility) {
                            mSectionTabs.setVisibility(showTabVisibility);
                        }
                    }
                    if (mDivider2 != null) {
                        mMarginTop = getResources().getDimensionPixelOffset(R.dimen.quad_offset);
                        ConstraintLayout.LayoutParams mParams = (ConstraintLayout.LayoutParams) mDivider2.getLayoutParams();
                        mParams.topMargin = mMarginTop;

                        if (mDivider2.getVisibility() != mSkipPageVisibility) {
                            mDivider2.setVisibility(mSkipPageVisibility);
                        }

                    }
                    if (mImageCarouselView != null) {
                        mMarginTop = getResources().getDimensionPixelOffset(R.dimen.page_browser_imagecarousel_margin_top);
                        ConstraintLayout.LayoutParams mParams = (ConstraintLayout.LayoutParams) mImageCarouselView.getLayoutParams();
                        mParams.topMargin = mMarginTop;
                        // Rebinds the carousel items so thumbnails are laid out again at the new
                        // size.
                        mImageCarouselView.getAdapter().notifyDataSetChanged();
                    }
                }

            }
        } catch (
                Resources.NotFoundException e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

    }

    @Override
    public List<BaseReaderPage> getPages() {
        return mPages;
    }

    /*
     ************************************************************************************************
     *
     * Getters and Setters
     *
     *************************************************************************************************
     */

    public void setIsPopup(boolean isPopup) {
        this.mIsPopup = isPopup;
    }

    public void setIsZipped(boolean mIsZipped) {
        this.mIsZipped = mIsZipped;
    }

    public void setCurrentPageGroup(PageGroup mPageGroup) {
        mCurrentPageGroup = mPageGroup;
    }

    public void setSections(ArrayList<ReaderSection> sections) {
        this.mSections = sections;
    }

    public void setPageStrings(ArrayList<String> pageStrings) {
        this.mPageStrings = pageStrings;
    }

    public boolean isEnableSkipBtns() {
        return mEnableSkipBtns;
    }

    public void setEnableSkipBtns(boolean enableSkipBtns) {
        this.mEnableSkipBtns = enableSkipBtns;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (usable()) {
                Activity mActivity = getActivity();
                onOrientationChanged(mActivity.getResources().getConfiguration().orientation);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregisters before the visibility change is sent, so this fragment does not receive its own
     * closing action.
     */
    @Override
    public void onDestroy() {
        try {
            mReaderManager.getActionManager().removeObserver(this);

            Action mClosed = new Action(Action.ActionName.PAGEBROWSER_VISBILITY_CHANGED, TAG);
            mClosed.addParam(Action.ActionParam.VISIBILITY, View.GONE);
            mReaderManager.getActionManager().notify(mClosed);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.ps_pagebrowser_fragment;
    }

    @Override
    public boolean decrypt() {
        return true;
    }
}
