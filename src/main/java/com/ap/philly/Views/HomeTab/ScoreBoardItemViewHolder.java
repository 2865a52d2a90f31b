/*
 * Feed card listing scoreboards in a RecyclerView: the constructor builds a ScoreBoardAdapter with
 * the feed titles, label and text size, and later calls replace its data or text size and redraw
 * the whole list.
 */
package com.ap.philly.Views.HomeTab;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ap.philly.adapters.ScoreBoardAdapter;
import com.ap.philly.databinding.ScoreboardLayoutBinding;
import com.ap.philly.model.scoreboard.ScoreBoards;

public class ScoreBoardItemViewHolder extends FeedItemViewHolder implements ScoreBardView {
    private ScoreboardLayoutBinding scoreboardLayoutBinding;
    private ScoreBoardAdapter scoreBoardAdapter;

    public ScoreBoardAdapter getScoreBoardAdapter() {
        return scoreBoardAdapter;
    }

    public ScoreBoardItemViewHolder(@NonNull ScoreboardLayoutBinding scoreboardLayoutBinding, int textSize,
                                    String feedTitle, String initialTitle, String label) {
        super(scoreboardLayoutBinding.getRoot());
        this.scoreboardLayoutBinding = scoreboardLayoutBinding;

        // The layout manager comes from the RecyclerView as inflated, so the layout must declare a
        // LinearLayoutManager or this cast fails; it is then set back unchanged.
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.scoreboardLayoutBinding.rvScoreboards.getLayoutManager();
        this.scoreboardLayoutBinding.rvScoreboards.setLayoutManager(layoutManager);
        scoreBoardAdapter = new ScoreBoardAdapter(feedTitle, initialTitle, label);
        scoreBoardAdapter.setTextSizeChange(textSize);
        this.scoreboardLayoutBinding.rvScoreboards.setAdapter(scoreBoardAdapter);
    }

    @Override
    public void updateList(ScoreBoards scoreBoards) {
        scoreBoardAdapter.setScoreBoards(scoreBoards.getScoreBoards());
        // A full notifyDataSetChanged is used because the entire list is replaced, not individual
        // rows.
        scoreBoardAdapter.notifyDataSetChanged();
    }

    public void updateTextSize(int textSize) {
        scoreBoardAdapter.setTextSizeChange(textSize);
        scoreBoardAdapter.notifyDataSetChanged();
    }

    @Override
    public void resetCard() {

    }
}
