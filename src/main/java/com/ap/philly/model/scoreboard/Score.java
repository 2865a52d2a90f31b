/*
 * Holds a score's summary text and its time, read from the JSON keys summaryText and time and
 * parcelled by Score$$Parcelable through its package-private fields.
 */
package com.ap.philly.model.scoreboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Score {

    @SerializedName("summaryText")
    @Expose
    String summaryText;

    @SerializedName("time")
    @Expose
    ScoreTime scoreTime;

    public String getSummaryText() {
        return summaryText;
    }

    public ScoreTime getScoreTime() {
        return scoreTime;
    }
}
