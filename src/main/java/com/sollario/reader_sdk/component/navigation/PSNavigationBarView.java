/*
 * Builds and manages a reader navigation bar: a toolbar with left, middle and right item areas, an
 * optional tab strip and a curved header or footer background, all styled from a
 * PSConfigNavigationBar. Every setup overload funnels into the six-argument setup, which styles
 * the chrome and then creates each item through setupAllItems, setupItems and setupItem. Each item
 * lowers the shared mWaitingCount once its view settles, images only after loading and layout, and
 * finishSetup then trims overlapping items by priority or reports completion to the
 * LoadingCallback. While mIsUpdating is set, new setup calls are ignored. As an action observer it
 * also updates a page label and animates hiding and showing.
 */
package com.sollario.reader_sdk.component.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.component.object.config.PSConfigTabBarSettings;
import com.sollario.reader_sdk.component.object.config.PSRadiusStyle;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.provider.EditionSearchProvider;
import com.sollario.reader_sdk.util.PSLanguageTranslations;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * Receives actions through handleAction once onCreate has registered it with the action manager,
 * and exposes the item areas, states and removed items to callers through its getters and setters.
 */
public class PSNavigationBarView extends RelativeLayout implements INavigationBarView {

    private final static String TAG = "PS_" + "PSNavigationBarView";
    /**
     * Static and read once when the class loads, so every instance shares the same ReaderManager
     * singleton for styling, actions, images and configuration.
     */
    private static ReaderManager mReaderManager = ReaderManager.getInstance();
    protected View mHeaderCurve;
    protected View mHeaderCurveShadow;
    protected View mFooterCurve;
    protected View mFooterCurveShadow;
    protected View mFooterCurveContainer;
    protected View mHeaderCurveContainer;
    /**
     * Set to true when the layout inflates, then flipped by hideToolbar and showToolbar;
     * toggleNavBar reads it to pick the next direction.
     */
    private boolean mShowingToolbar;
    private TabLayout mTabLayout;
    private AppBarLayout mAppBarLayout;
    private View mRootView;
    private Toolbar mToolbar;
    private RelativeLayout mItemsContainer;
    private ViewGroup mItemsLeft;
    private ViewGroup mItemsMiddle;
    private ViewGroup mItemsRight;
    /**
     * Item states per area, keyed by the item's index within that area's list. An index with no
     * entry is built in the DEFAULT state. The updateXStates methods replace these arrays whole,
     * and the change shows on the next setup pass.
     */
    private SparseArray<PSConfigItemState.ITEM_STATE> mStatesLeft;
    private SparseArray<PSConfigItemState.ITEM_STATE> mStatesMiddle;
    private SparseArray<PSConfigItemState.ITEM_STATE> mStatesRight;
    private PSConfigNavigationBarItems mAllItems;
    private PSConfigNavigationBar mNavBarConfig;
    private View mKeyline;
    /**
     * Number of items still to settle in the current pass. setupAllItems sets it to the total item
     * count, each item lowers it exactly once on its own path, and finishSetup acts only when it
     * reaches zero. It is volatile because image load callbacks also lower it.
     */
    private volatile int mWaitingCount;
    private boolean mLoaded;
    public enum NavBar_Area {
        MIDDLE, LEFT, RIGHT
    }
    private TextView mPageNumberLabel;
    private TextView mSearchTitle;
    private ImageView mToggleNavBarBtn;
    private IActionManager mActionManager;
    private Typeface mPrimaryFont;
    private Typeface mSecondaryFont;
    private String mStorageNum;
    private LoadingCallback mLoadingCallback;
    /**
     * True from the start of a setup pass until onNavigationBarViewLoaded clears it; while it is
     * set, the six-argument setup only stores the callback and returns.
     */
    private volatile boolean mIsUpdating;
    private NavBar_LifeCycle mLifeCycleState = NavBar_LifeCycle.SETUP;
    /**
     * Latched to true when any visible item needs a new or replaced view in a pass; it makes
     * finishSetup run prioritiseItems, is passed to LoadingCallback.loaded and is then reset.
     */
    private volatile boolean mNavBarChanged;
    /**
     * Items hidden by the last prioritiseItems run, grouped by area; a new instance is made at the
     * start of every run.
     */
    private PSConfigNavigationBarItems mRemovedRepository;
    /**
     * Width the page label had just before its latest text change; mNavBarUpdaterRunnable compares
     * it with the width after layout.
     */
    private int mCurrentPageNumberLabelWidth;
    private Runnable mNavBarUpdaterRunnable;
    private String mUniqueId;
    private boolean mUsesTabs;
    /**
     * Platform long animation time, applied only to the alpha fades; the kinetic slide animations
     * keep the animator's default duration.
     */
    private int mDuration;

    public PSNavigationBarView(Context context) {
        super(context);
        init(context);
    }

    public PSNavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PSNavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PSNavigationBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public boolean handleAction(Action action) {
        // A null action, a name not listed below, or an exception all return false. EDITION_LOADED
        // sets pageNumNone and falls into PAGE_CHANGED, so a label that arrives before the page
        // label view exists is kept in mStorageNum and applied when that view is built. The
        // handled names return true even when no String label was in the params.
        if (action != null) {
            try {
                Action.ActionName actionItemAction = action.getName();
                boolean pageNumNone = false;
                HashMap<Action.ActionParam, Object> params = action.getParams();
                switch (actionItemAction) {
                    case EDITION_LOADED:
                        pageNumNone = true;
                        // falls through
                    case PAGE_CHANGED:
                        if (params != null) {
                            Object pageNum = params.get(Action.ActionParam.PAGE_NUM_LABEL);
                            if (pageNum instanceof String) {
                                String pageNumLabel = (String) pageNum;
                                updatePageLabel(pageNumLabel, pageNumNone);
                                Log.d(TAG, "Action: " + actionItemAction + " to " + pageNumLabel);
                            }
                        }
                        break;
                    case NOT_SUPPORTED:
                        mReaderManager.getActionManager().handleNotSupported(getContext(), action);
                        break;
                    default:
                        return false;
                }
                return true;
            } catch (Exception e) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
        return false;
    }

    private void init(Context context) {
        try {
            // Nothing is set up in the layout editor preview, so every field stays at its default
            // there.
            if (!isInEditMode()) {
                mPrimaryFont = mReaderManager.getStylingManager().getPrimaryFont();
                mSecondaryFont = mReaderManager.getStylingManager().getSecondaryFont();
                mDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
                mActionManager = mReaderManager.getActionManager();
                mStatesLeft = new SparseArray<>();
                mStatesMiddle = new SparseArray<>();
                mStatesRight = new SparseArray<>();
                // The inflated layout is attached to this view, and the lookups below search its
                // children; any of them may be null if the layout lacks that id, which the later
                // null checks allow for.
                View rootView = inflateRootView(context);
                if (rootView != null) {
                    mShowingToolbar = true;
                    mRootView = rootView;
                    mTabLayout = rootView.findViewById(R.id.tabLayout);
                    mAppBarLayout = rootView.findViewById(R.id.appBarLayout);
                    mFooterCurveContainer = rootView.findViewById(R.id.footerNavigationBar_curveContainer);
                    if (mFooterCurveContainer != null) {
                        mFooterCurve = mFooterCurveContainer.findViewById(R.id.footerNavigationBar_curve);
                        mFooterCurveShadow = mFooterCurveContainer.findViewById(R.id.footerNavigationBar_curveShadow);
                    }
                    mHeaderCurveContainer = rootView.findViewById(R.id.navigationBar_curveContainer);
                    if (mHeaderCurveContainer != null) {
                        mHeaderCurve = mHeaderCurveContainer.findViewById(R.id.navigationBar_curve);
                        mHeaderCurveShadow = mHeaderCurveContainer.findViewById(R.id.navigationBar_curveShadow);
                    }
                    mToolbar = rootView.findViewById(R.id.toolbar);
                    // The item areas, keyline and updater runnable exist only when the layout
                    // provides a toolbar; without it no item can be shown.
                    if (mToolbar != null) {
                        mToolbar.setTitle("");
                        mItemsContainer = mToolbar.findViewById(R.id.toolbar_itemsContainer);
                        if (mItemsContainer != null) {
                            mItemsLeft = mItemsContainer.findViewById(R.id.toolbar_itemsLeft);
                            mItemsMiddle = mItemsContainer.findViewById(R.id.toolbar_itemsMiddle);
                            mItemsRight = mItemsContainer.findViewById(R.id.toolbar_itemsRight);
                        }
                        mKeyline = mToolbar.findViewById(R.id.toolbar_keyline);
                        // Posted by updatePageLabel 100 ms after the text changes. If the label
                        // measured 40 px before the change and 52 px after, setup runs again
                        // without hiding the items so the areas are re-measured and
                        // re-prioritised; if both widths match, nothing happens.
                        mNavBarUpdaterRunnable = () -> {
                            int pageLabelWidth = mPageNumberLabel.getMeasuredWidth();
                            if (mCurrentPageNumberLabelWidth != pageLabelWidth) {
                                setup(getContext(), mNavBarConfig, false, mLoadingCallback);
                            }
                        };
                    }
                }
                // No page label is waiting yet, and the bar counts as loaded until a setup pass
                // begins.
                mStorageNum = null;
                mLoaded = true;
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * With attachToRoot set to true the inflater returns this view itself, not the inflated child,
     * so the caller's findViewById calls search the whole inflated tree. On failure the error is
     * reported and null returned, which leaves every view field unset.
     */
    private View inflateRootView(Context context) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return inflater.inflate(R.layout.navigation_bar_with_tabs, this, true);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    @Override
    public void setup(Context context, PSConfigNavigationBar navBarConfig, LoadingCallback loadingCallback) {
        try {
            setup(context, navBarConfig, true, loadingCallback);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public void setup(final Context context, final PSConfigNavigationBar navBarConfig, final boolean forceHide, LoadingCallback loadingCallback) {
        try {
            setup(context, navBarConfig, null, forceHide, loadingCallback);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Tabs are treated as unused, so the tab layout is set to GONE whenever the settings exist.
     */
    public void setup(final Context context, final PSConfigNavigationBar navBarConfig, String uniqueId, final boolean forceHide, LoadingCallback loadingCallback) {
        try {
            setup(context, navBarConfig, uniqueId, forceHide, false, loadingCallback);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * The callback is stored before the mIsUpdating check, so a call made during a running pass
     * replaces the callback that pass will report to, even though the call itself does nothing
     * more.
     */
    public void setup(final Context context, final PSConfigNavigationBar navBarConfig, String uniqueId, final boolean forceHide, boolean usesTabs, LoadingCallback loadingCallback) {
        try {
            mLoadingCallback = loadingCallback;
            if (mIsUpdating) {
                return;
            }

            // Marks the bar as busy and hidden for the whole pass; onNavigationBarViewLoaded sets
            // it back to loaded and VISIBLE.
            mLoaded = false;
            mLifeCycleState = NavBar_LifeCycle.HIDDEN;
            mIsUpdating = true;
            // With forceHide the container and all item views are hidden until loading ends, so
            // the user never sees items half rebuilt or being removed for space; without it the
            // current items stay on screen while they update.
            if (mItemsContainer != null && forceHide) {
                mItemsContainer.setVisibility(View.INVISIBLE);
                toggleItemsVisibility(false);
            }
            mUniqueId = uniqueId;
            mUsesTabs = usesTabs;
            if (navBarConfig != null) {
                mNavBarConfig = navBarConfig;
                if (mNavBarConfig.settings != null) {

                    if (mTabLayout != null) {
                        if (mUsesTabs) {
                            mTabLayout.setBackgroundColor(navBarConfig.settings.backgroundColor);

                            PSConfigTabBarSettings tabBarSettings = navBarConfig.settings.tabBarSettings;
                            if (tabBarSettings != null) {
                                // A colour of 0 counts as not configured, so the indicator keeps
                                // the colour it already has.
                                if (tabBarSettings.mHairlineColor != 0) {
                                    mTabLayout.setSelectedTabIndicatorColor(navBarConfig.settings.tabBarSettings.mHairlineColor);
                                }


                                // ColorStateList picks the first row whose states match, so the
                                // selected row must come before the enabled one, and the empty row
                                // last serves as the fallback for any other state.
                                int[][] states = new int[][]{
                                        new int[]{android.R.attr.state_selected}, // selected
                                        new int[]{android.R.attr.state_enabled}, // enabled
                                        new int[]{}  //default
                                };

                                // The current colours are read first so that any value the config
                                // leaves at 0 keeps the existing theme colour; a state with no
                                // match reads as transparent.
                                ColorStateList colors = mTabLayout.getTabTextColors();
                                int selectedDefault = colors.getColorForState(states[0], Color.TRANSPARENT);
                                int enabledDefault = colors.getColorForState(states[1], Color.TRANSPARENT);
                                int defaultDefault = colors.getColorForState(states[2], Color.TRANSPARENT);

                                int[] colorsDefaults = new int[]{selectedDefault, enabledDefault, defaultDefault};


                                int selectedColour = colorsDefaults[0];
                                if (tabBarSettings.mSelectedTabTextColor != 0) {
                                    selectedColour = tabBarSettings.mSelectedTabTextColor;
                                }

                                int enabledColour = colorsDefaults[1];
                                int defaultColour = colorsDefaults[2];
                                // One configured tab text colour fills both the enabled and the
                                // fallback rows, while the selected row keeps its own setting.
                                if (tabBarSettings.mTabTextColor != 0) {
                                    enabledColour = tabBarSettings.mTabTextColor;
                                    defaultColour = tabBarSettings.mTabTextColor;
                                }


                                int[] customColours = new int[]{selectedColour, enabledColour, defaultColour};

                                mTabLayout.setTabTextColors(
                                        new ColorStateList(states, customColours)
                                );
                            }

                            mTabLayout.setVisibility(View.VISIBLE);
                        } else {
                            mTabLayout.setVisibility(View.GONE);
                        }
                    }


                    int bkgColor = navBarConfig.settings.backgroundColor;
                    int bkgCornerRadius = mNavBarConfig.settings.bkgCornerRadius;

                    // The footer curve views are used unless the settings mark this bar as a
                    // header; only the chosen set is styled or hidden below.
                    View containerCurve = mFooterCurveContainer;
                    View curveShadow = mFooterCurveShadow;
                    View curve = mFooterCurve;
                    if (mNavBarConfig.settings.isHeader) {
                        containerCurve = mHeaderCurveContainer;
                        curveShadow = mHeaderCurveShadow;
                        curve = mHeaderCurve;
                    }
                    // A radius style takes precedence over bkgCornerRadius and sets each corner on
                    // its own. GradientDrawable reads eight values as x and y pairs for top-left,
                    // top-right, bottom-right and bottom-left, hence the doubled order tl, tl, tr,
                    // tr, br, br, bl, bl. These values go in as pixels without dp conversion.
                    if (mNavBarConfig.settings.radiusStyle != null) {
                        PSRadiusStyle radiusStyle = mNavBarConfig.settings.radiusStyle;
                        int tl = radiusStyle.topLeft;
                        int tr = radiusStyle.topRight;
                        int bl = radiusStyle.bottomLeft;
                        int br = radiusStyle.bottomRight;
                        if (containerCurve != null && containerCurve.getVisibility() != View.VISIBLE) {
                            containerCurve.setVisibility(View.VISIBLE);
                        }
                        if (curveShadow != null) {
                            if (mNavBarConfig.settings.requiresShadow) {
                                // mutate gives this view its own drawable state, so setting
                                // orientation and radii does not change other users of the same
                                // resource. The shadow fades from the top on a header and from the
                                // bottom on a footer.
                                GradientDrawable background = (GradientDrawable) getResources().getDrawable(R.drawable.background_curved_shadow).mutate();
                                background.setOrientation(mNavBarConfig.settings.isHeader ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.BOTTOM_TOP);
                                background.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
                                if (curveShadow.getVisibility() != View.VISIBLE) {
                                    curveShadow.setVisibility(View.VISIBLE);
                                }
                                curveShadow.setBackground(background);
                            } else if (curveShadow.getVisibility() != View.GONE) {
                                curveShadow.setVisibility(View.GONE);
                            }
                        }
                        if (curve != null) {
                            GradientDrawable curveBkgDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.background_curved).mutate();
                            curveBkgDrawable.setColor(bkgColor);
                            curveBkgDrawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
                            curve.setBackground(curveBkgDrawable);
                        }
                    } else if (containerCurve != null) {
                        // Without a radius style, one radius in dp rounds one edge. For example 16
                        // dp on a 2.0 density screen gives 32 px.
                        if (bkgCornerRadius != 0) {

                            if (containerCurve.getVisibility() != View.VISIBLE) {
                                containerCurve.setVisibility(View.VISIBLE);
                            }

                            int finalHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bkgCornerRadius, getResources().getDisplayMetrics());

                            if (curveShadow != null) {
                                if (mNavBarConfig.settings.requiresShadow) {
                                    GradientDrawable background = (GradientDrawable) getResources().getDrawable(R.drawable.background_curved_shadow).mutate();
                                    background.setOrientation(mNavBarConfig.settings.isHeader ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.BOTTOM_TOP);
                                    // A footer bar gets its top four values rounded, and a header
                                    // bar its bottom four, so the curve always faces the page
                                    // content.
                                    int header = finalHeight;
                                    int footer = 0;
                                    if (mNavBarConfig.settings.isHeader) {
                                        header = 0;
                                        footer = finalHeight;
                                    }
                                    background.setCornerRadii(new float[]{header, header, header, header, footer, footer, footer, footer});
                                    if (curveShadow.getVisibility() != View.VISIBLE) {
                                        curveShadow.setVisibility(View.VISIBLE);
                                    }
                                    curveShadow.setBackground(background);
                                } else if (curveShadow.getVisibility() != View.GONE) {
                                    curveShadow.setVisibility(View.GONE);
                                }
                            }
                            // The curve fill uses the bar background colour with the same corner
                            // choice as the shadow, so the two shapes line up.
                            if (curve != null) {
                                GradientDrawable curveBkgDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.background_curved).mutate();
                                curveBkgDrawable.setColor(bkgColor);
                                int footer = 0;
                                int header = finalHeight;
                                if (mNavBarConfig.settings.isHeader) {
                                    header = 0;
                                    footer = finalHeight;
                                }
                                curveBkgDrawable.setCornerRadii(new float[]{header, header, header, header, footer, footer, footer, footer});
                                curve.setBackground(curveBkgDrawable);
                            }
                        } else if (containerCurve.getVisibility() != View.GONE) {
                            containerCurve.setVisibility(View.GONE);
                        }
                    }

                    // The toolbar and this view are made transparent and only the app bar carries
                    // the colour, so the curved shape underneath stays visible around the bar.
                    if (mToolbar != null) {
                        mToolbar.setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (mAppBarLayout != null) {
                        mAppBarLayout.setBackgroundColor(bkgColor);
                    }
                    setBackgroundColor(Color.TRANSPARENT);
                }

                // Items are built even when the settings are absent, using whatever styling the
                // views already have.
                setupAllItems(context, mNavBarConfig.items);
            } else {
                // A null config leaves no items to build, so the callback gets a CONFIG_INCOMPLETE
                // failure instead of loaded.
                failedToLoad();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
            failedToLoad();
        }
    }

    @Override
    public void setupAllItems(Context context, PSConfigNavigationBarItems allItems) {
        try {
            if (allItems != null) {
                mAllItems = allItems;
                mWaitingCount = allItems.getItemCount();
                List<PSConfigItem> items = allItems.middle;
                // In right-to-left mode only the middle order is reversed, and on a copy, so the
                // config list keeps its order for later passes.
                if (mReaderManager.getConfigManager().isRightToLeft()) {
                    if (items != null) {
                        ArrayList<PSConfigItem> clonedList = new ArrayList<>(items);
                        Collections.reverse(clonedList);
                        items = clonedList;

                    }
                }
                setupItems(context, mItemsMiddle, mStatesMiddle, items);
                setupItems(context, mItemsLeft, mStatesLeft, allItems.left);
                setupItems(context, mItemsRight, mStatesRight, allItems.right);
            } else if (mLoadingCallback != null) {
                failedToLoad();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
            failedToLoad();
        }
    }

    @Override
    public void setupItems(Context context, ViewGroup parent, SparseArray<PSConfigItemState.ITEM_STATE> areaStates, List<PSConfigItem> items) {
        if (context != null && parent != null && items != null) {
            try {
                int count = 0;
                int itemCount = items.size();

                for (int i = 0; i < itemCount; i++) {
                    PSConfigItem item = items.get(i);
                    count = setupItem(context, parent, item, areaStates, i, count);
                }
            } catch (Exception e) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
    }

    @Override
    public int setupItem(Context context, ViewGroup parent, PSConfigItem item, SparseArray<PSConfigItemState.ITEM_STATE> areaStates, int itemIndex, int count) {
        if (context != null && parent != null && item != null) {
            try {
                PSConfigItemState.ITEM_STATE itemState = areaStates.get(itemIndex);

                // Items with no entry in the area's state array use the DEFAULT state.
                if (itemState == null) {
                    itemState = PSConfigItemState.ITEM_STATE.DEFAULT;
                }
                PSConfigItemState stateConfig = item.getState(itemState);

                // A state the item does not define falls back to DEFAULT, and the fallback is
                // logged.
                if (stateConfig == null) {
                    stateConfig = item.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                    Log.e(TAG, "State: " + itemState.name() + " requested for type:" + item.type + ", action: " + stateConfig.action.name + " and url: " + stateConfig.url + " was not found, using " + PSConfigItemState.ITEM_STATE.DEFAULT.name());
                } else {
                    Log.i(TAG, "Item: " + stateConfig.label + " & state: " + itemState.name());
                }

                int itemCount = parent.getChildCount();
                boolean found = false;
                boolean removeAndReAdd = false;
                boolean viewHasChanged = false;
                // Looks for a child built for the same item, matched by guid ignoring case, which
                // must carry all three tags. A different stored state means the view is replaced;
                // the same state with a changed display, checked against the stored orientation,
                // means it is rebuilt in place.
                for (int j = 0; j < itemCount; j++) {
                    View existingView = parent.getChildAt(j);
                    Object oldStateTag = existingView.getTag(R.id.tag_itemGuid);

                    Object currentStateTag = existingView.getTag(R.id.tag_itemState);
                    Object orientation = existingView.getTag(R.id.tag_orientation);

                    if (oldStateTag instanceof String && currentStateTag instanceof PSConfigItemState && orientation instanceof Integer
                            && ((String) oldStateTag).equalsIgnoreCase(item.mGuid)) {
                        found = true;
                        if (!currentStateTag.equals(stateConfig)) {
                            removeAndReAdd = true;
                        } else if (PSConfigItemState.hasDisplayChanged(context, (Integer) orientation, (PSConfigItemState) currentStateTag)) {
                            viewHasChanged = true;
                        }
                        break;
                    }
                }
                // an existing, unchanged view is left as it is
                boolean requiresUpdate = true;
                if (!removeAndReAdd && found && !viewHasChanged) {
                    requiresUpdate = false;
                }
                boolean viewIsVisible = true;
                // Only a new item that is disabled counts as not visible; such an item must not
                // mark the bar as changed, since nothing on screen moves.
                if (requiresUpdate && !found && !stateConfig.isEnabled(context)) {
                    viewIsVisible = false;
                }

                if (!mNavBarChanged && viewIsVisible) {
                    mNavBarChanged = requiresUpdate;
                }
                // Child position for this item, skipping earlier items in the area that have no
                // view.
                int index = itemIndex - count;
                // An unchanged view needs no work, so it counts as settled at once.
                if (!requiresUpdate) {
                    mWaitingCount--;
                    finishSetup();
                } else {
                    if (stateConfig != null && stateConfig.isEnabled(context)) {
                        PSNavigationBarItemView itemView = null;
                        // Each builder lowers mWaitingCount itself, text and search at once and
                        // images after loading; an unknown type gets a plain text view and is
                        // counted here because no builder ran.
                        if ("image".equals(item.type)) {
                            itemView = setupImageNaviItem(context, item, stateConfig);
                        } else if ("text".equals(item.type) || "pageNumberSpinner".equals(item.type) || "text2".equals(item.type)) {
                            itemView = setupTextNaviItem(context, item, stateConfig);
                        } else if ("search".equals(item.type)) {
                            itemView = setupSearchNaviItem(context, item, stateConfig);
                        } else {
                            itemView = new PSNavigationBarItemTextView(context);
                            mWaitingCount--;
                        }
                        itemView.setAction(stateConfig.action);
                        // A builder may already have set a listener; the default action listener
                        // is added only when none exists, and a non-clickable state drops any
                        // listener.
                        if (itemView.getOnClickListener() == null) {
                            itemView.setOnClickListener(getNavBarItemClickListener(itemView.getAction()));
                        }
                        if (!stateConfig.clickable) {
                            itemView.setOnClickListener(null);
                        }
                        itemView.setParentView(parent);
                        setupNaviItemLayoutParams(itemView, item, stateConfig);
                        setupNaviItemContentViewLayoutParams(itemView, item, stateConfig);


                        // These tags are what the next pass compares to reuse views, what
                        // prioritiseItems reads for priority, and what checkRemovedView records.
                        itemView.setTag(R.id.tag_itemConfig, item);
                        itemView.setTag(R.id.tag_itemGuid, item.mGuid);
                        itemView.setTag(R.id.tag_itemState, stateConfig);
                        itemView.setTag(R.id.tag_orientation, context.getResources().getConfiguration().orientation);

                        // A hidden state stores INVISIBLE so toggleItemsVisibility keeps the view
                        // invisible even while the bar is shown; a null tag lets the view follow
                        // the toggle.
                        Integer visibility = null;
                        if (stateConfig.hidden) {
                            visibility = View.INVISIBLE;
                        }
                        itemView.setTag(R.id.tag_itemVisibility, visibility);
                        // New views start invisible and are revealed by toggleItemsVisibility when
                        // loading ends, after any overlapping items are removed.
                        itemView.setVisibility(View.INVISIBLE);
                        // A view whose state changed is dropped from the same position so its
                        // replacement keeps its slot.
                        if (removeAndReAdd) {
                            parent.removeViewAt(index);
                        }
                        itemView.updateLayoutDirection(itemView);
                        parent.addView(itemView, index);
                        // The area is reset to wrap its content so its width follows the new set
                        // of children, which the overlap checks rely on.
                        ViewGroup.LayoutParams params = parent.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        parent.setLayoutParams(params);
                        // A page label that arrived before the label view existed is applied now
                        // and then cleared.
                        if ("pageNumberSpinner".equals(item.type)) {
                            if (!TextUtils.isEmpty(mStorageNum)) {
                                updatePageLabel(mStorageNum, false);
                                mStorageNum = null;
                            }
                        }
                        // Non-image items have already settled, so completion is checked once the
                        // view is in place.
                        if (!"image".equals(item.type)) {
                            // Image items skip this call because their own layout listener calls
                            // finishSetup once they are measured.
                            finishSetup();
                        }
                    } else {
                        // A disabled item has no view: an existing one is removed, and count rises
                        // either way so later items in the area shift down by one.
                        if (found) {
                            parent.removeViewAt(index);
                        }
                        count++;
                        mWaitingCount--;
                        finishSetup();
                    }
                }
            } catch (Exception e) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
        return count;

    }

    /**
     * The item counts as settled only when its image has loaded and the content view is laid out
     * with a width above 0, or at once if loading fails; the tint is applied in both cases.
     * Returns null if building fails.
     */
    protected PSNavigationBarItemView setupImageNaviItem(Context context, PSConfigItem item, final PSConfigItemState state) {
        try {
            final PSNavigationBarItemView itemView = new PSNavigationBarItemImageView(context);
            itemView.setUrl(state.url);

            itemView.setContentDescription(state.label);

            IContentManager.IContentListener<ByteContent> listener = new IContentManager.IContentListener<ByteContent>() {
                @Override
                public void deliverContent(final ByteContent data) {
                    try {
                        // The listener removes itself after the first layout with a real width, so
                        // the waiting count drops only once for this item.
                        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                try {
                                    if (itemView.getContentView().getMeasuredWidth() > 0 && itemView.getContentView().isLaidOut()) {
                                        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        mWaitingCount--;
                                        finishSetup();
                                    }
                                } catch (Exception e) {
                                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentException.setInternalException(e);
                                    ReaderManager.reportError(contentException);
                                }
                            }
                        });

                        mReaderManager.getStylingManager().setViewTint(itemView.getContentView(), state.tintColor);
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }

                @Override
                public void failed(ContentException exception) {
                    try {
                        mReaderManager.getStylingManager().setViewTint(itemView.getContentView(), state.tintColor);
                        mWaitingCount--;
                        finishSetup();
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }
            };
            ImageOptions options = new ImageOptions();
            // With a unique id, the image is requested under that id's temp directory; otherwise
            // the image manager's default path is used.
            if (!TextUtils.isEmpty(mUniqueId)) {
                options.requestedPath = ReaderManager.getInstance().getPathManager().getTempDirFor(mUniqueId);
            }
            ImageView imageView = (ImageView) itemView.getContentView();

            imageView.setTag(R.id.tag_imageUrl, itemView.getUrl());
            mReaderManager.getImageManager().loadImage(imageView, itemView.getUrl(), options, listener);

            return itemView;
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    /**
     * A pageNumberSpinner item becomes the page label, whose text comes from updatePageLabel
     * rather than the config; other items show the config label, and translations, when present,
     * replace it for the page browser, previous page and next page actions. Returns null if
     * building fails.
     */
    protected PSNavigationBarItemView setupTextNaviItem(Context context, PSConfigItem item, PSConfigItemState state) {
        try {
            PSNavigationBarItemTextView itemView = new PSNavigationBarItemTextView(context);
            View contentView = itemView.getContentView();
            if (contentView instanceof TextView) {
                TextView textView = (TextView) contentView;

                if ("pageNumberSpinner".equals(item.type)) {
                    mPageNumberLabel = textView;
                } else if (!TextUtils.isEmpty(state.label)) {
                    textView.setText(state.label);

                    PSLanguageTranslations translations = PSLanguageTranslations.getInstance();
                    if (translations != null) {
                        if (state.action.name.equalsIgnoreCase(Action.ActionName.OPEN_PAGEBROWSER.getConfigName())) {
                            if (PSUtils.isValidString(translations.viewAllPages)) {
                                textView.setText(translations.viewAllPages);
                            }
                        }

                        if (state.action.name.equalsIgnoreCase(Action.ActionName.OPEN_PREVIOUS_PAGE.getConfigName())) {
                            if (PSUtils.isValidString(translations.previous)) {
                                textView.setText(translations.previous);
                            }
                        }

                        if (state.action.name.equalsIgnoreCase(Action.ActionName.OPEN_NEXT_PAGE.getConfigName())) {
                            if (PSUtils.isValidString(translations.next)) {
                                textView.setText(translations.next);
                            }
                        }
                    }
                }
                // A tint of 0 means not configured and gives black text.
                int tintColor = state.tintColor;
                if (tintColor == 0) {
                    tintColor = Color.BLACK;
                }

                textView.setTextColor(tintColor);
                // The size is set in the TextView default unit, scaled pixels, and only when above
                // 0; -1 leaves the style and the minimum width unset, and the minimum width is
                // converted from dp.
                if (state.fontSize > 0) {
                    textView.setTextSize(state.fontSize);
                }
                if (state.fontStyle != -1) {
                    textView.setTypeface(textView.getTypeface(), state.fontStyle);
                }
                if (state.minWidth != -1) {
                    textView.setMinWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, state.minWidth, getResources().getDisplayMetrics()));
                }
                // A text2 item becomes the search title that the search item hides, fills and
                // restores.
                if ("text2".equals(item.type)) {
                    mSearchTitle = textView;
                }

                //Typeface
                if (mPrimaryFont != null) {
                    // When a primary font exists it replaces the typeface set above.
                    textView.setTypeface(mPrimaryFont);
                }

                // The count drops only when the content view is a TextView; otherwise this item is
                // never counted as settled.
                mWaitingCount--;
            }
            return itemView;
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    /**
     * The search item works with the text2 title: opening search hides the title and fills the
     * query from it without quotes, closing shows it again, and submitting writes the new query
     * into the title. Returns null if building fails.
     */
    protected PSNavigationBarItemView setupSearchNaviItem(Context context, PSConfigItem item, PSConfigItemState state) {
        try {
            PSNavigationBarItemSearchView itemView = new PSNavigationBarItemSearchView(context);
            SearchView searchView = (SearchView) itemView.getContentView();
            searchView.setBackgroundColor(mNavBarConfig.settings.backgroundColor);
            searchView.setIconifiedByDefault(true);

            searchView.setOnSearchClickListener(v -> {
                try {
                    if (mSearchTitle != null) {
                        mSearchTitle.setVisibility(GONE);
                        String currentTitle = mSearchTitle.getText().toString();
                        if (!TextUtils.isEmpty(currentTitle)) {
                            currentTitle = currentTitle.replace("\"","");
                        }
                        // Only fills the field; passing false keeps the query from being
                        // submitted.
                        searchView.setQuery(currentTitle, false);
                    }
                } catch (Exception e) {
                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(e);
                    ReaderManager.reportError(contentException);
                }
            });
            searchView.setOnCloseListener(() -> {
                try {
                    if (mSearchTitle != null) {
                        mSearchTitle.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(e);
                    ReaderManager.reportError(contentException);
                }
                // Returning false lets the SearchView run its own close handling, collapsing back
                // to the icon.
                return false;
            });
            if (item.getCurrentConfigItemState() != null){
                itemView.updateTintColour(item.getCurrentConfigItemState());
            }

            // Adds the no-extract flag to the existing options, so the keyboard does not switch to
            // the full-screen editor in landscape.
            searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            SearchManager searchManager =
                    (SearchManager) mReaderManager.getApplicationContext().getSystemService(Context.SEARCH_SERVICE);
            // Recent suggestions need the activity's searchable info, so they are set only when
            // the context is an AppCompatActivity and the config asks for them.
            if (context instanceof AppCompatActivity) {
                if (mReaderManager.getConfigManager().shouldShowSearchSuggestions()) {
                    searchView.setSearchableInfo(
                            searchManager.getSearchableInfo(((AppCompatActivity) context).getComponentName()));
                }
            }

            searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

                public boolean onSuggestionSelect(int position) {
                    return false;
                }

                // Reads the suggestion text from a fixed column of the adapter cursor and submits
                // it as a query; returning true stops the default handling.
                public boolean onSuggestionClick(int position) {
                    try {
                        Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                        cursor.moveToPosition(position);
                        String suggestion = cursor.getString(2);
                        searchView.setQuery(suggestion, true);
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                    return true;
                }
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String s) {
                    submitSearchQuery(searchView, s);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }

            });


            // The search starts collapsed to its icon; the title or the icon opens it.
            searchView.setIconified(true);

            // The title can open search only when the text2 item was built before this search
            // item, in this pass or an earlier one.
            if (mSearchTitle != null) {
                mSearchTitle.setOnClickListener(v -> {

                    try {
                        searchView.setIconified(false);
                        searchView.setQuery(mSearchTitle.getText().toString().replace("\"",""), false);
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                });
            }


            mWaitingCount--;
            return itemView;
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    /**
     * Collapses the search, shows the query in quotes as the title (for example tax becomes
     * "tax"), and re-runs setup without hiding items so the areas are re-measured for the new
     * title width; that call does nothing if a pass is still running. Then the query is saved to
     * recent suggestions and a DO_SEARCH action is sent.
     */
    private void submitSearchQuery(SearchView searchView, String s) {
        try {
            searchView.clearFocus();
            searchView.setIconified(true);
            searchView.onActionViewCollapsed();
            if (mSearchTitle != null) {
                mSearchTitle.setText("\"" + s + "\"");
                mSearchTitle.setVisibility(View.VISIBLE);

                setup(getContext(), mNavBarConfig, mUniqueId, false, mUsesTabs, mLoadingCallback);
            }
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(searchView.getContext(),
                    EditionSearchProvider.AUTHORITY, 1);
            suggestions.saveRecentQuery(s, null);
            Action action = new Action(Action.ActionName.DO_SEARCH, TAG, Action.ActionParam.QUERY, s);
            mReaderManager.getActionManager().notify(action);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Items fill the toolbar height and centre vertically, with the state's margins used as
     * pixels. An empty type leaves params null, which is passed on as is.
     */
    protected void setupNaviItemLayoutParams(PSNavigationBarItemView itemView, PSConfigItem item, PSConfigItemState state) {
        LinearLayout.LayoutParams params = null;

        try {
            if (!item.type.equals("")) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                params.leftMargin = state.mMarginLeft;
                params.rightMargin = state.mMarginRight;
                params.topMargin = state.mMarginTop;
                params.bottomMargin = state.mMarginBottom;
            }
            itemView.setLayoutParams(params);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * heightPercentage sizes the content from the toolbar's measured height. With a 112 px toolbar
     * and 50, the content is 56 px high, and 56 px wide as well for a square state. Without a
     * percentage only the centring is changed.
     */
    protected void setupNaviItemContentViewLayoutParams(PSNavigationBarItemView itemView, PSConfigItem item, PSConfigItemState state) {
        try {
            if (!item.type.equals("")) {
                FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) itemView.getContentView().getLayoutParams();
                contentParams.gravity = Gravity.CENTER;

                if (state.heightPercentage > 0) {
                    int height = mToolbar.getMeasuredHeight();
                    float imageHeight = ((float) state.heightPercentage / 100) * height;
                    contentParams.height = Math.round(imageHeight);
                    if (state.isSquare) {
                        contentParams.width = Math.round(imageHeight);
                    }
                    itemView.getContentView().setLayoutParams(contentParams);
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public OnClickListener getNavBarItemClickListener(Action action) {
        if (action != null) {
            try {
                action.addParam(Action.ActionParam.BUTTON_CALL, true);
            } catch (Exception e) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
        return mActionManager.getOnActionClickedListener(action);
    }

    /**
     * Called after every item settles; only the last one, at a count of zero, goes on. A changed
     * bar is trimmed for overlaps first, and prioritiseItems then reports loaded itself.
     */
    protected void finishSetup() {
        try {
            if (mWaitingCount == 0) {
                if (mNavBarChanged) {
                    prioritiseItems();
                } else {
                    onNavigationBarViewLoaded();
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Removes items in rounds of rising priority, priority 0 first, until the areas no longer
     * overlap. leftWidth is the start group's right edge and rightWidth the end group's left edge.
     * With leftWidth 300 and the middle starting at 280, priority-0 items leave the start group
     * and the middle; the middle and end groups are checked the same way, and the two side groups
     * against each other only if nothing else was removed.
     */
    public void prioritiseItems() {
        try {
            if (mWaitingCount == 0) {
                mRemovedRepository = new PSConfigNavigationBarItems();
                boolean finished = false;
                int priority = 0;
                while (!finished) {
                    boolean shiftedFromLeft = false;
                    boolean shiftedFromRight = false;
                    boolean shiftedFromMiddle = false;
                    // get the measured width of the left, right, and middle  items
                    ViewGroup firstItems = mItemsLeft;
                    ViewGroup secondItems = mItemsRight;
                    // In right-to-left mode the groups are swapped so the start-side group is
                    // always checked against the middle's left edge.
                    if (mReaderManager.getConfigManager().isRightToLeft()) {
                        firstItems = mItemsRight;
                        secondItems = mItemsLeft;
                    }
                    int leftWidth = firstItems.getLeft() + PSUtils.calculateViewGroupWidth(firstItems);
                    int rightWidth = secondItems.getLeft();
                    // An empty middle area is given the end group's left edge, so the middle
                    // checks compare the side groups against that edge instead.
                    int rightEdge = mItemsMiddle.getChildCount() == 0 ? rightWidth : mItemsMiddle.getLeft();
                    int middleWidth = PSUtils.calculateViewGroupWidth(mItemsMiddle);
                    int middleLeftEdge = rightEdge;
                    int middleRightEdge = rightEdge + middleWidth;
                    // if the middle and left items are conflicting
                    if (leftWidth > middleLeftEdge) {
                        Stack<View> toRemoveLeft = getChildrenWithPriority(firstItems, priority);
                        Stack<View> toRemoveMiddle = getChildrenWithPriority(mItemsMiddle, priority);
                        while (!toRemoveLeft.empty()) {
                            View remove = toRemoveLeft.pop();
                            // Positions 0 and 1 follow the start and end swap, so in right-to-left
                            // mode items taken from mItemsRight are recorded in the left list.
                            checkRemovedView(remove, 0);
                            firstItems.removeView(remove);
                        }
                        while (!toRemoveMiddle.empty()) {
                            View remove = toRemoveMiddle.pop();
                            checkRemovedView(remove, 2);
                            mItemsMiddle.removeView(remove);
                        }
                        shiftedFromLeft = true;
                    }
                    // if the middle and right items are conflicting
                    if (rightWidth < middleRightEdge) {
                        Stack<View> toRemoveRight = getChildrenWithPriority(secondItems, priority);
                        Stack<View> toRemoveMiddle = getChildrenWithPriority(mItemsMiddle, priority);
                        while (!toRemoveRight.empty()) {
                            View remove = toRemoveRight.pop();
                            checkRemovedView(remove, 1);
                            secondItems.removeView(remove);
                        }
                        while (!toRemoveMiddle.empty()) {
                            View remove = toRemoveMiddle.pop();
                            checkRemovedView(remove, 2);
                            mItemsMiddle.removeView(remove);
                        }
                        shiftedFromRight = true;
                    }
                    // if nothing was removed yet but the left and right items are conflicting
                    if (!shiftedFromLeft && !shiftedFromRight && leftWidth > rightWidth) {
                        Stack<View> toRemoveLeft = getChildrenWithPriority(firstItems, priority);
                        Stack<View> toRemoveRight = getChildrenWithPriority(secondItems, priority);
                        while (!toRemoveLeft.empty()) {
                            View remove = toRemoveLeft.pop();
                            checkRemovedView(remove, 0);
                            firstItems.removeView(remove);
                        }
                        while (!toRemoveRight.empty()) {
                            View remove = toRemoveRight.pop();
                            checkRemovedView(remove, 1);
                            secondItems.removeView(remove);
                        }
                        shiftedFromMiddle = true;
                    }
                    // The loop ends in a round that removes nothing, or once no remaining item has
                    // a higher priority, even if the overlap stays. Each round is measured from
                    // the layout positions as they stood before the removals.
                    int maxPriority = Math.max(getMaxPriority(mItemsLeft), Math.max(getMaxPriority(mItemsMiddle), getMaxPriority(mItemsRight)));
                    if ((!shiftedFromLeft && !shiftedFromRight && !shiftedFromMiddle) || priority >= maxPriority) {
                        finished = true;
                        onNavigationBarViewLoaded();
                    } else {
                        priority++;
                    }
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Records a removed item in the removed repository; position 0 is left, 1 is right and 2 is middle.
     */
    protected void checkRemovedView(View remove, int position) {
        try {
            if (remove != null) {
                // Views without an item config tag are removed without being recorded, and any
                // position other than 0, 1 or 2 records nothing. Lists are created only when first
                // needed.
                Object config = remove.getTag(R.id.tag_itemConfig);
                if (config instanceof PSConfigItem) {
                    PSConfigItem item = (PSConfigItem) remove.getTag(R.id.tag_itemConfig);
                    if (position == 0) {
                        if (mRemovedRepository.left == null) {
                            mRemovedRepository.left = new ArrayList<>();
                        }
                        mRemovedRepository.left.add(item);
                    } else if (position == 1) {
                        if (mRemovedRepository.right == null) {
                            mRemovedRepository.right = new ArrayList<>();
                        }
                        mRemovedRepository.right.add(item);
                    } else if (position == 2) {
                        if (mRemovedRepository.middle == null) {
                            mRemovedRepository.middle = new ArrayList<>();
                        }
                        mRemovedRepository.middle.add(item);
                    }
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public void onNavigationBarViewLoaded() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (mItemsContainer != null) {
                    // Reveals the item views that were added invisible, keeping any item whose
                    // state marks it hidden invisible.
                    toggleItemsVisibility(true);
                    mLifeCycleState = NavBar_LifeCycle.VISIBLE;
                    mItemsContainer.setVisibility(View.VISIBLE);
                    mIsUpdating = false;
                    mLoaded = true;
                    if (mLoadingCallback != null) {
                        mLoadingCallback.loaded(mNavBarChanged);
                        mNavBarChanged = false;
                    }
                }
            } else {
                post(() -> onNavigationBarViewLoaded());
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Null until the first prioritiseItems run.
     */
    public PSConfigNavigationBarItems getRemovedRepository() {
        return mRemovedRepository;
    }

    public TextView getSearchTitle() {
        return mSearchTitle;
    }

    public ImageView getToggleNavBarBtn() {
        return mToggleNavBarBtn;
    }

    /**
     * A button in the left half of the bar pads the left area by its left edge plus its width;
     * otherwise the right area is padded by its width plus the quad offset. With a 1080 px bar and
     * a 48 px button at left 24, the left area gets 72 px of padding. Before the bar is measured
     * the button is only stored.
     */
    public void setToggleNavBarBtn(ImageView toggleNavBarBtn) {
        try {
            this.mToggleNavBarBtn = toggleNavBarBtn;
            if (mToggleNavBarBtn != null) {
                int activityWidth = getMeasuredWidth();
                if (activityWidth > 0) {
                    int imageBtnLeft = mToggleNavBarBtn.getLeft();
                    int imageBtnWidth = mToggleNavBarBtn.getMeasuredWidth();
                    if (imageBtnLeft < (int) ((double) activityWidth / 2)) {
                        mItemsLeft.setPadding(imageBtnLeft + imageBtnWidth, mItemsLeft.getPaddingTop(), mItemsLeft.getPaddingRight(), mItemsLeft.getPaddingBottom());
                    } else {
                        int rightSideTotal = imageBtnWidth + getResources().getDimensionPixelSize(R.dimen.quad_offset);
                        mItemsRight.setPadding(mItemsRight.getPaddingLeft(), mItemsRight.getPaddingTop(), rightSideTotal, mItemsRight.getPaddingBottom());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * Changes only the flag; no setup or loading is started or stopped.
     */
    public void setLoaded(boolean loaded) {
        mLoaded = loaded;
    }

    public boolean isUpdating() {
        return mIsUpdating;
    }

    /**
     * Setting this to true blocks later setup calls until onNavigationBarViewLoaded clears it;
     * false lets the next setup start even during a running pass.
     */
    public void setUpdating(boolean updating) {
        mIsUpdating = updating;
    }

    @Override
    public void removeAllItems() {
        try {
            if (mItemsLeft != null) {
                mItemsLeft.removeAllViews();
            }
            if (mItemsMiddle != null) {
                mItemsMiddle.removeAllViews();
            }
            if (mItemsRight != null) {
                mItemsRight.removeAllViews();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    /**
     * Collects items whose DEFAULT state has exactly this priority; views are gathered first so
     * removing them does not disturb this loop, and popping the stack removes them in reverse
     * child order.
     */
    protected Stack<View> getChildrenWithPriority(ViewGroup parent, int priority) {
        Stack<View> views = new Stack<>();
        try {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View image = parent.getChildAt(i);
                Object config = image.getTag(R.id.tag_itemConfig);
                if (config instanceof PSConfigItem) {
                    PSConfigItemState state = ((PSConfigItem) config).getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                    if (state != null && state.priority == priority) {
                        views.add(image);
                    }
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return views;
    }

    /**
     * Highest DEFAULT-state priority among the children; 0 for an empty area or for items that
     * lack a config or a DEFAULT state.
     */
    private int getMaxPriority(ViewGroup parent) {
        int max = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            Object config = parent.getChildAt(i).getTag(R.id.tag_itemConfig);
            if (config instanceof PSConfigItem) {
                PSConfigItemState state = ((PSConfigItem) config).getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                if (state != null && state.priority > max) {
                    max = state.priority;
                }
            }
        }
        return max;
    }

    /**
     * Reports CONFIG_INCOMPLETE to the stored callback if there is one.
     */
    private void failedToLoad() {
        try {
            if (mLoadingCallback != null) {
                mLoadingCallback.failed(new ContentException(ContentException.Reason.CONFIG_INCOMPLETE, TAG));
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public void toggleItemsVisibility(boolean shouldShow) {
        try {
            synchronized (mItemsContainer) {
                if (mItemsContainer != null) {
                    int visible = shouldShow ? View.VISIBLE : View.INVISIBLE;
                    if (mItemsLeft != null) {
                        int childCount = mItemsLeft.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = mItemsLeft.getChildAt(i);
                            Object oldVisVal;
                            if (child.getTag(R.id.tag_itemVisibility) instanceof Integer) {
                                oldVisVal = child.getTag(R.id.tag_itemVisibility);
                                child.setVisibility((Integer) oldVisVal);
                            } else {
                                child.setVisibility(visible);
                            }
                        }
                    }

                    if (mItemsMiddle != null) {
                        int childCount = mItemsMiddle.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = mItemsMiddle.getChildAt(i);
                            Object oldVisVal;
                            if (child.getTag(R.id.tag_itemVisibility) instanceof Integer) {
                                oldVisVal = child.getTag(R.id.tag_itemVisibility);
                                child.setVisibility((Integer) oldVisVal);
                            } else {
                                child.setVisibility(visible);
                            }
                        }
                    }

                    if (mItemsRight != null) {
                        int childCount = mItemsRight.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = mItemsRight.getChildAt(i);
                            Object oldVisVal;
                            if (child.getTag(R.id.tag_itemVisibility) instanceof Integer) {
                                oldVisVal = child.getTag(R.id.tag_itemVisibility);
                                child.setVisibility((Integer) oldVisVal);
                            } else {
                                child.setVisibility(visible);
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

    /**
     * Picks the direction from mShowingToolbar; isOverlay matters only when hiding.
     */
    public void toggleNavBar(boolean isOverlay) {
        try {
            if (mShowingToolbar) {
                hideToolbar(isOverlay);
            } else {
                showToolbar();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public void hideToolbar(boolean isOverlay) {
        try {
            // The flag flips before the animation, so a second toggle during the animation starts
            // the opposite one.
            mShowingToolbar = false;
            AnimatorSet set = hideToolbarAnim(isOverlay);
            set.start();
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public void showToolbar() {
        try {
            // The flag flips before the animation, so a toggle during the animation starts the
            // hide.
            mShowingToolbar = true;
            AnimatorSet set = showToolbarAnim();
            set.start();
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Alpha fades the bar to 0 over mDuration. Kinetic slides it up by its bottom coordinate, so a
     * bar with bottom 168 moves by -168 off the top; a bar constrained to its parent's bottom
     * instead moves down by its top coordinate.
     */
    private AnimatorSet hideToolbarAnim(final boolean isOverlay) {
        AnimatorSet set = new AnimatorSet();
        try {
            ObjectAnimator animatorX = null;
            ObjectAnimator headerMove = null;
            // The NONE hide type, also taken by a bar with no config, builds an empty set, so only
            // the state and visibility changes happen.
            NavBar_HideType hideType = mNavBarConfig != null ? mNavBarConfig.getSettings().navBarHideType : NavBar_HideType.NONE;
            if (hideType == NavBar_HideType.ALPHA) {
                animatorX = ObjectAnimator.ofFloat(this, ALPHA, 0f).setDuration(mDuration);
            } else if (hideType == NavBar_HideType.KINETIC) {
                int pos = -getBottom();
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp instanceof ConstraintLayout.LayoutParams) {
                    if (((ConstraintLayout.LayoutParams) lp).bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID) {
                        pos = getTop();
                    }
                }
                headerMove = ObjectAnimator.ofFloat(this, TRANSLATION_Y, pos);
                headerMove.setInterpolator(new AccelerateInterpolator());
            }

            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // When the animation ends, an overlay hide makes the bar GONE and OVERLAID so
                    // its space is freed; otherwise it is INVISIBLE and HIDDEN and keeps its
                    // space.
                    super.onAnimationEnd(animator);
                    try {
                        NavBar_LifeCycle lifeCycle = NavBar_LifeCycle.HIDDEN;
                        int visibility = View.INVISIBLE;
                        if (isOverlay) {
                            lifeCycle = NavBar_LifeCycle.OVERLAID;
                            visibility = View.GONE;
                        }

                        setVisibility(visibility);
                        setLifeCycleState(lifeCycle);
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }
            });
            // The toggle button turns 180 degrees together with the slide or fade; with no
            // movement animation the button is not rotated.
            if (mToggleNavBarBtn != null) {
                ObjectAnimator imageBtnRotation = ObjectAnimator.ofFloat(mToggleNavBarBtn, ROTATION, 180f);
                imageBtnRotation.setInterpolator(new AccelerateInterpolator());
                if (headerMove != null) {
                    set.playTogether(headerMove, imageBtnRotation);
                } else if (animatorX != null) {
                    set.playTogether(animatorX, imageBtnRotation);
                }
            } else if (headerMove != null) {
                set.play(headerMove);
            } else if (animatorX != null) {
                set.play(animatorX);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return set;
    }

    @Override
    public void updatePageLabel(String pageNumLabel, boolean isDelayed) {
        try {
            if (mPageNumberLabel != null && pageNumLabel != null) {
                mCurrentPageNumberLabelWidth = mPageNumberLabel.getMeasuredWidth();
                mPageNumberLabel.setText(pageNumLabel);
                mPageNumberLabel.setHint(getContext().getString(R.string.pageBrowser_open_hint));

                //Runnable will manage recalculating dimensions if the page number label width has changed due to label content changing (eg 9-1 to 10-11)
                mPageNumberLabel.removeCallbacks(mNavBarUpdaterRunnable);
                mPageNumberLabel.postDelayed(mNavBarUpdaterRunnable, 100);
            } else {
                if (isDelayed) {
                    mStorageNum = pageNumLabel;
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Reverses hideToolbarAnim: alpha back to 1, or translation back to 0, and the toggle button
     * back to 0 degrees. The state and visibility are set when the animation starts so the bar is
     * visible while it fades or slides in.
     */
    private AnimatorSet showToolbarAnim() {
        AnimatorSet set = new AnimatorSet();
        try {
            ObjectAnimator animatorX = null;
            ObjectAnimator headerMove = null;
            if (mNavBarConfig.getSettings().navBarHideType == NavBar_HideType.ALPHA) {
                animatorX = ObjectAnimator.ofFloat(this, ALPHA, 1f).setDuration(mDuration);
            } else if (mNavBarConfig.getSettings().navBarHideType == NavBar_HideType.KINETIC) {
                headerMove = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0f);
                headerMove.setInterpolator(new AccelerateInterpolator());
            }

            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    try {
                        setLifeCycleState(NavBar_LifeCycle.VISIBLE);
                        setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }
            });
            if (mToggleNavBarBtn != null) {
                ObjectAnimator imageBtnRotation = ObjectAnimator.ofFloat(mToggleNavBarBtn, ROTATION, 0f);
                imageBtnRotation.setInterpolator(new AccelerateInterpolator());
                if (headerMove != null) {
                    set.playTogether(headerMove, imageBtnRotation);
                } else if (animatorX != null) {
                    set.playTogether(animatorX, imageBtnRotation);
                }
            } else if (headerMove != null) {
                set.play(headerMove);
            } else if (animatorX != null) {
                set.play(animatorX);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return set;
    }

    @Override
    public PSConfigNavigationBarItems getItemsList() {
        return mAllItems;
    }

    @Override
    public void setItemsList(PSConfigNavigationBarItems items) {
        mAllItems = items;
    }

    public PSConfigNavigationBar getNavBarConfig() {
        return mNavBarConfig;
    }

    public void setNavBarConfig(PSConfigNavigationBar navBarConfig) {
        this.mNavBarConfig = navBarConfig;
    }

    /**
     * The new array is used from the next setup pass; an entry keyed by an item's index in the
     * left list selects that item's state.
     */
    public void updateLeftStates(SparseArray<PSConfigItemState.ITEM_STATE> selected) {
        mStatesLeft = selected;
    }

    public void updateRightStates(SparseArray<PSConfigItemState.ITEM_STATE> selected) {
        mStatesRight = selected;
    }

    public void updateMiddleStates(SparseArray<PSConfigItemState.ITEM_STATE> selected) {
        mStatesMiddle = selected;
    }

    public NavBar_LifeCycle getLifeCycleState() {
        return mLifeCycleState;
    }

    public void setLifeCycleState(NavBar_LifeCycle lifeCycleState) {
        mLifeCycleState = lifeCycleState;
    }

    /**
     * Registers this view with the action manager so handleAction receives actions; onResume and
     * onPause enable and disable it, and onDestroy removes it again.
     */
    public void onCreate() {
        mActionManager.addObserver(this);
    }

    public void onResume() {
        mActionManager.enableObserver(this);
    }

    public void onPause() {
        mActionManager.disableObserver(this);
    }

    public void onDestroy() {
        mActionManager.removeObserver(this);
    }

    /**
     * SETUP until the first setup pass, HIDDEN while a pass runs and after a normal hide, VISIBLE
     * after loading or showing, OVERLAID after a hide with isOverlay.
     */
    public enum NavBar_LifeCycle {
        SETUP,
        VISIBLE,
        HIDDEN,
        OVERLAID;
    }

    /**
     * Each value carries the name it has in the config. setConfigName changes that name on the
     * shared enum constant for every user.
     */
    public enum NavBar_HideType {
        ALPHA("alpha"),
        KINETIC("kinetic"),
        NONE("none");

        private String mConfigName;

        NavBar_HideType(String configName) {
            mConfigName = configName;
        }

        public String getConfigName() {
            return mConfigName;
        }

        public void setConfigName(String configName) {
            mConfigName = configName;
        }
    }

}
