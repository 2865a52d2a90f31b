/*
 * Callbacks the presenter uses to drive the feed screen: spinner control, feed updates, messages,
 * ad teardown and article navigation.
 */
package com.ap.philly.Views.HomeTab;

import android.content.Context;

import com.ap.philly.model.feedItems.FeedItem;

import java.util.List;

/**
 * View contract of the feed list, implemented by FeedListFragment
 */
public interface FeedListView {

    void startSpinner();

    void stopSpinner();

    void scrollToTop();

    void showFeedItems(List<FeedItem> feedItems);

    void showToastMessage(String message);

    Context getViewContext();

    void notifyArticleNotExist(String urnSim);

    void destroyAds();

    void displayNoInternetConnectionDialog();

    void openInAppArticle(boolean isCustomWebView, String contentURN);
}
