package com.ap.philly.Presenters;

import com.ap.philly.Events.ShowHomeFeedToggleEvent;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Views.HomeTab.HeaderItemView;
import com.ap.philly.model.feedItems.Header;

/**
 * Presents a feed header: shows its heading and button titles, and a click on it
 * posts a request to toggle the home feed.
 */

public class HeaderItemPresenter extends FeedItemPresenter<Header, HeaderItemView> {


    @Override
    protected void updateView() {
        // Assumes a model is set; unlike other presenters there is no null check.
        view().showHeadingTitle(model.getCategoryName());
        view().showButtonTitle(model.getTitleButton());
    }

    @Override
    public void onTimeLinesTap(String url) {

    }

    @Override
    public void onCardClicked(boolean canShared) {
        PhillyApplication.eventBus.post(new ShowHomeFeedToggleEvent());
    }

    @Override
    public void onShareClicked() {

    }

    @Override
    public void onBookMarkClicked() {

    }

    @Override
    public void onPositiveButtonClicked() {

    }

    @Override
    public void onNegativeButtonClicked() {

    }


}
