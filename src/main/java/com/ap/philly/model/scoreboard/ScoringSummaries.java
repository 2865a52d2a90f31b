/*
 * Groups a list of Score entries under an int period. Both fields are filled by Gson from JSON
 * keys of the same names.
 */
package com.ap.philly.model.scoreboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class ScoringSummaries {
    @SerializedName("period")
    @Expose
    int period;
    @SerializedName("scores")
    @Expose
    ArrayList<Score> scores;

    public ArrayList<Score> getScores() {
        return scores;
    }
}
