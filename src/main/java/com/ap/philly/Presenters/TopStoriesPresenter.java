/*
 * Shows the top-stories feed card by passing the model's story list to the view on each
 * updateView. Every tap callback is empty.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Views.HomeTab.TopStoriesView;
import com.ap.philly.model.feedItems.TopStories;

public class TopStoriesPresenter extends FeedItemPresenter<TopStories, TopStoriesView> {
    public TopStoriesPresenter() {
    }

    @Override
    protected void updateView() {
        // A null model throws NullPointerException here, so the model must be set first.
        view().updateList(model.getTopStories());
    }

    @Override
    public void onCardClicked(boolean isVideoFullscreen) {

    }

    @Override
    public void onBookMarkClicked() {

    }

    @Override
    public void onShareClicked() {

    }

    @Override
    public void onPositiveButtonClicked() {

    }

    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void onTimeLinesTap(String time_lines_link) {

    }


}
