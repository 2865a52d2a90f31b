/*
 * Declares the card actions each feed item presenter must handle: card tap, bookmark, share,
 * timeline tap and the two dialog buttons. FeedItem here is a type parameter, not a class.
 */
package com.ap.philly.Presenters;

public abstract class FeedItemPresenter<FeedItem, V> extends BasePresenter<FeedItem, V>
{
    abstract public void onCardClicked(boolean isMarkAsViewed);

    abstract public void onBookMarkClicked();

    abstract public void onShareClicked();

    abstract public void onTimeLinesTap(String categoryKey);

    abstract public void onPositiveButtonClicked();

    abstract public void onNegativeButtonClicked();
}
