/*
 * Contract for pushing a fresh set of scoreboards into a view.
 */
package com.ap.philly.Views.HomeTab;

import com.ap.philly.model.scoreboard.ScoreBoards;

public interface ScoreBardView {
    void updateList(ScoreBoards scoreBoards);
}
