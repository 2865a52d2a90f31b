package com.ap.philly.Presenters;

/**
 * Abstract class as a BasePresenter abstract subclass. It handle common function behavior of OnboardingItemView
 * OnboardingItemPresenter
 *
 */
public abstract class OnboardingItemPresenter<FeedItem, V> extends BasePresenter<FeedItem, V> {

    /*
    subclass implement onCardClicked
     */
    abstract public void onCardClicked();
}
