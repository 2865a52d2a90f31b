/*
 * Holds the ScoreBoard entries of one scoreboard feed item, and setScoreBoards prepares an
 * incoming list before storing it.
 */
package com.ap.philly.model.scoreboard;

import android.text.TextUtils;

import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.FeedItemType;

import java.util.ArrayList;
import java.util.Collections;

import org.parceler.Parcel;

@Parcel
public class ScoreBoards  extends FeedItem {
    ArrayList<ScoreBoard> scoreBoards = new ArrayList<>();

    public ArrayList<ScoreBoard> getScoreBoards() {
        return scoreBoards;
    }

    public void setScoreBoards(ArrayList<ScoreBoard> scoreBoards, String label) {
        // An empty list is ignored, so the list stored before stays in place.
        if (scoreBoards.size() > 0) {
            boolean addAGameCenter = false;
            // The comparator subtracts team1's id from team2's, so ids 1 and 2 give 2-1=1 and the
            // team with id 2 sorts first.
            for (ScoreBoard scoreBoard : scoreBoards) {
                // Teams are ordered by descending location type id
                if (scoreBoard.getTeams() != null && scoreBoard.getTeams().size() > 1)
                    Collections.sort(scoreBoard.getTeams(), (team1, team2) ->
                            team2.getTeamLocationType().getTeamLocationTypeId()
                                    - team1.getTeamLocationType().getTeamLocationTypeId());
                // The event status is checked only for this exact label, so any other label leaves
                // the flag false.
                if (TextUtils.equals(label,"Eagles/NFL")) {
                    if (scoreBoard.getEventStatus().getEventStatusId() == 2) {
                        addAGameCenter = true;
                    }
                }
            }
            // Only the first board carries the flag and the label. For example, with the matching
            // label, one board with status 2 anywhere in the list sets the flag on board 0.
            scoreBoards.get(0).setAddGAmeCenter(addAGameCenter);
            scoreBoards.get(0).setScoreBoardLabel(label);
            // The caller's list, with its teams now sorted in place, becomes the stored list
            // itself.
            this.scoreBoards = scoreBoards;
        }
    }

    @Override
    public FeedItemType whatAmI() {
        return FeedItemType.SCORE_BOARDS;
    }

    @Override
    public void initialize() {

    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }
}
