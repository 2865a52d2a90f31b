/*
 * Shows a scoreboard feed card by passing the whole ScoreBoards model to the view's list on each
 * updateView. Every tap callback is empty.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Views.HomeTab.ScoreBardView;
import com.ap.philly.model.scoreboard.ScoreBoards;

public class ScoreBoardPresenter extends FeedItemPresenter<ScoreBoards, ScoreBardView> {

    @Override
    protected void updateView() {
        // Assumes a view is bound and a model is set.
        view().updateList(model);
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
