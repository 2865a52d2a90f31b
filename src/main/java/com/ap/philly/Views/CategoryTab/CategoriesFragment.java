/*
 * Runs a category browsing screen with a search panel that takes its place while the user
 * searches. A CategoryListPresenter is reused from PresenterManager or newly created. It is bound
 * in onResume and unbound in onPause, and it calls back through the CategoryListView methods to
 * show categories, run the spinner and deliver search results. The search panel is driven by five
 * boolean flags, which the display methods set and clear. Those flags, the scroll positions and
 * the typed text are captured in onPause, written to the bundle, and replayed in onResume to
 * redraw the same panel. Bars, loading dialogs and article navigation are requested from the host
 * by posting events on the shared Otto bus.
 */
package com.ap.philly.Views.CategoryTab;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.DisplayLoadingDialogEvent;
import com.ap.philly.Events.HideBottomBarEvent;
import com.ap.philly.Events.HideTopBarEvent;
import com.ap.philly.Events.StartActEvent;
import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.CategoryListPresenter;
import com.ap.philly.Presenters.PresenterManager;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDeeplinkActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.adapters.CategoryItemAdapter;
import com.ap.philly.adapters.RecentSearchAdapter;
import com.ap.philly.adapters.SearchResultAdapter;
import com.ap.philly.adapters.SearchTermAdapter;
import com.ap.philly.databinding.CategoryListBinding;
import com.ap.philly.databinding.CustomDialogBinding;
import com.ap.philly.databinding.FragmentCategoryListBinding;
import com.ap.philly.databinding.SearchItemGroupBinding;
import com.ap.philly.databinding.SearchRecentListBinding;
import com.ap.philly.databinding.SearchResultListBinding;
import com.ap.philly.databinding.SearchTermAutocompleteListBinding;
import com.ap.philly.databinding.ViewCategoriesBinding;
import com.ap.philly.databinding.ViewSearchNoResultBinding;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.MostReadSections;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.CategoryAllSection;
import com.ap.philly.model.feedItems.CategoryFeatureSection;
import com.ap.philly.model.feedItems.CategoryMostReadSection;
import com.ap.philly.model.feedItems.CategorySectionTitle;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.FeedItemType;
import com.ap.philly.model.feedItems.ICategoryItem;
import com.ap.philly.model.feedItems.TopLinks;
import com.blueconic.BlueConicClient;
import com.blueconic.BlueConicClientFactory;
import com.chartbeat.ChartBeatTracker;
import com.google.android.gms.common.util.ArrayUtils;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as the presenter's view and as the click listener for all three search adapters, so taps
 * on search term, recent search and result cards come back here.
 */
public class CategoriesFragment extends Fragment implements CategoryListView,
        SearchTermAdapter.OnCardViewClickListener, RecentSearchAdapter.OnCardViewClickListener,
        SearchResultAdapter.OnCardViewClickListener {

    /**
     * Key under which the presenter is parked in PresenterManager; every instance gets the same
     * simple class name, so all instances share one cached presenter slot.
     */
    private final String CLASS_TAG = this.getClass().getSimpleName();
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreateView; each pairs with
     * the field of the same meaning below.
     */
    private static final String LIST_POSITION_STATE = "listPositionState";
    private static final String FEATURED_LIST_POSITION_STATE = "featuredListPositionState";
    private static final String MOST_READ_LIST_POSITION_STATE = "most_read_list_position_state";
    private static final String RECENT_SEARCH_LIST_POSITION_STATE = "recent_search_list_position_state";
    private static final String SEARCH_TERM_LIST_POSITION_STATE = "search_term_list_position_state";
    private static final String SEARCH_RESULT_LIST_POSITION_STATE = "search_result_list_position_state";
    private static final String IS_IN_RECENT_SEARCH = "is_in_recent_search";
    private static final String IS_IN_SEARCH_TERM = "is_in_search_term";
    private static final String IS_IN_SEARCH_RESULT = "is_in_search_result";
    private static final String IS_IN_SEARCH_NO_RESULT_OR_OFFLINE = "is_in_search_no_result_or_offline";
    private static final String IS_IN_OFFLINE_STATE = "is_in_offline_state";
    private static final String SEARCH_KEY = "SEARCH_KEY";

    /**
     * Lives across view recreation through PresenterManager; it is bound to this view only between
     * onResume and onPause.
     */
    private CategoryListPresenter mCategoryListPresenter;
    private CategoryItemAdapter categoryViewAdapter;
    private SearchTermAdapter searchTermAdapter;
    private RecentSearchAdapter recentSearchAdapter;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Scroll states for the six lists; they are captured in onPause, put in the bundle, and
     * applied in onResume only when non-null.
     */
    private Parcelable listState;
    private Parcelable featuredListState;
    private Parcelable mostReadListState;
    private Parcelable recentSearchState;
    private Parcelable searchTermState;
    private Parcelable searchResultState;
    /**
     * Application-wide bus; the host reacts to the bar, loading dialog and StartAct events posted
     * here.
     */
    private Bus communicationBus;
    /**
     * All of these bindings are bound to the same root view in onCreateView; noResultBinding is
     * the include nested inside searchResultListBinding.
     */
    private FragmentCategoryListBinding fragmentCategoryListBinding;
    private ViewSearchNoResultBinding noResultBinding;
    private SearchTermAutocompleteListBinding autocompleteListBinding;
    private CategoryListBinding categoryListBinding;
    private SearchItemGroupBinding searchItemGroupBinding;
    private SearchRecentListBinding searchRecentListBinding;
    private SearchResultListBinding searchResultListBinding;
    private ViewCategoriesBinding viewCategoriesBinding;
    private LinearLayoutManager layoutManager, searchTermLayoutManager, searchResultLayoutManager, recentSearchLayoutManager;
    private FAEventManager faEventManager;
    private BlueConicClient blueConicClient;

    /**
     * After any display method runs, at most one of recent, term, result and no-result/offline is
     * true; isInOfflineState only refines the no-result case.
     */
    private boolean isInRecentSearch = false, isInSearchTerm = false, isInSearchResult = false, isInSearchNoResulOrOffline = false, isInOfflineState = false;
    /**
     * Loaded lazily from SharedPreferences by generateAutocompleteSearchList whenever it is empty.
     */
    private List<String> searchPhrases = new ArrayList<>();
    private TopLinks topLinks;
    /**
     * Text of the search box captured in onPause; onResume feeds it back to displaySearchTerm to
     * rebuild the autocomplete list.
     */
    private String searchKeyString = "";

    /**
     * Parks the presenter so the recreated fragment's onCreate picks up the same instance, then
     * saves the values last captured in onPause.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PresenterManager.getInstance().put(CLASS_TAG, mCategoryListPresenter);
        // save category list scroll position
        outState.putParcelable(LIST_POSITION_STATE, listState);
        // save featured section list scroll position
        outState.putParcelable(FEATURED_LIST_POSITION_STATE, featuredListState);
        // save most read list scroll position in category view
        outState.putParcelable(MOST_READ_LIST_POSITION_STATE, mostReadListState);
        // save search related views' scroll positions
        outState.putParcelable(RECENT_SEARCH_LIST_POSITION_STATE, recentSearchState);
        outState.putParcelable(SEARCH_TERM_LIST_POSITION_STATE, searchTermState);
        outState.putParcelable(SEARCH_RESULT_LIST_POSITION_STATE, searchResultState);
        // save searchview states
        outState.putBoolean(IS_IN_RECENT_SEARCH, isInRecentSearch);
        outState.putBoolean(IS_IN_SEARCH_TERM, isInSearchTerm);
        outState.putBoolean(IS_IN_SEARCH_RESULT, isInSearchResult);
        outState.putBoolean(IS_IN_SEARCH_NO_RESULT_OR_OFFLINE, isInSearchNoResulOrOffline);
        outState.putBoolean(IS_IN_OFFLINE_STATE, isInOfflineState);
        // save search key
        outState.putString(SEARCH_KEY, searchKeyString);
    }

    /**
     * Reuses the cached presenter when one exists, so in-flight data such as search results
     * survives recreation; otherwise it builds a fresh one.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PresenterManager.getInstance().get(CLASS_TAG) != null) {
            mCategoryListPresenter = (CategoryListPresenter) PresenterManager.getInstance().get(CLASS_TAG);
        } else {
            mCategoryListPresenter = new CategoryListPresenter(getContext());
        }
        faEventManager = FAEventManager.getInstance();
        communicationBus = PhillyApplication.eventBus;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout of the Fragment and bind its views
        fragmentCategoryListBinding = FragmentCategoryListBinding.inflate(inflater, container, false);
        View v = fragmentCategoryListBinding.getRoot();
        // Each bind looks up its own views by id in the one inflated hierarchy, so every binding
        // must be created after inflate and before any listener wiring.
        viewCategoriesBinding = ViewCategoriesBinding.bind(v);
        searchItemGroupBinding = SearchItemGroupBinding.bind(v);
        categoryListBinding = CategoryListBinding.bind(v);
        searchRecentListBinding = SearchRecentListBinding.bind(v);
        autocompleteListBinding = SearchTermAutocompleteListBinding.bind(v);
        searchResultListBinding = SearchResultListBinding.bind(v);
        noResultBinding = searchResultListBinding.viewSearchNoResult;

        // init pull to refresh functionality
        viewCategoriesBinding.swipeRefreshSection.setColorSchemeResources(R.color.inqPairBlue);
        // Nested scrolling is turned off on the refresh layout, so scrolling the inner lists does
        // not propagate to it.
        viewCategoriesBinding.swipeRefreshSection.setNestedScrollingEnabled(false);
        // A pull asks the presenter to reload; the spinner keeps showing until stopSpinner turns
        // it off.
        viewCategoriesBinding.swipeRefreshSection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCategoryListPresenter.manualRefreshedCalled();
            }
        });
        // On a first creation the fields keep their current values. This covers resetView, where
        // the same instance gets a new view and keeps its flags and states.
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable(LIST_POSITION_STATE);
            featuredListState = savedInstanceState.getParcelable(FEATURED_LIST_POSITION_STATE);
            mostReadListState = savedInstanceState.getParcelable(MOST_READ_LIST_POSITION_STATE);
            recentSearchState = savedInstanceState.getParcelable(RECENT_SEARCH_LIST_POSITION_STATE);
            searchTermState = savedInstanceState.getParcelable(SEARCH_TERM_LIST_POSITION_STATE);
            searchResultState = savedInstanceState.getParcelable(SEARCH_RESULT_LIST_POSITION_STATE);
            isInRecentSearch = savedInstanceState.getBoolean(IS_IN_RECENT_SEARCH, false);
            isInSearchTerm = savedInstanceState.getBoolean(IS_IN_SEARCH_TERM, false);
            isInSearchResult = savedInstanceState.getBoolean(IS_IN_SEARCH_RESULT, false);
            isInSearchNoResulOrOffline = savedInstanceState.getBoolean(IS_IN_SEARCH_NO_RESULT_OR_OFFLINE, false);
            isInOfflineState = savedInstanceState.getBoolean(IS_IN_OFFLINE_STATE, false);
            searchKeyString = savedInstanceState.getString(SEARCH_KEY);
        }
        // The adapters are rebuilt for every new view, so they never outlive the RecyclerViews
        // they are attached to.
        categoryViewAdapter = new CategoryItemAdapter(getActivity());
        recentSearchAdapter = new RecentSearchAdapter();
        recentSearchAdapter.setOnRecentSearchCardViewClickListener(this);
        searchTermAdapter = new SearchTermAdapter();
        searchResultAdapter = new SearchResultAdapter(getContext());
        searchResultAdapter.setSearchResultCardViewClickListener(this);
        searchTermAdapter.setOnSearchTermCardViewClickListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        categoryListBinding.categoryCardList.setAdapter(categoryViewAdapter);
        categoryListBinding.categoryCardList.setLayoutManager(layoutManager);
        // Posts HideBottomBarEvent(false) on every scroll callback, including ones with zero
        // movement.
        categoryListBinding.categoryCardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                HideBottomBarEvent event = new HideBottomBarEvent(false);
                communicationBus.post(event);
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The search lists are built on the application context from getViewContext, while the
        // category list uses the fragment context.
        recentSearchLayoutManager = new LinearLayoutManager(getViewContext());
        searchRecentListBinding.recentSearchList.setLayoutManager(recentSearchLayoutManager);
        searchRecentListBinding.recentSearchList.setAdapter(recentSearchAdapter);
        searchResultLayoutManager = new LinearLayoutManager(getViewContext());
        searchResultListBinding.searchResultArticleList.setLayoutManager(searchResultLayoutManager);
        searchResultListBinding.searchResultArticleList.setAdapter(searchResultAdapter);
        searchTermLayoutManager = new LinearLayoutManager(getViewContext());
        autocompleteListBinding.searchTermList.setLayoutManager(searchTermLayoutManager);
        autocompleteListBinding.searchTermList.setAdapter(searchTermAdapter);

        // Must run after the bindings above, because it wires listeners onto their views.
        handleSearch();

        return v;
    }

    /**
     * The flags are tested in a fixed order (recent, term, result, then no-result), and the first
     * true one decides which panel is redrawn. For example, after a rotation on the results list,
     * isInSearchResult is true, so the presenter's kept results are shown again and the result
     * scroll position is restored. The presenter is bound only after the UI has been rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();
        faEventManager.manualTrackScreen(getActivity(), "Category Landing");
        // A visible search layout means the search panel is open, so the top bar is asked to hide
        // again after returning.
        if (searchItemGroupBinding.searchLayout.getVisibility() == View.VISIBLE) {
            HideTopBarEvent hideTopBarEvent = new HideTopBarEvent(true);
            communicationBus.post(hideTopBarEvent);
        }
        // restore category list scroll state when resuming
        if (listState != null) {
            layoutManager.onRestoreInstanceState(listState);
        }
        // restore featured and most read section scroll states
        if (featuredListState != null) {
            // The featured and most-read lists are nested inside adapter rows, so their states are
            // handed to the adapter rather than to a layout manager.
            categoryViewAdapter.setFeaturedSectionListState(featuredListState);
        }
        if (mostReadListState != null) {
            categoryViewAdapter.setMostReadListState(mostReadListState);
        }
        // restore the search ui states when resuming
        if (isInRecentSearch) {
            displaySearchView();
            displayRecentSearch();
            if (recentSearchState != null) {
                recentSearchLayoutManager.onRestoreInstanceState(recentSearchState);
            }
            ChartBeatTracker.getInstance().trackView(getActivity(), "search");
        } else if (isInSearchTerm) {
            displaySearchView();
            displaySearchTerm(searchKeyString);
            if (searchTermState != null) {
                searchTermLayoutManager.onRestoreInstanceState(searchTermState);
            }
            ChartBeatTracker.getInstance().trackView(getActivity(), "search");
        } else if (isInSearchResult) {
            displaySearchView();
            // If the presenter holds no results, displaySearchResults falls into its empty branch
            // and shows the no-result panel.
            displaySearchResults(mCategoryListPresenter.getSearchResults(), false);
            if (searchResultState != null) {
                searchResultLayoutManager.onRestoreInstanceState(searchResultState);
            }
            ChartBeatTracker.getInstance().trackView(getActivity(), "searchresults");
        } else if (isInSearchNoResulOrOffline) {
            displaySearchView();
            // The saved offline flag picks between the offline message and the no-result message
            // with its retry button.
            displaySearchResults(new ArrayList<FeedItem>(), isInOfflineState);
            ChartBeatTracker.getInstance().trackView(getActivity(), "searchresults");
        } else {
            // Shown here because onStop hides the category list.
            categoryListBinding.categoryCardList.setVisibility(View.VISIBLE);
            ChartBeatTracker.getInstance().trackView(getActivity(), "explore");
        }
        mCategoryListPresenter.bindView(this);
        faEventManager.recordManualScreenView(Constants.ScreenId.CATEGORY, null);
        // A fresh client is obtained on every resume; onPause calls destroyPlugins on it, so
        // onPause relies on this line having run.
        blueConicClient = BlueConicClientFactory.getInstance(getActivity());
        Utils.sendBlueconicPageView(blueConicClient, Constants.ScreenId.CATEGORY);
        faEventManager.recordCategoryTabVisit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Captures every scroll position and the typed text before unbinding, so
        // onSaveInstanceState and the next onResume see the current values.
        listState = layoutManager.onSaveInstanceState();
        featuredListState = categoryViewAdapter.getFeaturedSectionListState();
        mostReadListState = categoryViewAdapter.getMostReadListState();
        recentSearchState = recentSearchLayoutManager.onSaveInstanceState();
        searchTermState = searchTermLayoutManager.onSaveInstanceState();
        searchResultState = searchResultLayoutManager.onSaveInstanceState();
        searchKeyString = searchItemGroupBinding.searchEditText.getText().toString();
        mCategoryListPresenter.unbindView();
        ChartBeatTracker.getInstance().pauseTracker();
        blueConicClient.destroyPlugins();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hidden when stopped; onResume's non-search branch makes it visible again.
        categoryListBinding.categoryCardList.setVisibility(View.GONE);
    }

    /**
     * The presenter and bindings are dropped only when the activity is finishing. On a
     * configuration change the presenter stays cached for the new instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && getActivity().isFinishing()) {
            PresenterManager.getInstance().removePresenter(CLASS_TAG);
            categoryListBinding = null;
            viewCategoriesBinding = null;
            searchItemGroupBinding = null;
            searchRecentListBinding = null;
            autocompleteListBinding = null;
            noResultBinding = null;
            searchResultListBinding = null;
        }
    }

    @Override
    public Context getViewContext() {
        return getContext().getApplicationContext();
    }

    /**
     * Show content loading spinner
     */
    @Override
    public void startSpinner() {
        // Checks the current refreshing state first, so repeated calls do not restart the
        // indicator.
        if (!viewCategoriesBinding.swipeRefreshSection.isRefreshing()) {
            viewCategoriesBinding.swipeRefreshSection.setRefreshing(true);
        }
    }

    /**
     * Hide content loading spinner
     */
    @Override
    public void stopSpinner() {
        if (viewCategoriesBinding.swipeRefreshSection.isRefreshing()) {
            viewCategoriesBinding.swipeRefreshSection.setRefreshing(false);
        }
    }

    /**
     * Shows the results, then posts DisplayLoadingDialogEvent(false) to close the loading dialog
     * that was opened when the search started.
     */
    @Override
    public void requestSearchResultSuccess(List<FeedItem> searchResult) {
        displaySearchResults(searchResult, false);
        DisplayLoadingDialogEvent displayLoadingDialogEvent = new DisplayLoadingDialogEvent(false);
        communicationBus.post(displayLoadingDialogEvent);
    }

    /**
     * Only closes the loading dialog; the search panel and its flags are left as they are.
     */
    @Override
    public void requestSearchUrlSuccess() {
        DisplayLoadingDialogEvent displayLoadingDialogEvent = new DisplayLoadingDialogEvent(false);
        communicationBus.post(displayLoadingDialogEvent);
    }

    @Override
    public void requestSearchResultSuccessNoResult(String keyword) {
        displaySearchResults(new ArrayList<FeedItem>(), false);
        DisplayLoadingDialogEvent displayLoadingDialogEvent = new DisplayLoadingDialogEvent(false);
        communicationBus.post(displayLoadingDialogEvent);
    }

    /**
     * The dialog is closed before the error dialog opens; the search flags are left unchanged.
     */
    @Override
    public void requestSearchResultFail() {
        DisplayLoadingDialogEvent displayLoadingDialogEvent = new DisplayLoadingDialogEvent(false);
        communicationBus.post(displayLoadingDialogEvent);
        displayErrorDialog(getString(R.string.error_message_from_server));
    }

    @Override
    public void openArticlePage(CardClickInfo cardClickInfo) {
        StartActEvent event = new StartActEvent(cardClickInfo);
        communicationBus.post(event);
    }

    /**
     * Closes the loading dialog directly on MainActivity when it is the host. It then starts
     * ArticleDeeplinkActivity with three extras: isFromInAppLink set to true, the custom web view
     * flag, and the campaign tags.
     */
    @Override
    public void openInAppArticle(String inAppUrl, boolean isCustomWebView, String utmCampaignTags) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).displayLoadingDialog(false);
        }
        Intent intent = new Intent(getActivity(), ArticleDeeplinkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromInAppLink", true);
        bundle.putBoolean("is_custom_web_view", isCustomWebView);
        bundle.putString("utm_campaign_tags", utmCampaignTags);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A null list is treated as empty, which still yields the most-read and all-sections rows. The
     * adapter is refilled and redrawn in full.
     */
    @Override
    public void showCategoryItems(List<CategoryItem> categoryItems) {
        if (categoryItems == null) {
            categoryItems = new ArrayList<>();
        }
        List<ICategoryItem> newRows = addSectionTitle(categoryItems);
        categoryViewAdapter.updateCategories(newRows);
        categoryViewAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the flat row list the adapter renders. The featured title and section rows are added
     * only when at least one item is highlighted, so the result has 4 rows with no highlights and
     * 6 with some. The feature list is built before generateAllSectionList inserts parent copies,
     * and those copies have highlight 0 in any case.
     */
    private List<ICategoryItem> addSectionTitle(List<CategoryItem> contents) {
        List<ICategoryItem> newRows = new ArrayList<>();
        List<CategoryItem> featureList = generateFeatureList(contents);
        if (featureList.size() > 0) {
            newRows.add(new CategorySectionTitle("FEATURED SECTIONS"));
            newRows.add(new CategoryFeatureSection(featureList));
        }
        newRows.add(new CategorySectionTitle("MY MOST READ SECTIONS"));
        MostReadSections mostReadSections = new MostReadSections();
        newRows.add(new CategoryMostReadSection(mostReadSections.getMostReadSections(true)));
        newRows.add(new CategorySectionTitle("ALL SECTIONS"));
        newRows.add(new CategoryAllSection(generateAllSectionList(contents)));
        return newRows;
    }

    /**
     * Looks at top-level items and their direct children only; grandchildren are not examined.
     * Each item's children list must be non-null. The HashSet drops items that are equal under
     * CategoryItem's equals, and the list is then sorted by ascending highlightOrder. For example,
     * a parent with order 3 and a child with order 1 give [child, parent]. Items with equal orders
     * come out in HashSet iteration order.
     */
    private List<CategoryItem> generateFeatureList(List<CategoryItem> result) {
        Set<CategoryItem> srcSet = new HashSet<>();
        for (int i = 0; i < result.size(); i++) {
            CategoryItem item = result.get(i);
            if (item.getHighlight() == 1) {
                srcSet.add(item);
            }
            if (!item.getChildren().isEmpty()) {
                for (int j = 0; j < item.getChildren().size(); j++) {
                    CategoryItem child = item.getChildren().get(j);
                    if (child.getHighlight() == 1) {
                        srcSet.add(child);
                    }
                }
            }
        }
        List<CategoryItem> highlightedCategories = new ArrayList<>(srcSet);
        Collections.sort(highlightedCategories, new Comparator<CategoryItem>() {
            @Override
            public int compare(CategoryItem o1, CategoryItem o2) {
                return o1.getHighlightOrder() - o2.getHighlightOrder();
            }
        });
        return highlightedCategories;
    }

    /**
     * Changes the input items themselves. A parent's first child URL is compared before any
     * sorting. When the two URLs differ, the children are sorted by ascending orderNum, each
     * child's own children are cleared, and a copy of the parent goes first. For example, News
     * (/news) with children [Politics order 2, Local order 1] becomes [News copy, Local,
     * Politics]. Parents without children pass through untouched.
     */
    private List<CategoryItem> generateAllSectionList(List<CategoryItem> result) {
        List<CategoryItem> retList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            CategoryItem item = result.get(i);
            if (!item.getChildren().isEmpty()) {
                List<CategoryItem> children = item.getChildren();
                String childUrl = children.get(0).getUrl();
                // No need to add a parent copy if the first child already points to the parent's url
                if (!TextUtils.equals(childUrl, item.getUrl())) {
                    Collections.sort(children, new Comparator<CategoryItem>() {
                        @Override
                        public int compare(CategoryItem o1, CategoryItem o2) {
                            return o1.getOrderNum() - o2.getOrderNum();
                        }
                    });
                    for (CategoryItem newItem : children) {
                        newItem.setChildren(new ArrayList<CategoryItem>());
                    }
                    // add a copy of the parent section at the head
                    CategoryItem headItem = generateNewCategoryItem(item);
                    children.add(0, headItem);
                    item.setChildren(children);
                }
            }
            retList.add(item);
        }
        return retList;
    }

    /**
     * The copy keeps the title, key, URL, image and orderNum. Highlight 0 keeps it out of the
     * featured list, it gets no children, and it is flagged as cloned so it can be told apart from
     * the real parent.
     */
    private CategoryItem generateNewCategoryItem(CategoryItem parentCategory) {
        CategoryItem item = new CategoryItem();
        item.setTitle(parentCategory.getTitle());
        item.setKey(parentCategory.getKey());
        item.setUrl(parentCategory.getUrl());
        item.setHighlight(0);
        item.setOrderNum(parentCategory.getOrderNum());
        item.setChildren(new ArrayList<CategoryItem>());
        item.setImageUrl(parentCategory.getImageUrl());
        item.setClonedFromParentSection(true);
        return item;
    }

    /**
     * Detaching and reattaching destroys and rebuilds the view while keeping this instance, so
     * flags, states and the presenter carry over. commitAllowingStateLoss lets this run even after
     * state has been saved, and it does nothing with no fragment manager.
     */
    public void resetView() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        }
    }

    /**
     * Shares its sequence with recent-search taps and the Enter key. It fills the box, hides the
     * keyboard and panels, shows the loading dialog, then searches with the trimmed key.
     */
    @Override
    public void clickSearchTermCardView(String searchKey) {
        // updateSearchText clears focus first, so the TextWatcher's focus guard skips the redraw
        // that setting the text would otherwise cause.
        updateSearchText(searchKey);
        Utils.hideSoftKeyboard(getActivity(), searchItemGroupBinding.searchEditText);
        hideSearchComponents();
        DisplayLoadingDialogEvent displayLoadingDialogEvent = new DisplayLoadingDialogEvent(true);
        communicationBus.post(displayLoadingDialogEvent);
        retrieveSearchRequest(searchKey.trim());
    }

    private void retrieveSearchRequest(String searchKey) {
        ChartBeatTracker.getInstance().pauseTracker();
        Utils.hideSoftKeyboard(getActivity(), searchItemGroupBinding.searchEditText);
        // Resets the result list to the top, so new results do not open at the previous scroll
        // offset.
        searchResultListBinding.searchResultArticleList.scrollToPosition(0);
        if (Utils.isInternetOn(getViewContext())) {
            if (searchKey.toLowerCase().startsWith("http")) {
                mCategoryListPresenter.retrieveArticleByCanonicalUrl(searchKey);
            } else {
                mCategoryListPresenter.requestSearchResult(searchKey, false);
            }
        } else {
            trackingSearchResult();
            // hide the loading dialog
            DisplayLoadingDialogEvent displayLoadingDialogEvent = new DisplayLoadingDialogEvent(false);
            communicationBus.post(displayLoadingDialogEvent);
            // offline
            displaySearchResults(new ArrayList<FeedItem>(), true);
        }
    }

    /**
     * Starts the "searchresults" view only when neither result flag is set, so repeated searches
     * from the results panel do not start it again.
     */
    private void trackingSearchResult() {
        // only start tracking the search results view if it isn't already shown
        if (!isInSearchNoResulOrOffline && !isInSearchResult) {
            ChartBeatTracker.getInstance().trackView(getActivity(), "searchresults");
        }
    }

    @Override
    public void clickRecentSearchCardView(String searchKey) {
        updateSearchText(searchKey);
        Utils.hideSoftKeyboard(getActivity(), searchItemGroupBinding.searchEditText);
        hideSearchComponents();
        DisplayLoadingDialogEvent displayLoadingDialogEvent = new DisplayLoadingDialogEvent(true);
        communicationBus.post(displayLoadingDialogEvent);
        retrieveSearchRequest(searchKey.trim());
    }

    @Override
    public void clickSearchResultCardView(CardClickInfo info) {
        StartActEvent startActEvent = new StartActEvent(info);
        communicationBus.post(startActEvent);
    }

    /**
     * Shows the loading dialog and asks the presenter to search, passing fromPush through; it does
     * not open the search panel itself. The presenter is null only before onCreate, and in that
     * case the call is dropped.
     */
    @Override
    public void requestSearchKey(String keyword, boolean fromPush) {
        if (mCategoryListPresenter != null) {
            DisplayLoadingDialogEvent displayLoadingDialogEvent = new DisplayLoadingDialogEvent(true);
            communicationBus.post(displayLoadingDialogEvent);
            mCategoryListPresenter.requestSearchResult(keyword, fromPush);
        }

    }

    /**
     * Sets a preference flag and then switches the host to the newspaper tab; it does nothing when
     * the host is not MainActivity.
     */
    @Override
    public void openCrosswords() {
        if (getActivity() instanceof MainActivity) {
            SharedPreferencesManager.getInstance().setNeedOpenCrossword(true);
            ((MainActivity)getActivity()).openNewsPaperTab();
        }
    }

    /**
     * The dialog cannot be cancelled, so only its OK button closes it; the title row is hidden by
     * default in the layout and is made visible here.
     */
    private void displayErrorDialog(String message) {
        final Dialog mDialog = new Dialog(getActivity());
        mDialog.setCancelable(false);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CustomDialogBinding customDialogBinding = CustomDialogBinding.inflate(mDialog.getLayoutInflater());
        mDialog.setContentView(customDialogBinding.getRoot());
        // show the title
        customDialogBinding.dialogTitle.setVisibility(View.VISIBLE);
        customDialogBinding.dialogTitle.setText(getString(R.string.error_title));

        customDialogBinding.dialogMessage.setText(message);
        customDialogBinding.btnOK.setText("OK");
        customDialogBinding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // clear focus from the ok button
        customDialogBinding.btnOK.clearFocus();
        mDialog.show();
    }

    /**
     * Wires every search control once per view. Tapping the placeholder opens the panel, Enter
     * searches, typing switches between autocomplete and recent searches, and the clear, retry and
     * back buttons reset or leave the panel.
     */
    private void handleSearch() {
        // Not focusable, so a tap fires onClick as a button would instead of taking focus.
        viewCategoriesBinding.search.setFocusable(false);
        viewCategoriesBinding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FAEventManager.getInstance().recordSearchAction(Constants.SEARCH_ACTION.SEARCH_INPUT_ACTIVATE, null);
                ChartBeatTracker.getInstance().pauseTracker();
                ChartBeatTracker.getInstance().trackView(getActivity(), "search");
                displaySearchView();
                displayRecentSearch();
                Utils.showSoftKeyboard(searchItemGroupBinding.searchEditText, getActivity());
            }
        });
        searchItemGroupBinding.searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN means one Enter press, which sends both down and
                // up, runs one search; returning true consumes the key.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    hideSearchComponents();
                    DisplayLoadingDialogEvent displayLoadingDialogEvent = new DisplayLoadingDialogEvent(true);
                    communicationBus.post(displayLoadingDialogEvent);
                    retrieveSearchRequest(searchItemGroupBinding.searchEditText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        searchItemGroupBinding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Programmatic text changes happen while the field is unfocused, as in
                // updateSearchText, and this guard keeps them from redrawing panels.
                if (!searchItemGroupBinding.searchEditText.hasFocus()) {
                    return;
                }
                // Typing a new keyword leaves the results page, so its tracking stops before the
                // next search runs.
                if ((isInSearchNoResulOrOffline || isInSearchResult)) {
                    // stop tracking search result page once keyword is changing (before search is triggered)
                    ChartBeatTracker.getInstance().stopTrackingView("searchresults");
                }
                // "search" tracking starts only when arriving from outside the recent and
                // autocomplete panels, so each keystroke there does not restart it.
                if (!isInRecentSearch && !isInSearchTerm) {
                    ChartBeatTracker.getInstance().trackView(getActivity(), "search");
                }
                String searchKey = editable.toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    searchItemGroupBinding.clearTextButton.setVisibility(View.VISIBLE);
                } else {
                    searchItemGroupBinding.clearTextButton.setVisibility(View.GONE);
                }
                // Non-empty text shows autocomplete suggestions; clearing the box falls back to
                // the recent-search list.
                if (!TextUtils.isEmpty(searchKey)) {
                    displaySearchTerm(searchKey);
                } else {
                    displayRecentSearch();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        searchItemGroupBinding.clearTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchItemGroupBinding.searchEditText.setText("");
                displayRecentSearch();
                searchItemGroupBinding.searchEditText.requestFocus();
                Utils.showSoftKeyboard(searchItemGroupBinding.searchEditText, getActivity());
            }
        });
        // Empties the box and returns to the recent list; displayRecentSearch requests focus on
        // the field itself.
        noResultBinding.retrySearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchItemGroupBinding.searchEditText.setText("");
                displayRecentSearch();
            }
        });
        searchItemGroupBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
    }

    /**
     * The keyword is lowercased but the stored phrases are not, so a phrase only matches when it
     * begins with the lowercased keyword. For example, "Eag" becomes "eag" and matches "eagles"
     * but not "Eagles". An empty keyword returns an empty list. If preferences hold no phrases,
     * they are read again on every call.
     */
    private List<String> generateAutocompleteSearchList(String keyword) {
        if (searchPhrases == null || searchPhrases.size() == 0) {
            searchPhrases = SharedPreferencesManager.getInstance().getSearchTerm();
        }
        List<String> autoCompleteList = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            for (String phrase : searchPhrases) {
                if (phrase.startsWith(keyword.toLowerCase())) {
                    autoCompleteList.add(phrase);
                }
            }
        }
        return autoCompleteList;
    }

    /**
     * Hides every sub-panel but leaves the search bar showing; it is used while a search request
     * is loading.
     */
    private void hideSearchComponents() {
        autocompleteListBinding.searchTermLayout.setVisibility(View.GONE);
        searchResultListBinding.searchResultListLayout.setVisibility(View.GONE);
        noResultBinding.searchNoResultLayout.setVisibility(View.GONE);
        searchRecentListBinding.recentGroup.setVisibility(View.GONE);
        searchRecentListBinding.recentSearchListLayout.setVisibility(View.GONE);
        searchRecentListBinding.nullStateText.setVisibility(View.GONE);
    }

    /**
     * Fully leaves search mode. It empties the presenter's search results, resets the flags and
     * shows the top bar again. It also restores the category list and placeholder and re-enables
     * pull-to-refresh.
     */
    private void hideSearchView() {
        mCategoryListPresenter.searchArticlesUpdated(new ArrayList<FeedItem>());
        isInOfflineState = isInSearchNoResulOrOffline = isInSearchResult = isInSearchTerm = isInRecentSearch = false;
        HideTopBarEvent hideTopBarEvent = new HideTopBarEvent(false);
        communicationBus.post(hideTopBarEvent);
        // Runs after focus handling in updateSearchText, so clearing the text does not trigger the
        // watcher into reopening the recent list.
        updateSearchText("");
        viewCategoriesBinding.search.clearFocus();
        Utils.hideSoftKeyboard(getActivity(), searchItemGroupBinding.searchEditText);
        hideSearchComponents();
        searchItemGroupBinding.searchGroup.setVisibility(View.GONE);
        searchItemGroupBinding.searchLayout.setVisibility(View.GONE);
        categoryListBinding.categoryCardList.setVisibility(View.VISIBLE);
        viewCategoriesBinding.search.setVisibility(View.VISIBLE);
        viewCategoriesBinding.swipeRefreshSection.setEnabled(true);
    }

    /**
     * Pull-to-refresh is disabled so a swipe while searching does not reload categories. No
     * sub-panel is chosen here, so callers follow with one of the display methods.
     */
    private void displaySearchView() {
        viewCategoriesBinding.swipeRefreshSection.setEnabled(false);
        HideTopBarEvent hideTopBarEvent = new HideTopBarEvent(true);
        communicationBus.post(hideTopBarEvent);
        categoryListBinding.categoryCardList.setVisibility(View.GONE);
        searchItemGroupBinding.searchLayout.setVisibility(View.VISIBLE);
        viewCategoriesBinding.search.setVisibility(View.GONE);
    }

    private void displayRecentSearch() {
        mCategoryListPresenter.searchArticlesUpdated(new ArrayList<FeedItem>());
        isInSearchNoResulOrOffline = isInOfflineState = isInSearchResult = isInSearchTerm = false;
        isInRecentSearch = true;
        // keep the field unfocused and the clear button visible when it holds a url
        if (searchItemGroupBinding.searchEditText.getText().toString().toLowerCase().trim().startsWith("http")) {
            searchItemGroupBinding.searchEditText.clearFocus();
            searchItemGroupBinding.clearTextButton.setVisibility(View.VISIBLE);
        } else {
            searchItemGroupBinding.searchEditText.requestFocus();
            searchItemGroupBinding.clearTextButton.setVisibility(View.GONE);
        }
        searchItemGroupBinding.searchGroup.setVisibility(View.VISIBLE);
        autocompleteListBinding.searchTermLayout.setVisibility(View.GONE);
        searchResultListBinding.searchResultListLayout.setVisibility(View.GONE);
        noResultBinding.searchNoResultLayout.setVisibility(View.GONE);
        searchRecentListBinding.recentGroup.setVisibility(View.VISIBLE);
        List<String> searchHistoryList = SharedPreferencesManager.getInstance().getRecentSearch();
        // The adapter is refreshed only for a non-empty history; the choice below between the list
        // and the null-state text reads the adapter's count.
        if (searchHistoryList.size() > 0) {
            recentSearchAdapter.updateList(searchHistoryList);
            recentSearchAdapter.notifyDataSetChanged();
        }
        if (recentSearchAdapter.getItemCount() > 0) {
            searchRecentListBinding.recentSearchListLayout.setVisibility(View.VISIBLE);
            searchRecentListBinding.nullStateText.setVisibility(View.GONE);
        } else {
            searchRecentListBinding.recentSearchListLayout.setVisibility(View.GONE);
            searchRecentListBinding.nullStateText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to autocomplete and marks isInSearchTerm; the presenter's search results are
     * emptied on entry.
     */
    private void displaySearchTerm(String keyword) {
        mCategoryListPresenter.searchArticlesUpdated(new ArrayList<FeedItem>());
        isInSearchNoResulOrOffline = isInOfflineState = isInSearchResult = isInRecentSearch = false;
        isInSearchTerm = true;
        searchRecentListBinding.recentGroup.setVisibility(View.GONE);
        searchRecentListBinding.recentSearchListLayout.setVisibility(View.GONE);
        searchRecentListBinding.nullStateText.setVisibility(View.GONE);
        searchResultListBinding.searchResultListLayout.setVisibility(View.GONE);
        noResultBinding.searchNoResultLayout.setVisibility(View.GONE);
        autocompleteListBinding.searchTermLayout.setVisibility(View.VISIBLE);
        List<String> list = generateAutocompleteSearchList(keyword);
        // With no matches, the typed keyword itself becomes the single row, so there is always one
        // row to tap. For example, "zzq" gives ["zzq"].
        if (list.size() == 0) {
            list.add(keyword);
        }
        searchTermAdapter.updateList(list);
        searchTermAdapter.updateKeyword(keyword);
        searchTermAdapter.notifyDataSetChanged();
    }

    /**
     * An empty list shows the no-result panel, where isOffline picks the message and whether retry
     * is shown. A non-empty list shows the results with an optional crossword row in front. Both
     * paths clear the recent and term flags.
     */
    private void displaySearchResults(List<FeedItem> results, boolean isOffline) {
        trackingSearchResult();
        if (results.size() == 0) {
            // Keeps the presenter's kept results empty to match the no-result panel.
            mCategoryListPresenter.searchArticlesUpdated(new ArrayList<FeedItem>());
            isInSearchNoResulOrOffline = true;
            isInSearchResult = false;
            searchRecentListBinding.recentGroup.setVisibility(View.GONE);
            searchRecentListBinding.recentSearchListLayout.setVisibility(View.GONE);
            searchRecentListBinding.nullStateText.setVisibility(View.GONE);
            autocompleteListBinding.searchTermLayout.setVisibility(View.GONE);
            searchResultListBinding.searchResultListLayout.setVisibility(View.GONE);
            noResultBinding.searchNoResultLayout.setVisibility(View.VISIBLE);
            if (isOffline) {
                isInOfflineState = true;
                noResultBinding.noResultText.setText(getString(R.string.search_no_internet));
                noResultBinding.retrySearchButton.setVisibility(View.GONE);
            } else {
                isInOfflineState = false;
                // The message quotes the current search box text, not the keyword the presenter
                // searched.
                noResultBinding.noResultText.setText(getResources().getString(R.string.search_no_result, searchItemGroupBinding.searchEditText.getText().toString()));
                noResultBinding.retrySearchButton.setVisibility(View.VISIBLE);
            }
        } else {
            isInSearchNoResulOrOffline = isInOfflineState = false;
            isInSearchResult = true;
            searchRecentListBinding.recentGroup.setVisibility(View.GONE);
            searchRecentListBinding.recentSearchListLayout.setVisibility(View.GONE);
            searchRecentListBinding.nullStateText.setVisibility(View.GONE);
            autocompleteListBinding.searchTermLayout.setVisibility(View.GONE);
            searchResultListBinding.searchResultListLayout.setVisibility(View.VISIBLE);
            noResultBinding.searchNoResultLayout.setVisibility(View.GONE);
            // get the search result list
            List<FeedItem> searchResultList = checkAndAddCrosswordsSearchResult(results);
            searchResultAdapter.updateList(searchResultList);
            searchResultAdapter.notifyDataSetChanged();
        }
        isInRecentSearch = isInSearchTerm = false;
    }

    // Put a crossword suggestion item in front when the search text is a crossword keyword
    private List<FeedItem> checkAndAddCrosswordsSearchResult(List<FeedItem> results) {
        String[] crosswordKeys = {"crossword", "crosswords", "cross word", "crossword puzzle"};
        if (ArrayUtils.contains(crosswordKeys, searchItemGroupBinding.searchEditText.getText().toString().toLowerCase())) {
            TopLinks topLink = new TopLinks();
            topLink.setHeadline("Looking for crosswords?");
            topLink.setDescription("");
            topLink.setButtonText("Find crosswords in the Newspaper tab →");
            FeedItem firstItem = results.get(0);
            if (firstItem.whatAmI() == FeedItemType.SEARCH_SUGGESTION || firstItem.whatAmI() == FeedItemType.SEARCH_SUGGESTION_CROSSWORDS) {
                Article suggestion = (Article) firstItem;
                suggestion.setWhatAmI(FeedItemType.SEARCH_SUGGESTION_CROSSWORDS);
                suggestion.setTopLinks(topLink);
                // remove the search suggestion item in the front
                results.remove(0);
                // add suggestion item in front
                results.add(0, suggestion);
            } else {
                Article crossWordsItem = new Article();
                crossWordsItem.setWhatAmI(FeedItemType.SEARCH_SUGGESTION_CROSSWORDS);
                crossWordsItem.setTopLinks(topLink);
                // add crossword item in front
                results.add(0, crossWordsItem);
            }
        }
        return results;
    }

    /**
     * Focus is cleared before setText so the TextWatcher's focus guard ignores this change; the
     * clear button is then shown only for non-empty text.
     */
    private void updateSearchText(String text) {
        if (searchItemGroupBinding.searchEditText.hasFocus()) {
            searchItemGroupBinding.searchEditText.clearFocus();
        }
        searchItemGroupBinding.searchEditText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            searchItemGroupBinding.clearTextButton.setVisibility(View.VISIBLE);
        } else {
            searchItemGroupBinding.clearTextButton.setVisibility(View.GONE);
        }
    }

    /**
     * In any search panel, back adjusts tracking and leaves search through hideSearchView. Results
     * panels go back to "search" tracking, and recent or autocomplete panels go back to "explore".
     * Outside search it asks the host to finish, which requires the host to be MainActivity
     * because of the unchecked cast.
     */
    public void handleBackPress() {
        if (isInRecentSearch || isInSearchResult || isInSearchTerm || isInSearchNoResulOrOffline) {
            if ((isInSearchNoResulOrOffline || isInSearchResult)) {
                ChartBeatTracker.getInstance().stopTrackingView("searchresults");
                ChartBeatTracker.getInstance().trackView(getActivity(), "search");
            }
            if ((isInRecentSearch || isInSearchTerm)) {
                ChartBeatTracker.getInstance().stopTrackingView("search");
                ChartBeatTracker.getInstance().trackView(getActivity(), "explore");
            }
        } else {
            ((MainActivity)getActivity()).finishActivity();
            return;
        }
        hideSearchView();
    }
}
