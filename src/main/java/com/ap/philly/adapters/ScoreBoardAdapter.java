/*
 * Shows a list of scoreboards, each rendered by a ScoreBoardItemView. The three strings given to
 * the constructor are passed unchanged to every displayData call, and textSizeChange is applied
 * both when a holder is created and on every bind. The helper queries read only the first
 * scoreboard and return a default when the list is null or empty.
 */
package com.ap.philly.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Views.scoreboards.ScoreBoardItemView;
import com.ap.philly.databinding.ScoreboardItemLayoutBinding;
import com.ap.philly.model.scoreboard.ScoreBoard;

import java.util.ArrayList;

/**
 * Scoreboard adapter
 */

public class ScoreBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region VARIABLES

    String fromArticle;
    String categoryTitle;
    String location;

    /**
     * Null until setScoreBoards is called; getItemCount treats null as zero rows.
     */
    ArrayList<ScoreBoard> scoreBoards;
    /**
     * Text size adjustment passed to each row; it is reapplied on bind so a change made later
     * takes effect when rows are rebound.
     */
    int textSizeChange;

    //endregion

    public ScoreBoardAdapter(String fromArticle, String categoryTitle, String location) {
        this.fromArticle = fromArticle;
        this.categoryTitle = categoryTitle;
        this.location = location;
    }

    //region GETTERS AND SETTERS

    public ArrayList<ScoreBoard> getScoreBoards() {
        return scoreBoards;
    }

    public void setScoreBoards(ArrayList<ScoreBoard> scoreBoards) {
        this.scoreBoards = scoreBoards;
    }

    public void setTextSizeChange(int sizeChange)
    {
        this.textSizeChange = sizeChange;
    }

    //endregion

    //region RECYCLERVIEW METHODS

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScoreboardItemLayoutBinding scoreboardItemLayoutBinding = ScoreboardItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ScoreBoardItemView(scoreboardItemLayoutBinding, textSizeChange);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScoreBoardItemView scoreBoardItemView = (ScoreBoardItemView) holder;
        // The size is applied before the content is shown, so recycled holders pick up a changed
        // textSizeChange.
        scoreBoardItemView.updateTextSize(textSizeChange);
        scoreBoardItemView.displayHeader(scoreBoards.get(position));
        // The flag is true only for the last row; with 3 scoreboards, it is true only at position
        // 2.
        scoreBoardItemView.displayBottomLineDivider(position == getItemCount() - 1);
        scoreBoardItemView.displayData(scoreBoards.get(position), this.fromArticle, this.categoryTitle, this.location);
    }

    @Override
    public int getItemCount() {
        return scoreBoards == null ? 0 : scoreBoards.size();
    }

    public boolean isDoubleHeader() {
        // Returns false when there is no data; otherwise returns the first scoreboard's
        // doubleheader flag.
        return scoreBoards != null && scoreBoards.size() != 0 ? scoreBoards.get(0).isDoubleheader() : false;
    }

    public int getEventStatusId() {
        // Returns -1 when the list is null or empty, instead of reading an event status.
        return scoreBoards != null && scoreBoards.size() != 0 ? scoreBoards.get(0).getEventStatus().getEventStatusId() : -1;
    }

    public int getScoreboardIndex() {
        return scoreBoards != null && scoreBoards.size() != 0 ? scoreBoards.get(0).getIndex() : -1;
    }

    public String getTeamCardInfo()
    {
        // This default string is returned when there is no data, the label is null or empty, or no
        // team name matches.
        String sbTeam = "No Value Set";
        if(scoreBoards != null && scoreBoards.size() != 0)
        {
            // The label is lowercased so matching ignores case. The checks run in order phillies,
            // union, eagles, and the first match wins: "Phillies at Eagles" gives "phillies".
            String label = scoreBoards.get(0).getScoreBoardLabel() == null ? "" : scoreBoards.get(0).getScoreBoardLabel().toLowerCase();
            if(!TextUtils.isEmpty(label))
            {
                if(label.contains("phillies"))
                {
                    sbTeam = "phillies";
                }else if(label.contains("union"))
                {
                    sbTeam = "union";
                }
                else if(label.contains("eagles"))
                {
                    sbTeam = "eagles";
                }
            }
        }
        return sbTeam;
    }
    //endregion
}
