package com.ap.philly.Views.BookmarkTab;

import android.content.Context;

import com.ap.philly.model.feedItems.Article;

import java.util.List;

/**
 * Defines the a common methods for any view class that displays
 * a list of bookmarks to inherit. (Typically an Activity or Fragment)
 * This is an interface that is inherited by views.
 */

public interface BookmarkListView {
    /**
     * Disables the SwipeRefreshLayout to keep the "loading" spinner from spinning
     */
    void disableSwipeRefresh();

    /**
     * Permits the SwipeRefreshLayout to display the "loading" spinner
     */
    void enableSwipeRefresh();

    /**
     * Activates the progress spinner when data is being retrieved
     * and stops the refresh indicator that takes its place.
     */
    void startSpinner();

    /**
     * Stops the progress spinner when the run is complete.
     */
    void stopSpinner();


    /**
     * Gets the view's context
     * @return current context
     */
    Context getViewContext();

    /**
     * Toggles edit mode
     */
    void toggleEditMode();

    /**
     * Figures out what actions are needed to put the view into edit mode.
     */
    void startEditMode();


    /**
     * View needs to display the provided list of bookmarked articles.
     * @param bookmarks - articles, state-unknown
     */
    void showBookmarks(List<Article> bookmarks);

    /**
     * Shows a short message supplied by the presenter.
     */
    void showToastMessage(String message);
}
