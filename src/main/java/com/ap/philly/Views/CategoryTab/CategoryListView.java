package com.ap.philly.Views.CategoryTab;

import android.content.Context;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.feedItems.FeedItem;

import java.util.List;

/**
 * Interface for the category presenter to call.
 */

public interface CategoryListView {
    /**
     * View needs to display the provided category items.
     * Includes headers.
     *
     * @param categories category items to show
     */
    void showCategoryItems(List<CategoryItem> categories);

    /**
     * Shows the loading spinner while categories or search results are fetched.
     */
    void startSpinner();

    void stopSpinner();

    Context getViewContext();

    /**
     * Take the calling Activity to the main Article Detail section.
     *
     * @param cardClickInfo info about the clicked card
     */
    void openArticlePage(CardClickInfo cardClickInfo);

    /**
     * Display a scrollable articleFragment pager that starts with the
     * article specified.
     *
     * @param articleId absolute article ID string
     */
    void openInAppArticle(String title, boolean directVideo, String articleId);

    /**
     * Signals that the search URL was obtained.
     */
    void requestSearchUrlSuccess();

    void requestSearchResultFail();

    /**
     * Delivers search results as feed items.
     */
    void requestSearchResultSuccess(List<FeedItem> results);

    /**
     * Search finished with no matches; the query is passed so the view can show it.
     */
    void requestSearchResultSuccessNoResult(String searchString);
}
